/*
 * Edits a two-sided PK vote made of a title, a red and a blue option name, and a start and end
 * time, and hands the result back to the hosting activity. initView prefills the form from the
 * "intent_edit_data" argument or from defaults, then wires text watchers and date-picker clicks,
 * each of which reports isSaveEnable to iForumActivityCallback. The host later calls onSaveEdit,
 * which validates the form, writes it into editData, returns it through setResult and finishes the
 * activity. selectStartDate and selectEndDate hold the chosen times for the picker, initView and
 * onSaveEdit, while the two time TextViews only display them.
 */
package com.tormenix.forum_activity_component.fragment

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import androidx.core.os.bundleOf
import com.loper7.date_time_picker.dialog.CardDatePickerDialog
import com.tormenix.forum_activity_component.Constant
import com.tormenix.forum_activity_component.ForumVotePkActivity
import com.tormenix.forum_activity_component.R
import com.tormenix.forum_activity_component.base.BaseUIFragment
import com.tormenix.forum_activity_component.data.ForumActivityComponentDetailData
import com.tormenix.forum_activity_component.data.ForumVoteQuestionData
import com.tormenix.forum_activity_component.data.ForumVoteQuestionSelectorData
import com.tormenix.forum_activity_component.databinding.FragmentForumPkBinding
import com.tormenix.forum_activity_component.ext.limitInputMaxLength
import com.tormenix.forum_activity_component.ext.showToast
import com.tormenix.forum_activity_component.utils.DateUtils
import java.util.Date

class ForumPKFragment : BaseUIFragment<FragmentForumPkBinding>(), IForumActivityFragment {
    // Set by the host, also after the system has recreated the fragment.
    override lateinit var iForumActivityCallback: IForumActivityCallback

    /**
     * Millisecond dates behind the time labels; the picker updates them and onSaveEdit copies them
     * into start_time and end_time.
     */
    var selectEndDate: Date? = null
    var selectStartDate: Date? = null
    /**
     * Record being edited; it stays null for a new activity until onSaveEdit creates one.
     */
    var editData: ForumActivityComponentDetailData? = null
    override fun initRequestData() {

    }

    /**
     * Checks only that the title, the start label and both option fields are non-empty. The order
     * of the two times is not checked here, so the save button can be enabled while onSaveEdit
     * still rejects the times.
     */
    fun isSaveEnable(): Boolean {
        if (mBinding.inputTitle.text.isNullOrEmpty()) {
            return false
        }

        if (mBinding.tvStartTime.text.isNullOrEmpty()) {
            return false
        }

        if (mBinding.tvStartTime.text.isNullOrEmpty()) {
            return false
        }

        if (mBinding.inputBlue.text.isNullOrEmpty()) {
            return false
        }

        if (mBinding.inputRed.text.isNullOrEmpty()) {
            return false
        }

        return true
    }

    /**
     * Runs the same emptiness checks as isSaveEnable, but shows a toast naming the first missing
     * field and returns without saving.
     */
    override fun onSaveEdit() {
        if (mBinding.inputTitle.text.isNullOrEmpty()) {
            requireActivity().showToast("请输入" + mBinding.root.context.resources.getString(R.string.forum_input_activity_title_name))
            return
        }

        if (mBinding.tvStartTime.text.isNullOrEmpty()) {
            requireActivity().showToast("请输入" + mBinding.root.context.resources.getString(R.string.forum_input_activity_title_time))
            return
        }

        if (mBinding.tvStartTime.text.isNullOrEmpty()) {
            requireActivity().showToast("请输入" + mBinding.root.context.resources.getString(R.string.forum_input_activity_title_time))
            return
        }

        if (mBinding.inputBlue.text.isNullOrEmpty()) {
            requireActivity().showToast(mBinding.root.context.resources.getString(R.string.forum_input_hint_pk_blue))
            return
        }

        if (mBinding.inputRed.text.isNullOrEmpty()) {
            requireActivity().showToast(mBinding.root.context.resources.getString(R.string.forum_input_hint_pk_red))
            return
        }

        // Equal times fail too, so the end must be strictly later than the start.
        if (selectStartDate!!.time >= selectEndDate!!.time) {
            requireActivity().showToast("结束时间必须大于开始时间")
            return
        }

        // When editing, the existing object is updated in place, so fields not set below keep
        // their loaded values.
        if (editData == null) {
            editData = ForumActivityComponentDetailData()
        }

        editData?.apply {
            title = mBinding.inputTitle.text.toString()
            activity_type = Constant.ForumComponentType.PK.number
            default_template = 9
            start_time = selectStartDate!!.time
            end_time = selectEndDate!!.time
            only_client = 1//  仅限移动端参加投票
            vote_type = 1 // 单选
            allow_guest = 0 // 是否允许游客匿名参加
            show_result_num = 1 // 是否显示投票计数
            limit_type = 2
            limit_type_value = 0
            min_votes = 0
            max_votes = 0
            order_rule = 0
            status = 1
            // Builds exactly one question titled with the activity title, with red first and blue
            // second; initView reads options[0] into red and options[1] into blue, so this order
            // must match.
            items = mutableListOf<ForumVoteQuestionData>().apply {
                add(
                    ForumVoteQuestionData(
                        mBinding.inputTitle.text.toString(), mutableListOf<ForumVoteQuestionSelectorData>().apply {
                            add(ForumVoteQuestionSelectorData(mBinding.inputRed.text.toString()))
                            add(ForumVoteQuestionSelectorData(mBinding.inputBlue.text.toString()))
                        }
                    )
                )
            }
            // The cast throws if the fragment is hosted by any activity other than
            // ForumVotePkActivity.
            requestActivityComponent = (requireActivity() as ForumVotePkActivity).requestActivityComponent
        }


        // Passes the filled editData back under "intent_vote_input_result" to whichever screen
        // started the host activity.
        requireActivity().setResult(
            Activity.RESULT_OK,
            Intent().apply {
                putExtras(
                    bundleOf(
                        Pair("intent_vote_input_result", editData)
                    )
                )
            }
        )
        requireActivity().finish()
    }

    /**
     * Opens a date-time picker for the given label, and uses the label's id to decide whether the
     * start or the end date is being chosen.
     */
    fun showPicker(textView: TextView) {
        val datePicker = CardDatePickerDialog.builder(requireActivity())
            .setDisplayType(mutableListOf(0, 1, 2, 3, 4))//设置显示开关 顺序为：YEAR,MONTH,DAY,hour,minute
            .setThemeColor(resources.getColor(R.color.color_normal_theme))
            .setOnChoose {
                if (textView.id == mBinding.tvStartTime.id) {
                    selectStartDate = Date(it)
                } else {
                    selectEndDate = Date(it)
                }
                // The label is refreshed only after the matching date field is set, so
                // isSaveEnable on the next line sees the new text.
                textView.text = DateUtils.formatDate(Date(it))
                iForumActivityCallback.isSaveButtonEnable(isSaveEnable())

            }.apply {
                backNow = false
                // Keeps a one-minute gap from the other date: with an end at 1,000,000 ms, the
                // start picker allows at most 940,000 ms, and with a start at 1,000,000 ms the end
                // picker allows no earlier than 1,060,000 ms.
                if (textView.id == mBinding.tvStartTime.id) {
                    selectEndDate?.apply {
                        setMaxTime(this.time - 60 * 1000)
                    }
                } else {
                    selectStartDate?.apply {
                        setMinTime(this.time + 60 * 1000)
                    }
                }
            }
            .build()
        datePicker.show()
    }

    override fun FragmentForumPkBinding.initView() {
        // A missing argument, or one of the wrong type, leaves editData null, so the form starts
        // empty and onSaveEdit creates a new record.
        arguments?.getSerializable("intent_edit_data")?.let {
            editData = it as? ForumActivityComponentDetailData
        }

        // Default times are now and the value from DateUtils.getSomedayDate for 7 and now; stored
        // times from editData replace them below.
        selectStartDate = Date(System.currentTimeMillis())

        selectEndDate = Date(
            DateUtils.getSomedayDate(7, System.currentTimeMillis())
        )

        editData?.apply {
            inputTitle.setText(title)
            // values below 1e12 are in seconds, otherwise milliseconds
            end_time?.apply {
                if (this > 0)
                    // For example, 1,700,000,000 is below the threshold, so it is read as seconds
                    // and becomes 1,700,000,000,000 ms; only positive values replace the defaults.
                    selectEndDate = if (this < 1000000000000) {
                        Date(this * 1000)
                    } else {
                        Date(this)
                    }
            }

            start_time?.apply {
                if (this > 0)
                    selectStartDate = if (this < 1000000000000) {
                        Date(this * 1000)
                    } else {
                        Date(this)
                    }
            }

            items?.apply {
                if (this.isNotEmpty()) {
                    if (this.size >= 1) {
                        this[0].options?.apply {
                            // Both option fields are filled only when the first question has at
                            // least two options; with one option they stay empty.
                            if (this.isNotEmpty() && this.size > 1) {
                                inputRed.setText(this[0]?.name)
                                inputBlue.setText(this[1]?.name)
                            }

                        }
                    }
                }
            }
        }

        // Both dates are non-null at this point, so both labels always get text and the time
        // checks in isSaveEnable pass once initView has run.
        if (selectEndDate != null) {
            tvEndTime.setText(
                DateUtils.simpleDateFormat.format(selectEndDate!!)
            )
        }

        if (selectStartDate != null) {
            tvStartTime.setText(
                DateUtils.simpleDateFormat.format(selectStartDate!!)
            )
        }

        inputTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Calls limitInputMaxLength with 30 on each change; the red and blue fields below
                // do the same.
                inputTitle.limitInputMaxLength(30)
            }

            override fun afterTextChanged(s: Editable?) {
                // Each field change re-evaluates the save button, so the host's button tracks the
                // form live.
                iForumActivityCallback.isSaveButtonEnable(isSaveEnable())
            }
        })

        inputRed.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            inputRed.limitInputMaxLength(30)
            }

            override fun afterTextChanged(s: Editable?) {
                iForumActivityCallback.isSaveButtonEnable(isSaveEnable())
            }
        })

        inputBlue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            inputBlue.limitInputMaxLength(30)
            }

            override fun afterTextChanged(s: Editable?) {
                iForumActivityCallback.isSaveButtonEnable(isSaveEnable())
            }
        })

        // Each time row opens the picker bound to its own label, and the label's id later decides
        // which date field is updated.
        clStart.setOnClickListener {
            showPicker(mBinding.tvStartTime)
        }

        clEnd.setOnClickListener {
            showPicker(mBinding.tvEndTime)
        }

        // Sets the initial button state after prefill, because the watchers added above only fire
        // on later edits.
        iForumActivityCallback.isSaveButtonEnable(isSaveEnable())


    }

}
