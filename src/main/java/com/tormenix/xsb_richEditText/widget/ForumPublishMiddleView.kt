/*
 * A ConstraintLayout that shows the middle strip of a publish screen: the chosen circle with its
 * tags, a vote title, and a horizontal list of recommended topics. The init block inflates the
 * layout, binds views and wires the list and delete listeners. setForumPublishMiddleViewCallback
 * stores the host callback and then runs getRecommendData. Topic picks from the list, or a topic
 * id in the hosting Activity's intent, reach the host through onSelectTopic, and removing the
 * circle reports onDeleteCircles. Every callback call goes through a nullable reference, so events
 * before a callback is set are dropped.
 */
package com.tormenix.xsb_richEditText.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.tormenix.forum_activity_component.data.ForumActivityComponentDetailData
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditTex.databinding.ForumPublishMiddleBinding
import com.tormenix.xsb_richEditText.operateImgTvTopicTag
import com.tormenix.xsb_richEditText.showTopic
import com.tormenix.xsb_richEditText.api.NetApiInstance
import com.tormenix.xsb_richEditText.models.ForumSubjectData
import com.tormenix.xsb_richEditText.models.ForumTagData
import com.pribevan.adapter.BaseRecycleViewHolder
import com.pribevan.adapter.BaseRecyclerAdapter
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.mvp.utils.getOldSelectTopicIconNormal
import com.pribevan.mvp.utils.getOldSelectTopicText
import com.pribevan.xsb_core_net.NetGoCallBack
import com.pribevan.xsb_core_net.annotation.MvpNetResult
import com.pribevan.xsb_core_net.factory.CreateTaskFactory

class ForumPublishMiddleView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle) {


    /**
     * Assigned in init right after inflation, so it is ready before any public method runs.
     */
    lateinit var mBinding: ForumPublishMiddleBinding
    /**
     * The circle currently shown; null means none is chosen, and the delete button resets it to
     * null.
     */
    var forumSubjectData: ForumSubjectData? = null
    private var recommendList: List<ForumTopicBean> = ArrayList()

    private var forumPublishMiddleViewCallback: ForumPublishMiddleViewCallback? = null

    /**
     * Built at construction so init can attach it to the recommendation list.
     */
    private val rvTopicRecommendAdapter: BaseRecyclerAdapter<ForumTopicBean, BaseRecycleViewHolder> =
        TopicRecommendAdapter(R.layout.forum_item_add_topic_tag_layout)


    init {
        LayoutInflater.from(context).inflate(R.layout.forum_publish_middle, this, true).apply {

            mBinding = ForumPublishMiddleBinding.bind(this)

            // Starts with the fallback label minus the "选择" substring; a null fallback leaves the
            // text empty.
            mBinding.tvSelectedCircles.text =
                getOldSelectTopicText()?.replace("选择", "")
            mBinding.rvRecommend.layoutManager =
                LinearLayoutManager(context).apply { orientation = LinearLayoutManager.HORIZONTAL }

            mBinding.rvRecommend.adapter = rvTopicRecommendAdapter.apply {
                // Null beans are ignored; any other clicked topic goes straight to the host
                // callback.
                setOnItemClickListener { view, bean, position ->
                    bean ?: return@setOnItemClickListener
                    forumPublishMiddleViewCallback?.onSelectTopic(bean)
                }
            }

            mBinding.rvRecommend.addItemDecoration(TopicItemDecoration())

            mBinding.ivCirclesDelete.setOnClickListener {
                forumSubjectData = null
                // The fallback label replaces the deleted circle's title, and is empty when no
                // fallback exists.
                mBinding.tvSelectedCircles.text =
                    getOldSelectTopicText()?.replace("选择", "")
                // Receives false here because forumSubjectData was cleared just above.
                operateImgTvTopicTag(forumSubjectData != null, mBinding.ivSelectedCircles)
                mBinding.ivCirclesDelete.visibility = View.GONE

                forumPublishMiddleViewCallback?.onDeleteCircles()
            }

        }
    }

    /**
     * Returns early on a null or empty id, so the !! below cannot throw. On success only a
     * non-null topicDetail is forwarded, and failures are silently ignored.
     */
    private fun getTopicDetail(topicId: String?, canChangeSubject : Boolean) {
        if (topicId.isNullOrEmpty()) return
        CreateTaskFactory.createTask(object : NetGoCallBack() {
            @MvpNetResult
            fun onNetSuccess(forumTopicBeanResponse: ForumTopicBeanResponse?) {
                forumTopicBeanResponse?.topicDetail?.let {
                    forumPublishMiddleViewCallback?.onSelectTopic(it)
                }
            }

            @MvpNetResult(isSuccess = false)
            fun onFail(msg: String?, errorCode: Int)  = Unit
        }, NetApiInstance.netApi.getForumTopicDetailData(topicId!!), 0)
    }

    /**
     * A showTopic() of zero hides the topic selector and list and disables topic input; any other
     * value shows them and requests recommendations.
     */
    fun getRecommendData() {
        val show = showTopic()
        mBinding.llSelectTopic.visibility = if (show != 0) View.VISIBLE else View.GONE
        mBinding.rvRecommend.visibility = if (show != 0) View.VISIBLE else View.GONE
        forumPublishMiddleViewCallback?.onEnableInputTopic(show != 0)

        if (show == 0) return
        CreateTaskFactory.createTask(object : NetGoCallBack() {
            @MvpNetResult
            fun onNetSuccess(forumTopicBeanResponse: ForumTopicBeanResponse?) {
                // 这里判断一次是否还开了话题, 有可能异步回调回来之前就被关闭了.
                if (showTopic() == 1 && forumTopicBeanResponse != null) {
                    rvTopicRecommendAdapter.setData(forumTopicBeanResponse.records)
                }
            }

            @MvpNetResult(isSuccess = false)
            fun onFail(msg: String?, errorCode: Int) = Unit
        }, NetApiInstance.netApi.publishForumTopicData, 0)
    }

    /**
     * Null data leaves the vote text unchanged. A 12-character title becomes its first 10
     * characters plus "...", and activity_type 2 gets the PK prefix while every other type gets
     * the plain one.
     */
    fun setActivityComponentTitle(forumActivityComponentDetailData: ForumActivityComponentDetailData?) {
        forumActivityComponentDetailData?.run {
            var title = if ((this.title ?: "").length > 10) {
                this.title?.substring(0, 10) + "..."
            } else {
                this.title
            }

            title = when (this.activity_type) {
                2 -> {
                    // pk投票
                    "PK投票：$title"
                }
                else -> {
                    "投票：$title"
                }
            }

            mBinding.tvShowVote.text = title
        }
    }

    /**
     * 显示当前选择的圈子及标签
     */
    fun setCurrentForumSubjectData(
        forumSubjectData: ForumSubjectData?,
        selectTagList: List<ForumTagData>?,
        canChangeSubject: Boolean
    ) {
        // The topic lookup runs on every call, before the circle fields are updated.
        getTopicDetail(JumpUtils.getString("topicId", (context as? Activity)?.intent), canChangeSubject)


        this.forumSubjectData = forumSubjectData
        // The delete button appears only when a circle exists and the caller allows changing it.
        mBinding.ivCirclesDelete.visibility =
            if (this.forumSubjectData != null && canChangeSubject) View.VISIBLE else View.GONE

        val title =
            if (forumSubjectData != null) forumSubjectData.title
            else getOldSelectTopicText()?.replace("选择", "")

        // Hidden while the text is rebuilt and shown again below.
        mBinding.tvSelectedCircles.visibility = View.GONE

        // With no tags the label is just the title, which falls back to the trimmed default label
        // when there is no circle.
        if (selectTagList.isNullOrEmpty()) {
            mBinding.tvSelectedCircles.text = title
        } else {
            val tagListStr = ArrayList<String>()
            // Tags whose title is null are skipped instead of being joined as text.
            selectTagList.forEach { tagTitle ->
                tagTitle.title?.let { tagListStr.add(element = it) }
            }
            val firstStr = title.orEmpty()
            val totalStr = firstStr + " " + tagListStr.joinToString(separator = " ")
            val sp = SpannableString(totalStr)
            val grayColor = ForegroundColorSpan(Color.parseColor("#FF808080"))
            // A null circle title counts as empty; the gray span starts right after the title,
            // so "Circle" + " a b" grays the last four characters including the leading space.
            sp.setSpan(grayColor, firstStr.length, totalStr.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

            mBinding.tvSelectedCircles.setText(sp,TextView.BufferType.SPANNABLE)
        }

        mBinding.tvSelectedCircles.visibility = View.VISIBLE

        // Receives true only when a circle was passed in.
        operateImgTvTopicTag(forumSubjectData != null, mBinding.ivSelectedCircles)

        // Loads the topic icon from getOldSelectTopicIconNormal and falls back to ic_forum_topic
        // if loading fails.
        Glide.with(mBinding.ivSelectedCircles)
            .load(getOldSelectTopicIconNormal())
            .error(R.drawable.ic_forum_topic).into(mBinding.ivSelectedCircles)

    }

    /**
     * Setting the callback also starts the recommendation request, so it should be called once the
     * view is attached to its host.
     */
    fun setForumPublishMiddleViewCallback(forumPublishMiddleViewCallback: ForumPublishMiddleViewCallback) {
        this.forumPublishMiddleViewCallback = forumPublishMiddleViewCallback
        getRecommendData()
    }

}
