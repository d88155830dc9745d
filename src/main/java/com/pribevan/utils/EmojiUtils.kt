/*
 * Builds a spanned string for a TextView in which emoji codes found in the text are drawn as
 * images. setText reads a JSON array of objects with "code" and "url" from SPUtil storage under
 * "EmojiJsonKey". It finds each occurrence of each code after an optional colored label and covers
 * that occurrence with an ImageSpan. The span's EmojiDrawable paints a filled circle until Glide
 * delivers the image, then invalidates the TextView so it repaints.
 */
package com.pribevan.utils

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.pribevan.mvp.utils.SPUtil
import org.json.JSONArray
import org.json.JSONException

class EmojiUtils {
    /**
     * setText lives in the companion, so callers use it on the class without an instance.
     */
    companion object {
        /**
         * Sets the text with its emoji codes ("[微笑]", from the cached emoji list) shown as the emoji images; a
         * non-null style ("待审核", "审核未通过") is shown as a label before it.
         */
        fun setText(tv: TextView, text: String?, style: String?) {
            val builder = SpannableStringBuilder()
            if (!style.isNullOrEmpty()) {
                builder.append(style)
                // Only the exact label "待审核" gets orange; any other non-empty label gets red.
                val color = if (style == "待审核") Color.parseColor("#FF9800") else Color.parseColor("#F44336")
                builder.setSpan(BackgroundColorSpan(color), 0, style.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder.setSpan(ForegroundColorSpan(Color.WHITE), 0, style.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // The space separates label and text and stays uncolored, since both spans end at
                // style.length.
                builder.append(' ')
            }
            // start marks where the text begins, so the code searches skip the label and a label
            // never turns into an emoji.
            val start = builder.length
            builder.append(text ?: "")
            // With no cached list, null or empty, the text is shown without images.
            val json = SPUtil.get().getString("EmojiJsonKey")
            if (!text.isNullOrEmpty() && !json.isNullOrEmpty()) {
                // Malformed JSON ends the replacement where it failed; spans set before that stay,
                // and the text is still shown.
                try {
                    val emojis = JSONArray(json)
                    for (i in 0 until emojis.length()) {
                        val code = emojis.getJSONObject(i).optString("code")
                        // An empty code is skipped because indexOf would match it at every
                        // position and index + 0 would never advance.
                        var index = if (code.isEmpty()) -1 else builder.indexOf(code, start)
                        while (index >= 0) {
                            // Each occurrence gets its own drawable and its own Glide load; the
                            // size is 1.25 times the text size, so 40 px text gives 50 px.
                            val drawable = EmojiDrawable(tv, emojis.getJSONObject(i).optString("url"), (tv.textSize * 1.25f).toInt())
                            builder.setSpan(ImageSpan(drawable), index, index + code.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            // Searching on from the end of the match keeps one occurrence from
                            // being covered twice; a 4-character code at index 6 resumes at 10.
                            index = builder.indexOf(code, index + code.length)
                        }
                    }
                } catch (ignored: JSONException) {
                }
            }
            // Assigned even when nothing matched, so the label and plain text still show.
            tv.text = builder
        }
    }

    /**
     * A round placeholder until the emoji image is loaded.
     */
    private class EmojiDrawable(tv: TextView, url: String, size: Int) : Drawable() {
        /**
         * Fill color of the placeholder circle drawn while image is null.
         */
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0xFF, 0xC8, 0x3D) }
        /**
         * Set from Glide's callback; null until the image loads and again after Glide clears the
         * target.
         */
        private var image: Drawable? = null

        init {
            // ImageSpan sizes its span from these bounds, so they are fixed before any image
            // exists; the loaded image later gets the same bounds.
            setBounds(0, 0, size, size)
            // The load is tied to the TextView's lifecycle, and the target asks for a size by size
            // image.
            Glide.with(tv).load(url).into(object : CustomTarget<Drawable>(size, size) {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    image = resource.apply { bounds = this@EmojiDrawable.bounds }
                    // The span does not redraw by itself, so the TextView is invalidated to swap
                    // the circle for the image.
                    tv.invalidate()
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    image = null
                }
            })
        }

        override fun draw(canvas: Canvas) {
            // The oval fills square bounds, so the placeholder is a circle.
            image?.draw(canvas) ?: canvas.drawOval(RectF(bounds), paint)
        }

        override fun setAlpha(alpha: Int) {
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
        }

        /**
         * TRANSLUCENT because the circle leaves the corners of its bounds unpainted.
         */
        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }
}
