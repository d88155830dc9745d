package com.tormenix.forum_activity_component

/**
 * 活动组件的会话信息，登录组件服务后保存，退出发布页时清空。
 */
object Constant {
    // 当前组件的应用id
    var app_id: String = ""

    // 组件服务的会话id
    var session_id: String = ""

    // true 时使用测试环境的组件服务
    var debug: Boolean = false

    /**
     * number is compared with the component type; any value other than PK's 2 opens the vote
     * editor.
     */
    enum class ForumComponentType(val number: Int) {
        VOTE(1), // 投票
        PK(2) // PK投票
    }
}
