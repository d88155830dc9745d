/*
 * A subject tag; isSelect is declared in the body, so the data class equals, hashCode and copy
 * ignore it.
 */
package com.tormenix.xsb_richEditText.models

import java.io.Serializable

/**
 * 圈子标签
 */
data class ForumTagData(
    val categoryId: String?,
    val id: String?,
    val isUse: Int?,
    val sortNum: Int?,
    val subjectId: String?,
    val title: String?
) : Serializable {
    var isSelect = false
}
