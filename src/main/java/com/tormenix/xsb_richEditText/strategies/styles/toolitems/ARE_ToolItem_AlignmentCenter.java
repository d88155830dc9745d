/*
 * Toolbar item that centres the selected paragraphs, labelled 居中.
 */
package com.tormenix.xsb_richEditText.strategies.styles.toolitems;

import android.text.Layout;

public class ARE_ToolItem_AlignmentCenter extends ARE_ToolItem_Alignment {

	public ARE_ToolItem_AlignmentCenter() {
		super(Layout.Alignment.ALIGN_CENTER);
	}

	@Override
	protected String getName() {
		return "居中";
	}
}
