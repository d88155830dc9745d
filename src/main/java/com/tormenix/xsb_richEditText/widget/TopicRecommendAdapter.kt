/*
 * Binds each recommended topic as "#" plus its name. Any layout passed in must contain
 * tv_topic_tag.
 */
package com.tormenix.xsb_richEditText.widget

import android.widget.TextView
import com.pribevan.adapter.BaseRecycleViewHolder
import com.pribevan.adapter.BaseRecyclerAdapter
import com.tormenix.xsb_richEditTex.R

/**
 * 推荐话题
 */
class TopicRecommendAdapter(layoutRes: Int) : BaseRecyclerAdapter<ForumTopicBean, BaseRecycleViewHolder>(layoutRes) {
    override fun setViewData(viewHolder: BaseRecycleViewHolder, entity: ForumTopicBean, position: Int) {
        viewHolder.getView<TextView>(R.id.tv_topic_tag).text = "#${entity.topicName}"
    }
}
