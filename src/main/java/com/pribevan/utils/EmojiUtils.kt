package com.pribevan.utils

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.widget.TextView

class EmojiUtils {
    companion object {
        /**
         * Sets the text; a non-null style ("待审核", "审核未通过") is shown as a label before it.
         */
        fun setText(tv: TextView, text: String?, style: String?) {
            val builder = SpannableStringBuilder()
            if (!style.isNullOrEmpty()) {
                builder.append(style)
                val color = if (style == "待审核") Color.parseColor("#FF9800") else Color.parseColor("#F44336")
                builder.setSpan(BackgroundColorSpan(color), 0, style.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder.setSpan(ForegroundColorSpan(Color.WHITE), 0, style.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder.append(' ')
            }
            builder.append(text ?: "")
            tv.text = builder
        }
    }
}
