/*
 * Vote detail model, Serializable so it can travel as an intent extra into the editor. It also
 * serves as the body of the publish and update calls.
 */
package com.tormenix.forum_activity_component.data

import java.io.Serializable

/**
 * 投票详情，字段与组件服务一致；requestActivityComponent 只在本地使用，上传前置空。
 */
class ForumActivityComponentDetailData : Serializable {
    var id: String? = null
    var title: String? = null
    var activity_type: Int? = null
    var default_template: Int? = null
    var start_time: Long? = null
    var end_time: Long? = null
    var only_client: Int? = null
    var vote_type: Int? = null
    var allow_guest: Int? = null
    var show_result_num: Int? = null
    var limit_type: Int? = null
    var limit_type_value: Int? = null
    var min_votes: Int? = null
    var max_votes: Int? = null
    var order_rule: Int? = null
    var status: Int? = null
    /**
     * Questions of the vote, each holding its own option list.
     */
    var items: List<ForumVoteQuestionData>? = null
    var requestActivityComponent: UploadActivityComponentData? = null
}
