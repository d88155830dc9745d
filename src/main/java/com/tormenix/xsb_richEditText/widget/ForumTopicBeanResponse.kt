/*
 * Holds a topic lookup response: a detail topic and a recommended list, either of which may be
 * null.
 */
package com.tormenix.xsb_richEditText.widget

class ForumTopicBeanResponse {
    //话题详情
    var topicDetail: ForumTopicBean? = null
    //推荐话题
    var records: List<ForumTopicBean>? = null
}
