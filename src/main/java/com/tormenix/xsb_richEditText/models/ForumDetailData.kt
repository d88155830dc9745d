/*
 * Holds the detail of a post or draft as plain data: title, HTML body, location name, tags, the
 * subject it belongs to, per-segment title contents, related topics and an activity component.
 */
package com.tormenix.xsb_richEditText.models

import com.tormenix.forum_activity_component.data.UploadActivityComponentData
import com.tormenix.xsb_richEditText.widget.ForumTopicBean

/**
 * 帖子/草稿详情
 */
class ForumDetailData {
    var id: String? = null
    var title: String? = null
    //html正文
    var content: String? = null
    //位置名称
    var location: String? = null
    var labelListVOS: List<ForumTagData>? = null
    var subjectDetailVO: ForumSubjectData? = null
    //分段标题内容
    var piecewiseContentArray: List<String>? = null
    var relatedTopicList: List<ForumTopicBean>? = null
    //活动组件
    var componentDataBO: UploadActivityComponentData? = null

    /**
     * Array copy of piecewiseContentArray, built afresh on each read; null when the list is null.
     */
    val piecewiseContentArrayList: Array<String>?
        get() = piecewiseContentArray?.toTypedArray()
}
