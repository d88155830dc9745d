/*
 * Defines the events the publish page's middle section sends to its host: a chosen recommended
 * topic, topic input being enabled or disabled, and circles being deleted.
 */
package com.tormenix.xsb_richEditText.widget

interface ForumPublishMiddleViewCallback {
    //选择推荐话题
    fun onSelectTopic(data: ForumTopicBean)

    //是否可输入话题
    fun onEnableInputTopic(enable: Boolean)

    //删除圈子
    fun onDeleteCircles()
}
