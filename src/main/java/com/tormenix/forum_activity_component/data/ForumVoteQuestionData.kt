/*
 * Question and option models, Serializable so they travel inside the vote detail; the factory
 * functions build blank ones.
 */
package com.tormenix.forum_activity_component.data

import com.tormenix.forum_activity_component.ext.selectorMinCount
import java.io.Serializable

// 投票题目
class ForumVoteQuestionData(
    var title: String?,
    var options: List<ForumVoteQuestionSelectorData>?
) : Serializable

// 题目选项
class ForumVoteQuestionSelectorData(var name: String?) : Serializable

// 新题目，带最少数量的空选项
fun createNewQuestion(): ForumVoteQuestionData {
    // With selectorMinCount at 2, a new question starts with two empty options in a mutable list.
    return ForumVoteQuestionData("", MutableList(selectorMinCount) { createNewQuestionSelector() })
}

fun createNewQuestionSelector(): ForumVoteQuestionSelectorData {
    return ForumVoteQuestionSelectorData("")
}
