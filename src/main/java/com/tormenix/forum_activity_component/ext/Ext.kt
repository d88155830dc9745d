/*
 * Shared count limits, an input length cap and a short toast helper.
 */
package com.tormenix.forum_activity_component.ext

import android.content.Context
import android.text.InputFilter
import android.widget.TextView
import android.widget.Toast

// 题目与选项数量范围
val questionMinCount = 1
val questionMaxCount = 10
val selectorMinCount = 2
val selectorMaxCount = 10

fun TextView.limitInputMaxLength(max: Int) {
    // Replaces any filters already on the view with this single length filter.
    filters = arrayOf<InputFilter>(InputFilter.LengthFilter(max))
}

fun Context.showToast(msg: String) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}
