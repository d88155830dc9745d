/*
 * Builds a vote activity from a title, a start and end time and a list of questions held in a
 * ForumVoteQuestionAdapter. initView fills the fields from the "intent_edit_data" argument, or
 * from defaults of now and DateUtils.getSomedayDate(7, now). It then wires the title watcher, the
 * two picker rows and the adapter, and each of them reports isSaveEnable() to
 * iForumActivityCallback. onSaveEdit checks the same inputs, writes them into editData and returns
 * it to the host activity with RESULT_OK, so initView must run first because both methods read
 * adapter.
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
import com.tormenix.forum_activity_component.adapter.ForumVoteQuestionAdapter
import com.tormenix.forum_activity_component.base.BaseUIFragment
import com.tormenix.forum_activity_component.data.ForumActivityComponentDetailData
import com.tormenix.forum_activity_component.data.ForumVoteQuestionData
import com.tormenix.forum_activity_component.data.createNewQuestion
import com.tormenix.forum_activity_component.databinding.FragmentForumVoteBinding
import com.tormenix.forum_activity_component.ext.limitInputMaxLength
import com.tormenix.forum_activity_component.ext.questionMaxCount
import com.tormenix.forum_activity_component.ext.selectorMaxCount
import com.tormenix.forum_activity_component.ext.showToast
import com.tormenix.forum_activity_component.utils.DateUtils
import java.util.Date

class ForumVoteFragment :
    BaseUIFragment<FragmentForumVoteBinding>(), IForumActivityFragment {
    // Set by the host, also after the system has recreated the fragment.
    override lateinit var iForumActivityCallback: IForumActivityCallback

    /**
     * Assigned only in initView, so isSaveEnable and onSaveEdit throw
     * UninitializedPropertyAccessException if called before it.
     */
    lateinit var adapter: ForumVoteQuestionAdapter
    /**
     * Null means a new activity, and onSaveEdit creates the object then; an object passed in
     * through the arguments is changed in place and returned.
     */
    var editData: ForumActivityComponentDetailData? = null
    /**
     * Both dates are set in initView and changed by the picker; onSaveEdit dereferences them with
     * !!, so it relies on initView having run.
     */
    var selectStartDate: Date? = null
    var selectEndDate: Date? = null
    /**
     * Submitted to the adapter once in initView; after that adapter.currentList is the source of
     * the questions.
     */
    private var questionArray: List<ForumVoteQuestionData> = ArrayList()
    /**
     * Gives true only for a non-empty title, non-empty start time text and adapter.isAllEdited();
     * question counts and date order are checked only in onSaveEdit, so the button can be enabled
     * while saving still shows a toast.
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
        if (!adapter.isAllEdited()) {
            return false
        }
        return true
    }


    /**
     * The checks run in order and stop at the first failure with a toast, and editData is
     * untouched until all of them pass.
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
        if (!adapter.isAllEdited()) {
            requireActivity().showToast("请填写正确数据")
            return
        }
       val questionList = adapter.currentList
        if (questionList.size > questionMaxCount) {
            requireActivity().showToast("题目过多：题目最多${questionMaxCount}条，请删除后提交")
            return
        }
        // forEach is inline, so the return inside it leaves onSaveEdit itself; a question with
        // null options counts as zero options.
        questionList.forEach {
            val selectorList = it.options
            if ((selectorList?.size ?: 0) > selectorMaxCount) {
                requireActivity().showToast("选项过多：选项最多${selectorMaxCount}条，请删除后提交")
                return
            }
        }
        // Equal start and end times are rejected as well.
        if (selectStartDate!!.time >= selectEndDate!!.time) {
            requireActivity().showToast("结束时间必须大于开始时间")
            return
        }
        if (editData == null) {
            editData = ForumActivityComponentDetailData()
        }
        // The fixed values below are written on every save and replace whatever the edited object
        // held.
        editData?.apply {
            title = mBinding.inputTitle.text.toString()
            activity_type = Constant.ForumComponentType.VOTE.number
            default_template = 3
            start_time = selectStartDate!!.time
            end_time = selectEndDate!!.time
            items = adapter.currentList
            only_client = 1
            vote_type = 1
            allow_guest = 0
            show_result_num = 1
            limit_type = 2
            limit_type_value = 0
            min_votes = 0
            max_votes = 0
            order_rule = 0
            status = 1
            // Throws ClassCastException if the fragment is hosted by any other activity.
            requestActivityComponent = (requireActivity() as ForumVotePkActivity).requestActivityComponent
        }
        // The caller reads the result under this key.
        val extras = bundleOf(Pair("intent_vote_input_result", editData))
        val newIntent = Intent()
        newIntent.putExtras(extras)
        requireActivity().setResult(Activity.RESULT_OK, newIntent)
        requireActivity().finish()
    }

    /**
     * One dialog serves both rows, and the view id decides which date the chosen time goes to.
     */
    fun showPicker(textView: TextView) {
        CardDatePickerDialog.builder(requireActivity()).setDisplayType(
            mutableListOf(
                0,
                1,
                2,
                3,
                4
            )
        ).setThemeColor(resources.getColor(R.color.color_normal_theme)).setOnChoose {
            if (textView.id == mBinding.tvStartTime.id) {
                selectStartDate = Date(it)
            } else {
                selectEndDate = Date(it)
            }
            textView.text = DateUtils.formatDate(Date(it))
            iForumActivityCallback.isSaveButtonEnable(isSaveEnable())
        }.apply {
            // The limits keep a one-minute gap: with the end at 12:00 the start can be at most
            // 11:59, and with the start at 12:00 the end must be at least 12:01.
            this.backNow = false
            if (textView.id == mBinding.tvStartTime.id) {//开始时间
                if (selectEndDate != null) {
                    this.setMaxTime(selectEndDate!!.time - 1 * 60 * 1000)
                }
            } else {//结束时间
                if (selectStartDate != null) {
                    this.setMinTime(selectStartDate!!.time + 1 * 60 * 1000)
                }
            }
        }.build().show()
    }

    override fun initRequestData() {
    }

    override fun FragmentForumVoteBinding.initView() {
        val binding = this
        arguments?.apply {
            // as? leaves editData null when the argument is of another type.
            this.getSerializable("intent_edit_data")?.let {
                editData = it as? ForumActivityComponentDetailData
            }
        }
        selectStartDate = Date(System.currentTimeMillis())
        selectEndDate = Date(DateUtils.getSomedayDate(7, System.currentTimeMillis()))
        editData?.apply {
            binding.inputTitle.setText(this.title)
            // values below 1000000000000 are in seconds, otherwise milliseconds
            if (this.end_time != null && this.end_time!! > 0) {
                // For example, an end_time of 1700000000 becomes Date(1700000000000).
                selectEndDate =  if(this.end_time!!>=1000000000000) Date(this.end_time!!)else Date(this.end_time!!*1000)
            }
            if (this.start_time != null && this.start_time!! > 0) {
                selectStartDate = if(this.start_time!!>=1000000000000) Date(this.start_time!!)else Date(this.start_time!!*1000)
            }
            // Empty or null items leave questionArray empty, and the check below then replaces it
            // with one new question.
            if (!this.items.isNullOrEmpty()){
                questionArray = this.items!!
            }
        }
        selectEndDate?.apply {
            binding.tvEndTime.text = DateUtils.simpleDateFormat.format(this)
        }
        selectStartDate?.apply {
            binding.tvStartTime.text = DateUtils.simpleDateFormat.format(this)
        }
        binding.inputTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Runs on every text change, with 30 as the limit.
                binding.inputTitle.limitInputMaxLength(30)
            }

            override fun afterTextChanged(s: Editable?) {
                iForumActivityCallback.isSaveButtonEnable(isSaveEnable())
            }

        })
        binding.clStart.setOnClickListener {
            showPicker(binding.tvStartTime)
        }
        binding.clEnd.setOnClickListener {
            showPicker(binding.tvEndTime)
        }
        // The callback re-checks the save state when a question or its options are edited.
        adapter = ForumVoteQuestionAdapter{
            iForumActivityCallback.isSaveButtonEnable(isSaveEnable())
        }
        if (questionArray.isNullOrEmpty()) {
            questionArray = mutableListOf(createNewQuestion())
        }
        adapter.submitList(questionArray)
        binding.rvQuestions.adapter = adapter
        // Reports the initial state once every field has been filled.
        iForumActivityCallback.isSaveButtonEnable(isSaveEnable())
    }

}
