/*
 * Collects helpers for the publish page. They cover a login check, caching the emoji list, a
 * save-draft prompt, building a PublishRequest from the page's inputs, and sending it. When an
 * activity component is attached, sending first uploads that component and then publishes with the
 * component's returned id.
 */
package com.tormenix.xsb_richEditText.utils

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.amap.api.services.core.PoiItem
import com.google.gson.Gson
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.mvp.utils.SPUtil
import com.pribevan.view.dialog.XSBDialog
import com.pribevan.xsb_core_net.NetGo
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_core_net.factory.CreateTaskFactory
import com.tormenix.forum_activity_component.Constant
import com.tormenix.forum_activity_component.ForumActivityComponentViewModel
import com.tormenix.forum_activity_component.data.ForumActivityComponentDetailData
import com.tormenix.forum_activity_component.data.UploadActivityComponentData
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditText.activities.PublishForumImageTextActivity
import com.tormenix.xsb_richEditText.api.NetApiInstance
import com.tormenix.xsb_richEditText.models.ForumSubjectData
import com.tormenix.xsb_richEditText.models.ForumTagData
import com.tormenix.xsb_richEditText.request.PublishRequest

class RequestUtil {
    companion object {

        /**
         * 未登录时跳转登录页
         */
        fun checkLoginAndToLogin(activity: Activity, requestCode: Int) {
            if (!XSBCoreApplication.getInstance().isLogin) {
                // The request code lets the caller receive the result of the login page.
                JumpUtils.activityJump(activity, R.string.are_router_login, null, requestCode)
            }
        }

        /**
         * 获取表情并缓存
         */
        fun getEmojiJson() {
            // Only a non-null result is cached, as JSON under "EmojiJsonKey", and failures are
            // ignored, which leaves any earlier cache in place.
            NetGo.go(NetApiInstance.netApi.getEmojiJson(), {
                if (it != null) {
                    SPUtil.get().putString("EmojiJsonKey", Gson().toJson(it))
                }
            }, { _, _ -> })
        }

        /**
         * 返回时提示保存草稿：保存走onSave，不保存直接关闭页面
         */
        fun createSaveDialog(activity: Activity, onSave: View.OnClickListener) {
            // The right button saves and the left one finishes the activity. Either way the dialog
            // is dismissed first, and onSave receives the decor view as the clicked view.
            XSBDialog.newInstance(activity, null, PublishForumImageTextActivity.save_draft_dialog_title, "不保存", "保存")
                .setOnButtonClickListener { dialog, isRight ->
                    dialog.dismiss()
                    if (isRight) {
                        onSave.onClick(activity.window.decorView)
                    } else {
                        activity.finish()
                    }
                }.show()
        }

        fun getPublishRequest(
            draftId: String?,
            isDraft: Boolean,
            subject: ForumSubjectData?,
            tags: List<ForumTagData>?,
            title: String,
            html: String?,
            poiItem: PoiItem?,
            piecewise: ViewGroup?,
            cover: String?,
            type: Int
        ): PublishRequest = PublishRequest().apply {
            id = draftId
            draft = isDraft
            this.type = type
            subjectId = subject?.id
            // Tags without an id are dropped.
            this.tags = tags?.mapNotNull { it.id }
            this.title = title
            content = html
            this.cover = cover
            location = poiItem?.let {
                PublishRequest.Location().apply {
                    this.title = it.title
                    address = it.snippet
                    lat = it.latLonPoint?.latitude ?: 0.0
                    // A POI without coordinates sends 0.0 for both latitude and longitude.
                    lng = it.latLonPoint?.longitude ?: 0.0
                    city = it.cityName
                }
            }
            //分段标题：每项第一个子view为输入框
            piecewiseContent = piecewise?.let { group ->
                (0 until group.childCount).map { ((group.getChildAt(it) as ViewGroup).getChildAt(0) as EditText).text.toString() }
            }
        }

        /**
         * 有活动组件时先创建/更新组件，再带上话题和原组件id发布
         */
        fun createPublishTask(
            callBack: ForumNetCallBack,
            request: PublishRequest,
            topics: List<String>,
            component: ForumActivityComponentDetailData?,
            oldActivityId: String?
        ) {
            // topics and oldActivityId are set before either branch, so both publish paths send
            // them.
            request.topics = topics
            request.oldActivityId = oldActivityId
            if (component == null) {
                // Request code 0 matches the code that the fail handler is annotated with.
                CreateTaskFactory.createTask(callBack, NetApiInstance.netApi.publish(request), 0)
                return
            }
            // The component's current id is passed in, and the id returned from the upload is then
            // written back to the component.
            ForumActivityComponentViewModel().uploadActivityComponent(component.id, component) { success, activityId, errorStr ->
                if (success) {
                    //重试时更新而不是重复创建
                    component.id = activityId
                    request.component = UploadActivityComponentData(
                        appId = Constant.app_id,
                        activityId = activityId,
                        title = component.title,
                        type = component.activity_type,
                        startTime = component.start_time,
                        endTime = component.end_time
                    )
                    CreateTaskFactory.createTask(callBack, NetApiInstance.netApi.publish(request), 0)
                } else {
                    // An empty error message is replaced by a default text, and code -1 marks the
                    // error as coming from this step.
                    callBack.fail(errorStr.ifEmpty { "投票上传失败" }, -1)
                }
            }
        }
    }
}
