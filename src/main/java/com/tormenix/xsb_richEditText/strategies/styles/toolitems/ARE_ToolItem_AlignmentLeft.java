/*
 * Toolbar item that applies ALIGN_NORMAL, the state unaligned paragraphs also report.
 */
package com.tormenix.xsb_richEditText.strategies.styles.toolitems;

import android.text.Layout;

public class ARE_ToolItem_AlignmentLeft extends ARE_ToolItem_Alignment {

	public ARE_ToolItem_AlignmentLeft() {
		super(Layout.Alignment.ALIGN_NORMAL);
	}

	@Override
	protected String getName() {
		return "居左";
	}
}
