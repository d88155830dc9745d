/*
 * Payload shapes found inside BaseResponse.data: the login session, the user's component list,
 * vote details with items, and the id of a published vote.
 */
package com.tormenix.forum_activity_component.data

data class ForumComponentLoginResponse(val session_id: String? = null)

data class ForumComponentData(
    var type: Int? = null,
    var app_id: String? = null,
    var name: String? = null
)

data class ForumComponentListResponse(var components: List<ForumComponentData>? = null)

data class ForumVoteDetailResponse(
    var vote: ForumActivityComponentDetailData?,
    var items: List<ForumVoteQuestionData>? = null
)

data class ForumVotePublishResponse(val vote_id: String = "")
