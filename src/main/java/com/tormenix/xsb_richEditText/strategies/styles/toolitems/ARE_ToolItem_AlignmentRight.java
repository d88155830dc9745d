/*
 * Toolbar item that applies ALIGN_OPPOSITE, which is right-aligned in left-to-right text.
 */
package com.tormenix.xsb_richEditText.strategies.styles.toolitems;

import android.text.Layout;

public class ARE_ToolItem_AlignmentRight extends ARE_ToolItem_Alignment {

	public ARE_ToolItem_AlignmentRight() {
		super(Layout.Alignment.ALIGN_OPPOSITE);
	}

	@Override
	protected String getName() {
		return "居右";
	}
}
