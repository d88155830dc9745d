/*
 * Shows a popup just above the keyboard listing topic suggestions, which the host feeds through
 * onUpdateInput. A name that starts with "#" is a new topic typed by the user, and any other name
 * comes from the backend. Tapping an item calls onEnsure and then dismisses the popup, which in
 * turn calls onDismiss.
 */
package com.tormenix.xsb_richEditText.widget

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pribevan.adapter.BaseRecycleViewHolder
import com.pribevan.adapter.BaseRecyclerAdapter
import com.tormenix.xsb_richEditTex.R

/**
 * 输入#时键盘上方的话题提示
 */
class ForumInputHintPopupWindow(
    context: Context,
    //是否允许创建新话题
    private val enableCreate: Boolean,
    callback: InputHintPopupCallback
) : PopupWindow(
    LayoutInflater.from(context).inflate(R.layout.forum_popup_input_hint, null),
    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
) {

    interface InputHintPopupCallback {
        fun onDismiss()
        fun onEnsure(selectedKeyword: ForumTopicBean, deepClickPosition: Int)
        fun onTurnToSearchTopic()
    }

    /**
     * A "#" entry is shown as a create-topic line, and the others get a "#" added in front.
     */
    private val hintAdapter = object : BaseRecyclerAdapter<ForumTopicBean, BaseRecycleViewHolder>(R.layout.forum_item_input_hint) {
        override fun setViewData(viewHolder: BaseRecycleViewHolder, entity: ForumTopicBean, position: Int) {
            // 输入的新话题带#号，后台话题不带
            viewHolder.getView<TextView>(R.id.tv_hint_topic).text =
                if (entity.topicName.startsWith("#")) "创建新话题：${entity.topicName}" else "#${entity.topicName}"
        }
    }

    init {
        // Being unfocusable with INPUT_METHOD_NEEDED keeps the keyboard up and the focus in the
        // editor.
        isFocusable = false
        inputMethodMode = INPUT_METHOD_NEEDED
        (contentView as RecyclerView).adapter = hintAdapter.apply {
            setOnItemClickListener { _, bean, position ->
                callback.onEnsure(bean, position)
                dismiss()
            }
        }
        setOnDismissListener { callback.onDismiss() }
    }

    fun onUpdateInput(list: MutableList<ForumTopicBean>) {
        // When creation is off, new-topic entries are dropped; for example, with ["#abc"] only the
        // list becomes empty and the popup closes.
        val data = list.filter { enableCreate || !it.topicName.startsWith("#") }
        if (data.isEmpty()) {
            dismiss()
        } else {
            hintAdapter.setData(data)
        }
    }

    companion object {
        fun showForumInputHintPopupWindow(
            enableCreate: Boolean,
            decorView: View,
            keyboardHeight: Int,
            context: Context,
            callback: InputHintPopupCallback
        ): ForumInputHintPopupWindow? {
            // Returns null while the decor view has no window token, since showAtLocation needs
            // one.
            if (decorView.windowToken == null) return null
            val popupWindow = ForumInputHintPopupWindow(context, enableCreate, callback)
            // The y offset is measured up from the bottom, which places the popup right on top of
            // the keyboard.
            popupWindow.showAtLocation(decorView, Gravity.BOTTOM, 0, keyboardHeight)
            return popupWindow
        }
    }
}
