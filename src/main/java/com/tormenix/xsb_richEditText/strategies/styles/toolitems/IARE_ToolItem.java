/*
 * Defines the contract between the toolbar and each tool item. An item supplies its view and
 * receives its toolbar. It also receives selection changes and the host's activity and permission
 * results, and the items shown here filter those results by their own request codes.
 */
package com.tormenix.xsb_richEditText.strategies.styles.toolitems;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tormenix.xsb_richEditText.strategies.styles.toolbar.ARE_ToolbarDefault;

public interface IARE_ToolItem {

	View getView(Context context);

	void setToolbar(ARE_ToolbarDefault toolbar);

	void onSelectionChanged(int selStart, int selEnd);

	void onActivityResult(int requestCode, int resultCode, Intent data);

	void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
