/*
 * Opens the vote editor after logging in to the component service. showSelectVoteDialog gets a
 * session and the user's components in the activity's view model scope. It then opens an existing
 * vote directly, warns when the user has no component, or shows this dialog. Each entry here is
 * visible only when a component of its type exists; tapping it stores that component's app_id,
 * fetches the default vote and opens the editor. Errors become toasts.
 */
package com.tormenix.forum_activity_component.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.tormenix.forum_activity_component.Constant
import com.tormenix.forum_activity_component.ForumActivityComponentViewModel
import com.tormenix.forum_activity_component.ForumVotePkActivity
import com.tormenix.forum_activity_component.R
import com.tormenix.forum_activity_component.data.ForumActivityComponentDetailData
import com.tormenix.forum_activity_component.data.ForumComponentData
import com.tormenix.forum_activity_component.data.UploadActivityComponentData
import com.tormenix.forum_activity_component.ext.showToast
import kotlinx.coroutines.launch

/**
 * 选择投票类型（投票 / PK投票）后打开编辑页，编辑结果经 onActivityResult(10400) 返回
 */
class SelectVoteDialog(
    private val activity: FragmentActivity,
    private val viewModel: ForumActivityComponentViewModel,
    private val components: List<ForumComponentData>
) : Dialog(activity) {

    fun interface OnSelectVoteListener {
        fun onSelectVote(detail: ForumActivityComponentDetailData)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_select_vote)
        bindType(findViewById(R.id.tv_select_vote), Constant.ForumComponentType.VOTE)
        bindType(findViewById(R.id.tv_select_pk), Constant.ForumComponentType.PK)
        findViewById<View>(R.id.tv_select_cancel).setOnClickListener { dismiss() }
    }

    private fun bindType(textView: TextView, type: Constant.ForumComponentType) {
        // Takes the first component whose type number matches the entry, or null when the user has
        // none of that type.
        val component = components.firstOrNull { it.type == type.number }
        // Hiding the entry keeps its click, and so a null component, out of reach.
        textView.visibility = if (component == null) View.GONE else View.VISIBLE
        textView.setOnClickListener {
            // Dismissed first; the request runs in the view model's scope, so closing the dialog
            // does not cancel it.
            dismiss()
            // Written to the shared Constant before the request; a missing app_id becomes an empty
            // string.
            Constant.app_id = component?.app_id.orEmpty()
            // 新建时以组件的默认投票为模板
            viewModel.viewModelScope.launch {
                try {
                    // The default vote may be null, and then the editor opens without edit data.
                    val default = viewModel.getVoteGetDefault().vote
                    ForumVotePkActivity.start(activity, UploadActivityComponentData(appId = component?.app_id, type = type.number), default)
                } catch (e: Exception) {
                    activity.showToast(e.message ?: "")
                }
            }
        }
    }

    companion object {
        // 登录组件服务并取用户可用的组件；已有投票时直接打开它的编辑页
        fun showSelectVoteDialog(
            activity: FragmentActivity,
            token: String,
            detail: ForumActivityComponentDetailData?,
            listener: OnSelectVoteListener
        ) {
            // Keyed to the activity, so the dialog reuses this same view model.
            val viewModel = ViewModelProvider(activity).get(ForumActivityComponentViewModel::class.java)
            viewModel.viewModelScope.launch {
                try {
                    // Login comes first; a failure in either call skips straight to the toast.
                    viewModel.getSession(token)
                    val components = viewModel.getComponentByUser().components.orEmpty()
                    if (detail != null) {
                        // An existing vote opens its editor even when the component list is empty.
                        ForumVotePkActivity.start(activity, detail.requestActivityComponent, detail)
                    } else if (components.isEmpty()) {
                        activity.showToast(activity.getString(R.string.forum_vote_no_component))
                    } else {
                        SelectVoteDialog(activity, viewModel, components).show()
                    }
                } catch (e: Exception) {
                    activity.showToast(e.message ?: "")
                }
            }
        }
    }
}
