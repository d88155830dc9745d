package com.tormenix.forum_activity_component.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tormenix.forum_activity_component.databinding.LayoutItemVoteQuestionSelectorBinding

class ForumVoteQuestionSelectorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val mBinding = LayoutItemVoteQuestionSelectorBinding.bind(itemView)
}
