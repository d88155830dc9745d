/*
 * Drives a list of vote questions, each row holding an editable title, a numbered header, plus and
 * minus buttons and a nested option list. Adding or removing a row submits an edited copy of
 * currentList, while typed titles are written straight into the shared question objects. Every
 * change ends in onUpdate, and isAllEdited reads those same objects to check that nothing is
 * blank.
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
import com.tormenix.forum_activity_component.data.createNewQuestion
import com.tormenix.forum_activity_component.ext.limitInputMaxLength
import com.tormenix.forum_activity_component.ext.questionMaxCount
import com.tormenix.forum_activity_component.ext.questionMinCount

class ForumVoteQuestionAdapter(val onUpdate: () -> Unit) :
    ListAdapter<ForumVoteQuestionData, ForumVoteQuestionViewHolder>(
        object : DiffUtil.ItemCallback<ForumVoteQuestionData>() {
            override fun areItemsTheSame(oldItem: ForumVoteQuestionData, newItem: ForumVoteQuestionData): Boolean {
                return oldItem == newItem
            }

            /**
             * Returning false marks every kept row as changed, so each submitted list rebinds all
             * rows and refreshes their headers and button visibility.
             */
            override fun areContentsTheSame(oldItem: ForumVoteQuestionData, newItem: ForumVoteQuestionData): Boolean {
                return false
            }

        }) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ForumVoteQuestionViewHolder {
        val rootView = LayoutInflater.from(parent.context).inflate(R.layout.layout_item_vote_question, parent, false)
        return ForumVoteQuestionViewHolder(rootView)
    }

    override fun onBindViewHolder(holder: ForumVoteQuestionViewHolder, position: Int) {
        val data = currentList[holder.adapterPosition]
        // The old watcher is removed before setText, so filling the field from data does not run
        // afterTextChanged, write the title back and call onUpdate.
        holder.mBinding.etInputTitle.removeTextChangedListener(holder.textWatcher)
        holder.mBinding.etInputTitle.setText(data.title)
        holder.mBinding.ivPlus.visibility = if (this.currentList.size < questionMaxCount) View.VISIBLE else View.GONE
        holder.mBinding.ivMinus.visibility = if (this.currentList.size > questionMinCount) View.VISIBLE else View.GONE
        holder.mBinding.ivMinus.setOnClickListener {
            // A second tap on a row that is already removed has no position.
            if (holder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            // A fresh list is built because ListAdapter ignores a submitted list that is the same
            // instance as currentList.
            val newList = ArrayList<ForumVoteQuestionData>()
            newList.addAll(currentList)
            newList.removeAt(holder.adapterPosition)
            submitList(newList) {
                onUpdate()
            }
        }
        holder.mBinding.ivPlus.setOnClickListener {
            val newList = ArrayList<ForumVoteQuestionData>()
            newList.addAll(currentList)
            // The new question goes right after the tapped row: tapping row 0 of two rows inserts
            // at index 1, giving three rows.
            newList.add(holder.adapterPosition + 1, createNewQuestion())
            submitList(newList) {
                onUpdate()
            }
        }

        // The header number is position plus one, padded for 1..9: position 0 shows 01, and
        // position 11 shows 12.
        holder.mBinding.tvQuestionName.text = holder.mBinding.root.resources.getString(R.string.forum_question_header) +
                " " + convertIntToStringWithZero(position + 1)

        // 问题标题内容输入监听器
        holder.textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                holder.mBinding.etInputTitle.limitInputMaxLength(30)
            }

            override fun afterTextChanged(s: Editable?) {
                // The title is stored in the question object in place, with no submitList, so
                // isAllEdited sees the text at once.
                currentList[holder.adapterPosition].title = s.toString()
                onUpdate.invoke()
            }
        }
        holder.mBinding.etInputTitle.addTextChangedListener(holder.textWatcher)

        // A new option adapter is made on each bind and gets the question itself, so it can
        // replace data.options after adds and removes.
        holder.mBinding.rvSelector.adapter = ForumVoteQuestionSelectorAdapter(data) {
            onUpdate()
        }.apply {
            submitList(data.options)
        }
    }

    // Pads single-digit numbers 1..9 with a leading zero
    private fun convertIntToStringWithZero(num: Int): String {
        return if (num in 1..9) "0$num" else num.toString()
    }

    // Returns false at the first null or empty title or option name; a null options list is
    // skipped, and an empty currentList gives true.
    fun isAllEdited(): Boolean {
        currentList.forEach {
            if (it.title.isNullOrEmpty()) return false

            it.options?.forEach { selector ->
                if (selector.name.isNullOrEmpty()) return false
            }
        }
        return true
    }
}
