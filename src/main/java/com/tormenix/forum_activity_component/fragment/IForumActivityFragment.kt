/*
 * ForumVotePkActivity casts its fragment to this type and assigns the callback.
 */
package com.tormenix.forum_activity_component.fragment

// 宿主点击保存时调用 onSaveEdit
interface IForumActivityFragment {
    var iForumActivityCallback: IForumActivityCallback

    fun onSaveEdit()
}
