/*
 * Puts an 8 dp gap to the right of each topic chip except the last.
 */
package com.tormenix.xsb_richEditText.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 推荐话题横向间距
 */
class TopicItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Converts dp to pixels; for example, a density of 2.75 gives a 22 px gap.
        val space = (8 * view.resources.displayMetrics.density).toInt()
        // With an empty adapter the count gives -1, so every item still gets the gap.
        outRect.right = if (parent.getChildAdapterPosition(view) == (parent.adapter?.itemCount ?: 0) - 1) 0 else space
    }
}
