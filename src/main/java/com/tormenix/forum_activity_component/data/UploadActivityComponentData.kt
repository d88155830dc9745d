package com.tormenix.forum_activity_component.data

import java.io.Serializable

/**
 * 帖子上挂载的活动组件
 */
data class UploadActivityComponentData(
    var appId: String? = null,
    var activityId: String? = null,
    var id: String? = null,
    var title: String? = null,
    var type: Int? = null,
    var startTime: Long? = null,
    var endTime: Long? = null
) : Serializable
