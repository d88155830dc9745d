/*
 * ForumVotePkActivity answers this by enabling or disabling its save button.
 */
package com.tormenix.forum_activity_component.fragment

// 编辑页通知宿主保存按钮是否可用
interface IForumActivityCallback {
    fun isSaveButtonEnable(enable: Boolean)
}
