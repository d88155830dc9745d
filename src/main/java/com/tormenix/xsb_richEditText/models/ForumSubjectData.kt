/*
 * Describes a subject (circle) a post can belong to; Gson's SerializedName maps the JSON key
 * piecewiseSubject onto isPiecewiseSubject.
 */
package com.tormenix.xsb_richEditText.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 圈子（专题）
 */
class ForumSubjectData : Serializable {
    var id: String? = null
    var title: String? = null
    //是否允许音频 1允许
    var allowAudio: Int? = null
    //是否分段标题圈子
    @SerializedName("piecewiseSubject")
    var isPiecewiseSubject: Boolean = false
    //分段标题提示
    var piecewiseTitles: Array<String>? = null
    //分段标题内容
    var piecewiseTitlesTitle: Array<String>? = null
}
