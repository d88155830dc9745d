// Stand-in for com.loper7.date_time_picker.dialog.CardDatePickerDialog (loperSeven/DateTimePicker), a library
// not served by any reachable registry: a small working date-time picker dialog with the builder members the
// vote and PK editors call, built from the framework's DatePicker and TimePicker.
package com.loper7.date_time_picker.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.TimePicker
import java.util.Calendar

class CardDatePickerDialog private constructor(context: Context, private val builder: Builder) : Dialog(context) {

    private val datePicker = DatePicker(context)
    private val timePicker = TimePicker(context)

    init {
        val types = builder.displayTypes
        // In this stub, any of YEAR, MONTH or DAY shows the whole DatePicker, and HOUR or MIN the
        // whole TimePicker. The library instead shows only the columns listed.
        datePicker.visibility = if (types == null || types.any { it <= DAY }) View.VISIBLE else View.GONE
        timePicker.visibility = if (types == null || types.any { it >= HOUR }) View.VISIBLE else View.GONE
        timePicker.setIs24HourView(true)
        if (builder.minTime > 0) datePicker.minDate = builder.minTime
        if (builder.maxTime > 0) datePicker.maxDate = builder.maxTime
        setTime(clamp(System.currentTimeMillis()))
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        root.addView(datePicker)
        root.addView(timePicker)
        if (builder.backNow) {
            root.addView(Button(context).apply {
                text = "回到现在"
                setOnClickListener { setTime(clamp(System.currentTimeMillis())) }
            })
        }
        root.addView(Button(context).apply {
            text = builder.chooseText
            if (builder.themeColor != 0) setTextColor(builder.themeColor)
            setOnClickListener {
                builder.onChoose?.invoke(clamp(getTime()))
                dismiss()
            }
        })
        setContentView(root)
    }

    private fun setTime(millis: Long) {
        val c = Calendar.getInstance().apply { timeInMillis = millis }
        datePicker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH))
        timePicker.hour = c.get(Calendar.HOUR_OF_DAY)
        timePicker.minute = c.get(Calendar.MINUTE)
    }

    private fun getTime(): Long {
        val c = Calendar.getInstance()
        c.set(datePicker.year, datePicker.month, datePicker.dayOfMonth, timePicker.hour, timePicker.minute, 0)
        c.set(Calendar.MILLISECOND, 0)
        return c.timeInMillis
    }

    private fun clamp(millis: Long): Long {
        var t = millis
        if (builder.minTime > 0 && t < builder.minTime) t = builder.minTime
        if (builder.maxTime > 0 && t > builder.maxTime) t = builder.maxTime
        return t
    }

    class Builder(private val context: Context) {
        @JvmField
        var backNow: Boolean = true
        internal var displayTypes: MutableList<Int>? = null
        internal var themeColor: Int = 0
        internal var chooseText: String = "确定"
        internal var onChoose: ((Long) -> Unit)? = null
        internal var minTime: Long = 0
        internal var maxTime: Long = 0

        fun setDisplayType(types: MutableList<Int>?): Builder = apply { displayTypes = types }

        fun setThemeColor(color: Int): Builder = apply { themeColor = color }

        fun setOnChoose(text: String = "确定", listener: ((Long) -> Unit)? = null): Builder = apply {
            chooseText = text
            onChoose = listener
        }

        fun setMinTime(millis: Long): Builder = apply { minTime = millis }

        fun setMaxTime(millis: Long): Builder = apply { maxTime = millis }

        fun build(): CardDatePickerDialog = CardDatePickerDialog(context, this)
    }

    companion object {
        const val YEAR = 0
        const val MONTH = 1
        const val DAY = 2
        const val HOUR = 3
        const val MIN = 4

        fun builder(context: Context): Builder = Builder(context)
    }
}
