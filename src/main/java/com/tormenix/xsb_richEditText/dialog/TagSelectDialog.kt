/*
 * Lets the user pick several tags of one circle. When the view is created, the tags for subjectId
 * are loaded and shown as check boxes, pre-ticked from the earlier selection. Each check box
 * writes straight into its tag's isSelect, and the ensure button returns the ticked tags through
 * TagSelectCallback before dismissing. subjectId and callback are set only by newInstance, which
 * must therefore be used to create the dialog.
 */
package com.tormenix.xsb_richEditText.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.pribevan.utils.ToastUtils
import com.pribevan.xsb_core_net.NetGo
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditText.api.NetApiInstance
import com.tormenix.xsb_richEditText.models.ForumTagData
import com.tormenix.xsb_richEditText.request.SubjectDetailRequest

/**
 * 圈子标签多选
 */
class TagSelectDialog : DialogFragment() {

    interface TagSelectCallback {
        fun onCancel(dialog: DialogFragment)
        fun onSelected(dialog: DialogFragment, tags: List<ForumTagData>)
    }

    private var subjectId: String? = null
    private var callback: TagSelectCallback? = null
    private var selectedTagList: List<ForumTagData>? = null
    private val tagList = ArrayList<ForumTagData>()

    //已选标签（isSelect=true）
    fun setSelectedTagList(list: List<ForumTagData>?) {
        selectedTagList = list
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.forum_dialog_tag_select, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val llTags = view.findViewById<LinearLayout>(R.id.ll_tags)
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener {
            callback?.onCancel(this)
            dismiss()
        }
        view.findViewById<View>(R.id.tv_ensure).setOnClickListener {
            // Returns only the tags ticked at this moment; if loading has not finished, the list
            // is empty.
            callback?.onSelected(this, tagList.filter { it.isSelect })
            dismiss()
        }
        // The response can arrive after the dialog is gone, so the success block adds views only
        // while the fragment is still added. A failure only shows the message as a toast.
        NetGo.go(NetApiInstance.netApi.getSubjectTags(SubjectDetailRequest(subjectId)), { list ->
            if (isAdded) {
                // A tag starts ticked only if the earlier list has an entry with the same id and
                // isSelect true; a null earlier list leaves every box unticked.
                list?.forEach { tag ->
                    tag.isSelect = selectedTagList?.any { it.isSelect && it.id == tag.id } == true
                    tagList.add(tag)
                    llTags.addView(CheckBox(requireContext()).apply {
                        text = tag.title
                        isChecked = tag.isSelect
                        // Writes through to the same object held in tagList, which is what the
                        // ensure button filters.
                        setOnCheckedChangeListener { _, isChecked -> tag.isSelect = isChecked }
                    })
                }
            }
        }, { msg, _ -> ToastUtils.show(context, msg) })
    }

    companion object {
        fun newInstance(subjectId: String?, callback: TagSelectCallback): TagSelectDialog =
            TagSelectDialog().apply {
                this.subjectId = subjectId
                this.callback = callback
            }
    }
}
