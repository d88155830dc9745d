/*
 * Holds the bound views of one option row and the text watcher currently attached to its input.
 */
package com.tormenix.forum_activity_component.adapter

import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tormenix.forum_activity_component.databinding.LayoutItemVoteQuestionSelectorBinding

class ForumVoteQuestionSelectorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * bind throws if a required view is missing.
     */
    val mBinding = LayoutItemVoteQuestionSelectorBinding.bind(itemView)

    // 当前绑定的输入监听器，重新绑定时先移除
    var textWatcher: TextWatcher? = null
}
