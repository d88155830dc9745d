/*
 * Shows the options of one vote question as editable rows with a numbered header and plus and
 * minus buttons. Adds and removes copy currentList, change the copy, store it as the question's
 * options and submit it, while typed names are written into the option objects in place. Each
 * change calls onUpdate so the owner of the outer list can react.
 */
package com.tormenix.forum_activity_component.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.tormenix.forum_activity_component.R
import com.tormenix.forum_activity_component.data.ForumVoteQuestionData
import com.tormenix.forum_activity_component.data.ForumVoteQuestionSelectorData
import com.tormenix.forum_activity_component.data.createNewQuestionSelector
import com.tormenix.forum_activity_component.ext.limitInputMaxLength
import com.tormenix.forum_activity_component.ext.selectorMaxCount
import com.tormenix.forum_activity_component.ext.selectorMinCount

class ForumVoteQuestionSelectorAdapter(
    val data: ForumVoteQuestionData,
    val onUpdate: () -> Unit
) : ListAdapter<ForumVoteQuestionSelectorData, ForumVoteQuestionSelectorViewHolder>(
    object : DiffUtil.ItemCallback<ForumVoteQuestionSelectorData>() {
        override fun areItemsTheSame(
            oldItem: ForumVoteQuestionSelectorData,
            newItem: ForumVoteQuestionSelectorData
        ): Boolean {
            return oldItem == newItem
        }

        /**
         * Always false, so every option still present after a submit is rebound and its header
         * number and buttons are refreshed.
         */
        override fun areContentsTheSame(
            oldItem: ForumVoteQuestionSelectorData,
            newItem: ForumVoteQuestionSelectorData
        ): Boolean {
            return false
        }
    }) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ForumVoteQuestionSelectorViewHolder {
        val rootView =
            LayoutInflater.from(parent.context).inflate(R.layout.layout_item_vote_question_selector, parent, false)

        return ForumVoteQuestionSelectorViewHolder(rootView)
    }

    override fun onBindViewHolder(holder: ForumVoteQuestionSelectorViewHolder, position: Int) {
        val name = currentList[holder.adapterPosition].name
        // The watcher is detached before setText so that loading the stored name does not write it
        // back or call onUpdate.
        holder.mBinding.etQuestionSelector.removeTextChangedListener(holder.textWatcher)
        holder.mBinding.etQuestionSelector.setText(name)
        // Plus shows while fewer than selectorMaxCount options exist, and minus shows while more
        // than selectorMinCount exist, so a count at either limit hides the matching button.
        holder.mBinding.ivPlus.visibility = if (this.currentList.size < selectorMaxCount) View.VISIBLE else View.GONE
        holder.mBinding.ivMinus.visibility = if (this.currentList.size > selectorMinCount) View.VISIBLE else View.GONE
        holder.mBinding.ivMinus.setOnClickListener {
            // A second tap on a row that is already removed has no position.
            if (holder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            val newList = ArrayList<ForumVoteQuestionSelectorData>()
            newList.addAll(currentList)
            newList.removeAt(holder.adapterPosition)
            // Assigning the copy to data.options keeps the question in step with this list, so the
            // outer adapter's isAllEdited checks the options now shown.
            data.options = newList
            submitList(newList) {
                onUpdate()
            }
        }
        holder.mBinding.ivPlus.setOnClickListener {
            val newList = ArrayList<ForumVoteQuestionSelectorData>()
            newList.addAll(currentList)
            // The blank option is inserted just below the tapped row, which shifts each later row
            // down by one.
            newList.add(holder.adapterPosition + 1, createNewQuestionSelector())
            data.options = newList
            submitList(newList) {
                onUpdate()
            }
        }
        // Unlike question headers, option numbers are not padded, so the third row shows 3.
        holder.mBinding.tvQuestionSelectorName.text =
            holder.mBinding.root.resources.getString(R.string.forum_question_selector_header) + " " + (holder.adapterPosition + 1)

        // 问题选项内容输入监听器
        holder.textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                holder.mBinding.etQuestionSelector.limitInputMaxLength(30)
            }

            override fun afterTextChanged(s: Editable?) {
                // Names go into the option objects in place; these are the same objects held in
                // data.options, so the question sees them without reassigning.
                currentList[holder.adapterPosition].name = s.toString()
                onUpdate.invoke()
            }
        }
        holder.mBinding.etQuestionSelector.addTextChangedListener(holder.textWatcher)
    }

    // Pads single-digit numbers 1..9 with a leading zero
    private fun convertIntToStringWithZero(num: Int): String {
        return if (num in 1..9) "0$num" else num.toString()
    }
}
