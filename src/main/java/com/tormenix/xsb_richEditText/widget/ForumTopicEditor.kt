/*
 * Keeps an editable text field in the form of space-separated topic tags such as "#name ", and
 * suggests matching topics from the server. A TextWatcher handles each edit. Deleting a '#', a
 * space or the last character of a tag removes the whole tag. Inserted text is trimmed, given a
 * '#', kept apart from neighbouring tags by spaces and cut to the length limit. The index helpers
 * read the snapshot currentCharSequence, so callers refresh it first. Each programmatic edit
 * detaches the watcher and reattaches it afterwards, and requestInputHint shows or updates one
 * shared popup whose choice replaces the tag under the caret.
 */
package com.tormenix.xsb_richEditText.widget

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Log
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout

import com.core.network.BaseTask
import com.tormenix.xsb_richEditTex.databinding.ForumTopicEditorBinding
import com.tormenix.xsb_richEditText.api.NetApiInstance
import com.pribevan.utils.ToastUtils
import com.pribevan.xsb_core_net.NetGoCallBack
import com.pribevan.xsb_core_net.annotation.MvpNetResult
import com.pribevan.xsb_core_net.basebean.RT
import com.pribevan.xsb_core_net.factory.CreateTaskFactory

/**
 * Needs a context that is an Activity, because decorView casts it while the view is constructed.
 */
class ForumTopicEditor @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(
    context, attributeSet, defStyle
) {
    //最多选择几个话题
    val maxChooseSize = 50
    //话题字数限制
    val topicMaxLength = 50

    /**
     * Inflated with this view as parent and attached at once, so editText and inputHintPlaceHolder
     * exist before the init block adds listeners.
     */
    val mBinding: ForumTopicEditorBinding =
        ForumTopicEditorBinding.inflate(LayoutInflater.from(context), this, true)

    var forumTopicEditorListener: ForumTopicEditorListener? = null
    var editTextPosition = 0
    /**
     * Only one popup is kept. It is created on the first hint result while the keyboard height is
     * known, reused for later results, and set back to null when dismissed so the next result
     * creates a new one.
     */
    private var inputHintPopupWindow: ForumInputHintPopupWindow? = null
    /**
     * Must be set above zero by the host before a popup can open; while it is 0 the delayed show
     * step never creates one.
     */
    var keyboardHeight = 0
    /**
     * Set by beforeTextChanged when a deletion removes a whole tag, then read by afterTextChanged
     * to skip the hint request for that edit.
     */
    var isDeleteTopic = false
    /**
     * Passed to the popup only when it is created, so changing it does not affect a popup that is
     * already open.
     */
    var isEnableCreateNewTopic = true// 是否允许创建新话题（默认true）

    //当前输入框文字
    private var currentCharSequence: CharSequence = ""
    //是否用户手动输入（非程序添加输入）
    private var isInputByUser = true

    //获取当前页面decorView
    val decorView: View = (context as Activity).window.decorView

    /**
     * Held as a field so the callbacks can detach and reattach this same instance around their own
     * setText calls.
     */
    private var textWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Refreshes the shared snapshot after every change, so the index helpers see the final
            // text.
            currentCharSequence = mBinding.editText.text.toString()
            //非删除话题时，请求话题提示
            if (!isDeleteTopic) {
                requestInputHint()
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            if (s != null) {
                currentCharSequence = s
                //字数减少（删除字符）
                if (after == 0) {
                    // count characters starting at start are about to go. Only a one-character
                    // deletion can equal "#" or " ".
                    val delChar = s.subSequence(start, start + count)
                    // Detached before any rewrite; each branch below reattaches it before leaving.
                    mBinding.editText.removeTextChangedListener(textWatcher)
                    if (delChar.toString() == "#") {
                        //删除的是#号，整个话题一起删除
                        isDeleteTopic = true
                        // A '#' at the last index is a lone trailing marker, so the normal
                        // deletion goes ahead and there is no tag to remove.
                        if (start == currentCharSequence.length - 1) {
                            mBinding.editText.addTextChangedListener(textWatcher)
                            hideHintPopupWindow()
                            return
                        }
                        // The character at start is '#', so this returns the tag from start up to
                        // the next space, e.g. "#ab" for start 0 in "#ab #cd". The nearest '#'
                        // found below is start itself.
                        val currentTopic = getStartIndexOfTopic(start)
                        val firstDeleteTopicIndex = getStartIndexOfRecentTopic(start)
                        // removeIndex also drops the end index, so the trailing space goes with
                        // the tag: removeIndex(0, 3, "#ab #cd") gives "#cd".
                        val result = removeIndex(firstDeleteTopicIndex, firstDeleteTopicIndex+currentTopic.length, currentCharSequence)
                        mBinding.editText.setText(result)
                        // The caret stays where the removed topic started.
                        if (start <= mBinding.editText.length()) {
                            mBinding.editText.setSelection(start)
                        }
                        hideHintPopupWindow()
                    } else if (delChar.toString() == " " || isInTopicEnd(start)) {
                        isDeleteTopic = true
                        // Example: deleting the space at 3 in "#ab #cd" gives "#ab" here and the
                        // nearest '#' at 0. removeIndex(0, 3) then leaves "#cd", with the caret at
                        // 3 - 3 = 0.
                        val currentTopic = getEndIndexOfTopic(start)
                        val firstDeleteTopicIndex = getStartIndexOfRecentTopic(start)
                        val result = removeIndex(firstDeleteTopicIndex, firstDeleteTopicIndex+currentTopic.length, currentCharSequence)
                        mBinding.editText.setText(result)
                        // The caret moves back by the removed tag's length, but only when that
                        // position lands inside the new text.
                        if (start - currentTopic.length >= 0 && start - currentTopic.length < mBinding.editText.length()) {
                            mBinding.editText.setSelection(start - currentTopic.length)
                        }
                        hideHintPopupWindow()
                    } else {
                        // An ordinary deletion inside a tag is not rewritten, and the hint request
                        // in afterTextChanged still runs.
                        isDeleteTopic = false
                    }
                    mBinding.editText.addTextChangedListener(textWatcher)
                } else {
                    // Insertions and replacements clear the flag, so afterTextChanged requests
                    // hints again.
                    isDeleteTopic = false
                }
            }

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (s != null) {
                currentCharSequence = s
                // Only edits that grow the text are handled here; deletions are dealt with in
                // beforeTextChanged.
                if (count > before) {
                    //新增字数
                    var addString = s.subSequence(start, start + count).toString()
                    // Stays detached until the delayed reattach at the end of this branch, which
                    // also covers the rewrites in addTopicText and replaceCurrentInputTopic.
                    mBinding.editText.removeTextChangedListener(textWatcher)
                    //去除首尾空格和换行符
                    if (addString.contains(" ") || addString.contains("\n")) {
                        // trim removes outer spaces and newlines, and inner newlines are then
                        // dropped, but inner spaces are kept. This branch does not call
                        // addTopicText.
                        addString = addString.trim().replace("\n", "")
                        val result = StringBuilder(currentCharSequence)
                        result.replace(start, start + count, addString)
                        mBinding.editText.setText(result)
                        currentCharSequence = result
                        mBinding.editText.setSelection(start + addString.length)
                    } else {
                        //判断当前新增的字符串是否为空
                        val selectionStart = start + count
                        if (addString.isNotEmpty()) {
                            if (addString == "#") {
                                // Looks ahead only when the new '#' is not at the end of the text.
                                if (selectionStart < s.length) {
                                    //判断光标之后是否第一个还是#，如果是，则需要添加空格，防止同时添加两个相邻##
                                    val nextAddString =
                                        s.subSequence(
                                            selectionStart,
                                            start + count + count
                                        )
                                            .toString()
                                    if (nextAddString == "#") {
                                        //是连续添加的两个#号，需要添加空格
                                        val result = StringBuilder(currentCharSequence)
                                        // Puts a space right after the new '#', so "#" typed
                                        // before "#" becomes "# #" with the caret between them.
                                        result.replace(start, start + count, addString + " ")
                                        mBinding.editText.setText(result)
                                        currentCharSequence = result
                                        mBinding.editText.setSelection(start + count)
                                        // addString is widened so that addTopicText and the caret
                                        // arithmetic below count the added space.
                                        addString = "$addString "
                                    }
                                }
                                // A typed '#' opens suggestions at once for the tag now under the
                                // caret.
                                requestInputHint()
                            }
                            // Every non-empty insertion without blanks goes through addTopicText,
                            // which handles the '#' prefix, spacing and the topic-count limit.
                            addTopicText(addString, start)
                        }

                    }
                    //判断是否到最大字符
                    val currentTopicName = getCurrentInputTopic()
                    // The tag includes its '#'. A 51-character name gives length 52 here and is
                    // cut with substring(0, 51) to '#' plus 50 characters;
                    // replaceCurrentInputTopic then adds a trailing space.
                    if (currentTopicName.length > topicMaxLength) {
                        val inputTopic =
                            currentTopicName.substring(0, topicMaxLength + 1)
                        replaceCurrentInputTopic(inputTopic)

                        // If the inserted text reaches past the cut tag, the caret goes to the end
                        // of the rewritten tag, found from the nearest '#' before the caret.
                        // Otherwise it goes right after the inserted text.
                        val resultSelectionStart =
                            if (start + addString.length > inputTopic.length) {
                                val firstDoubleAddTopicIndex = getStartIndexOfRecentTopic(
                                    mBinding.editText.selectionStart
                                )
                                firstDoubleAddTopicIndex + inputTopic.length
                            } else {
                                start + addString.length
                            }
                        //兼容一次性添加多个字后到达最大字符时，自动添加空格
                        mBinding.editText.removeTextChangedListener(textWatcher)
                        mBinding.editText.setSelection(resultSelectionStart)
                    }
                    // Reattaching after 20 ms on a Handler for the current looper keeps the
                    // watcher off while the rewrites above settle. Edits made within that window
                    // are not processed by it.
                    Handler().postDelayed(object : Runnable {
                        override fun run() {
                            //延迟重新添加输入监听
                            mBinding.editText.addTextChangedListener(textWatcher)
                        }
                    }, 20)
                }
            }
        }
    }

    init {
        //输入框监听
        mBinding.editText.addTextChangedListener(textWatcher)
        // The host is told of every focus change; losing focus also closes the suggestion popup.
        mBinding.editText.onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
            forumTopicEditorListener?.onEditTextFocus(hasFocus)
            if (!hasFocus) {
                hideHintPopupWindow()
            }
        }
        //禁用长按选择菜单
        mBinding.editText.customSelectionActionModeCallback = object : ActionMode.Callback {
            // Returning false cancels the action mode, so a long-press selection shows no cut,
            // copy or paste menu.
            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = false

            override fun onDestroyActionMode(mode: ActionMode?) {
            }
        }
    }

    //在指定位置添加特定字符char
    private fun addTopicText(addedText: CharSequence, start: Int) {
        // Text starting with '#', whether typed or from addFullTopic, is checked against the topic
        // limit and spaced from its neighbours. Other text is turned into a tag or joined to the
        // current one.
        if (addedText.startsWith("#")) {
            //判断要添加话题是否已达上限
            if (isReachMaxTopics()) {
                // removeIndex includes its end index, so start + length - 1 removes exactly the
                // added text. The method then returns without notifying the listener.
                val result = removeIndex(
                    start,
                    start + addedText.length - 1,
                    currentCharSequence
                )
                mBinding.editText.setText(result)
                mBinding.editText.setSelection(start)
                return
            } else {
                // Checks the characters just after and just before the added text only when at
                // least two characters follow it.
                if (currentCharSequence.length > start + addedText.length + 1) {
                    val nextAddString =
                        currentCharSequence.subSequence(start + addedText.length, start + addedText.length + 1)
                            .toString()
                    val lastAddString =
                        if (start > 0) {
                            currentCharSequence.subSequence(start - 1, start).toString()
                        } else {
                            ""
                        }
                    // If a '#' sits right after or right before the new tag, a space is inserted
                    // after the tag to keep them apart.
                    if (nextAddString == "#" || lastAddString == "#") {
                        //如果添加结束后，还有字符串要补全空格
                        val resultString = StringBuilder(currentCharSequence)
                        resultString.insert(start + addedText.length, " ")
                        mBinding.editText.setText(resultString)
                        mBinding.editText.setSelection(start + addedText.length)
                        currentCharSequence = resultString
                    }
                }
                if (start > 0) {
                    val addTopicString =
                        currentCharSequence.subSequence(start - 1, start).toString()
                    // A tag typed against preceding text gets a separating space before it;
                    // currentCharSequence is not refreshed after this insert.
                    if (addTopicString != " ") {
                        val resultString = StringBuilder(currentCharSequence)
                        resultString.insert(start, " ")
                        mBinding.editText.text = resultString
                    }
                    // The caret goes after the tag plus one separator, capped at the text length.
                    mBinding.editText.setSelection(
                        if (start + addedText.length + 1 > mBinding.editText.text!!.length) {
                            mBinding.editText.text!!.length
                        } else {
                            start + addedText.length + 1
                        }
                    )
                }
            }
        } else {
            if (start > 0) {
                // Text typed right after a space starts a new tag, so a '#' is put in front of it
                // and the caret moves past both the text and the added '#'.
                if (currentCharSequence.subSequence(start - 1, start).toString() == " ") {
                    val resultString = StringBuilder(currentCharSequence)
                    resultString.insert(start, "#")
                    mBinding.editText.text = resultString
                    mBinding.editText.setSelection(start + addedText.length + 1)
                }
                // The snapshot is refreshed so the check below sees any '#' just inserted.
                currentCharSequence = mBinding.editText.text.toString()
                //光标后紧跟#号时，补上#号并用空格隔开
                val selectionStart = mBinding.editText.selectionStart
                // If the caret sits right before a '#', the typed text would run into the next
                // tag. It therefore gets a '#' in front and a space inserted at the caret.
                if (selectionStart < mBinding.editText.text!!.length &&
                    currentCharSequence.subSequence(selectionStart, selectionStart + 1).toString() == "#"
                ) {
                    val resultString = StringBuilder(currentCharSequence)
                    // A '#' already put before the text above is not added twice.
                    if (resultString[start] != '#') resultString.insert(start, "#")
                    mBinding.editText.text = resultString
                    mBinding.editText.setSelection(start + addedText.length + 1)

                    val resultPlusSpace = StringBuilder(resultString)
                    resultPlusSpace.insert(mBinding.editText.selectionStart, " ")
                    mBinding.editText.text = resultPlusSpace
                    mBinding.editText.setSelection(start + addedText.length + 1)

                    currentCharSequence = resultPlusSpace
                }
            } else {
                // Text typed at index 0 becomes a tag by prefixing '#', unless the field already
                // begins with one; the caret goes to the end.
                if (!currentCharSequence.toString().startsWith("#")) {
                    val resultString = StringBuilder(currentCharSequence)
                    resultString.insert(0, "#")
                    mBinding.editText.text = resultString
                    mBinding.editText.setSelection(mBinding.editText.text!!.length)
                }
            }
            // Hints are requested only for typed text; addFullTopic clears isInputByUser so that
            // its own insertion starts no search.
            if (isInputByUser) {
                requestInputHint()
            }
        }
        // Reports the tag at start, e.g. "#cd" for start 4 in "#ab #cd". This runs on every path
        // except the one rejected at the topic limit.
        forumTopicEditorListener?.onTextWatcher(getRecentIndexOfTopic(start))
    }

    //获取当前指定位置最靠近的topic
    private fun getRecentIndexOfTopic(startIndex: Int): String {
        // Index of the last '#' at or before startIndex, or -1 if there is none.
        val firstDeleteIndex = getStartIndexOfRecentTopic(startIndex)

        // When a '#' is found, the tag runs from it to the next space. Text with no '#' at or
        // before the index is treated as one tag, e.g. "ab" gives "#ab".
        return if (firstDeleteIndex >= 0) {
            getStartIndexOfTopic(firstDeleteIndex)
            // 如果第一次的时候，用户是直接输入#号而不是点话题来的，需要主动在前面添加#
        } else if (currentCharSequence.isNotEmpty()) {
            "#$currentCharSequence"
        } else {
            ""
        }
    }

    //获取已添加话题
    private fun getTopicArray() = mBinding.editText.text.toString()
        .split(" ")
        .map {
            // Splits the live text, not the snapshot, on single spaces. Empty items from double
            // spaces and lone '#' items are removed, e.g. "#ab  # #cd" gives ["#ab", "#cd"].
            it.trim()
        }.toMutableList().apply {
            this.removeAll { it == "#" }
            this.removeAll { it == "" }
        }

    //判断在指定位置是否在话题结尾（用于删除）
    private fun isInTopicEnd(start: Int): Boolean {
        // A tag's last index is its '#' index plus its length minus one. In "#ab #cd", start 2
        // gives "#ab" at 0 and an end of 0 + 3 - 1 = 2, so the result is true; start 3, the space,
        // gives false.
        val currentTopic = getRecentIndexOfTopic(start)
        val firstDeletIndex = getStartIndexOfRecentTopic(start)
        val topicEndIndex = firstDeletIndex + currentTopic.length - 1
        return start == topicEndIndex
    }

    //通过修改输入框，替换当前输入的话题
    private fun replaceCurrentInputTopic(currentTopic: String) {
        // Normalised to "#name " so that the replacement brings its own separator.
        var inputTopic = currentTopic
        if (!inputTopic.startsWith("#")) {
            inputTopic = "#$inputTopic"
        }
        if (!inputTopic.endsWith(" ")) {
            inputTopic += " "
        }
        // Refreshed from the live text because the helpers below read the snapshot.
        currentCharSequence = mBinding.editText.text.toString()
        val currentInputTopic = getCurrentInputTopic()
        val firstDeleteIndex = getStartIndexOfRecentTopic(mBinding.editText.selectionStart)
        // If there is no '#' at or before the caret, nothing is replaced.
        if (firstDeleteIndex >= 0) {
            // Removes the old tag plus the character after it, then inserts the normalised tag at
            // the same index. With "#ab" and the caret at 3, choosing "abc" yields "#abc " and
            // caret 5.
            val deletePreString =
                removeIndex(
                    firstDeleteIndex,
                    firstDeleteIndex + currentInputTopic.length,
                    mBinding.editText.text!!
                )
            val result = StringBuilder(deletePreString)
            result.insert(firstDeleteIndex, inputTopic)
            mBinding.editText.removeTextChangedListener(textWatcher)
            mBinding.editText.text = result
            // An out-of-range caret position is logged instead of thrown.
            try {
                mBinding.editText.setSelection(firstDeleteIndex + inputTopic.length)
            } catch (e: IndexOutOfBoundsException) {
                Log.e("IndexOutOfBoundsException:", e.toString())
            }
            mBinding.editText.addTextChangedListener(textWatcher)
        }
    }

    //添加完整话题
    fun addFullTopic(topicText: String?) {
        // A null topic is ignored.
        if (topicText != null) {
            if (mBinding.editText.text != null && mBinding.editText.text!!.isNotEmpty()) {
                // The topic is always appended at the end. The caret moves there first, so
                // selectionStart below is 0 only when the field is empty.
                mBinding.editText.setSelection(mBinding.editText.text!!.length)
            }
            var addTopicWord = topicText
            if (!addTopicWord.startsWith("#")) {
                addTopicWord = "#$addTopicWord"
            }
            // A bare "#" gets no space, so the caret stays after it for typing a name.
            if (!addTopicWord.endsWith(" ") && addTopicWord != "#") {
                addTopicWord += " "
            }

            //防止重复添加已添加过的话题
            if (getTopicArray().contains(addTopicWord.trim())) {
                // The comparison uses the trimmed tag with its '#', matching the items of
                // getTopicArray. A bare "#" is never in that list, so it never counts as a
                // duplicate.
                return
            }

            //判断是否到达最大输入数目
            if (isReachMaxTopics()) {
                return
            }
            mBinding.editText.removeTextChangedListener(textWatcher)
            // isInputByUser is false only during this insertion, which stops addTopicText from
            // requesting hints; it is set back at the end.
            isInputByUser = false
            if (mBinding.editText.selectionStart == 0) {
                mBinding.editText.setText(addTopicWord)
                mBinding.editText.setSelection(mBinding.editText.text!!.length)
            } else {
                val resultString = StringBuilder(mBinding.editText.text.toString())
                val selectionStart = mBinding.editText.selectionStart
                resultString.insert(selectionStart, addTopicWord)
                mBinding.editText.setText(resultString)
                currentCharSequence = resultString
                // The snapshot is updated before addTopicText because its index checks read it;
                // spacing against the previous tag is added there.
                addTopicText(addTopicWord, selectionStart)
            }
            mBinding.editText.addTextChangedListener(textWatcher)
            mBinding.editText.requestFocus()
            // Only a bare "#" opens suggestions here, with an empty query.
            if (addTopicWord == "#") {
                requestInputHint()
            }
            isInputByUser = true
        }
    }

    //获取当前输入内容（用于输入#时，即时搜索关键字）
    fun getCurrentInputTopic(): String {
        // The tag under the caret, running from the nearest '#' at or before it to the next space.
        return getRecentIndexOfTopic(mBinding.editText.selectionStart)
    }

    //获取指定下标向前第一个#号到下标的话题为结束
    fun getEndIndexOfTopic(endIndex: Int): String {
        val end: Int
        when {
            //如果是选中的是最后一个下标
            endIndex == currentCharSequence.length - 1 -> {
                end = currentCharSequence.length
            }
            // At a tag's last character the range includes that character. Otherwise it stops just
            // before endIndex, e.g. before the space at 3 in "#ab #cd", giving "#ab".
            isInTopicEnd(endIndex) -> {
                //如果选中的是当前话题最后的下标
                end = endIndex + 1
            }
            else -> {
                end = endIndex
            }
        }
        var lastTopicIndex = -1
        var currentIndex = 0
        // Scans [0, end) for the last '#' and returns "" when there is none.
        currentCharSequence.subSequence(0, end).forEach {
            if (it.toString() == "#") {
                lastTopicIndex = currentIndex
            }
            currentIndex++
        }

        if (lastTopicIndex >= 0) {
            return currentCharSequence.subSequence(lastTopicIndex, end).toString()
        }

        return ""
    }

    //返回最靠近的上一个#号的下标
    fun getStartIndexOfRecentTopic(startIndex: Int): Int {
        // Scans the snapshot up to and including startIndex and keeps the last '#' seen. In "#ab
        // #cd", index 5 gives 4 and index 2 gives 0; text without '#' gives -1. An index past the
        // end scans the whole text.
        var firstDeleteIndex = -1
        var currentIndex = 0
        for (c in currentCharSequence) {
            if (c.toString() == "#") {
                firstDeleteIndex = currentIndex
            }
            if (currentIndex == startIndex) break
            currentIndex++
        }

        return firstDeleteIndex
    }

    //根据下标获取对应的话题名，以最靠近右边空格为截止界限
    fun getStartIndexOfTopic(startIndex: Int): String {
        // Takes characters from startIndex up to, but not including, the first space. In "#ab
        // #cd", index 0 gives "#ab" and index 4 gives "#cd"; a lone trailing '#' gives "".
        val subSequence = currentCharSequence.subSequence(startIndex, currentCharSequence.length)
        if (subSequence.toString() != "#") {
            var firstNoTopicIndex = startIndex
            for (c in subSequence) {
                if (c.toString() == " ") {
                    break
                }
                if (firstNoTopicIndex < currentCharSequence.length) {
                    firstNoTopicIndex++
                }
            }
            if (firstNoTopicIndex <= currentCharSequence.length) {
                return currentCharSequence.subSequence(startIndex, firstNoTopicIndex).toString()
            }
        }


        return ""
    }

    fun getHasChooseTopicIds(): List<String> {
        // Topic ids are the tags in text order with one leading '#' removed, e.g. "#ab #cd" gives
        // ["ab", "cd"].
        return getTopicArray().toMutableList().mapIndexed { _, s ->
            //去掉开头的#号作为话题id
            var topicId = s
            if (topicId.startsWith("#")) {
                topicId = topicId.substring(1, topicId.length)
            }
            topicId
        }
    }

    //关闭弹窗
    fun hideHintPopupWindow() {
        // Tells the host first, then dismisses and drops the popup so the next hint result builds
        // a new one, and hides the placeholder shown for it.
        forumTopicEditorListener?.onShowInputHintPop(false)
        inputHintPopupWindow?.dismiss()
        inputHintPopupWindow = null
        mBinding.inputHintPlaceHolder.visibility = View.GONE
    }

    //判断是否已达到话题最大数量
    fun isReachMaxTopics(): Boolean {
        // Counts tags in the live text. Reaching maxChooseSize also shows a toast, so each call at
        // the limit shows it again.
        val editTexts = getTopicArray()
        if (editTexts.size >= maxChooseSize) {
            ToastUtils.show(context, "话题数量已达上限")
            return true
        }
        return false
    }

    //删除指定位置的字符，包含指定下标的字符
    fun removeIndex(start: Int, end: Int, charSequence: CharSequence): CharSequence {
        // Removes the inclusive range [start, end] and keeps [0, start) and (end, length):
        // removeIndex(0, 3, "#ab #cd") gives "#cd". Out-of-range bounds return the input
        // unchanged, and end == length removes through the end.
        if (start >= 0 && end <= charSequence.length) {
            val beforeDelete = charSequence.subSequence(0, start).toString()
            val afterDelete = if (end + 1 <= charSequence.length) {
                charSequence.subSequence(end + 1, charSequence.length)
            } else {
                ""
            }
            return "$beforeDelete$afterDelete"
        }
        return charSequence
    }

    //请求提示话题列表
    fun requestInputHint() {

        // The query is the tag under the caret with every '#' removed and then trimmed, so a bare
        // "#" searches with an empty name.
        val currentTopicName = getCurrentInputTopic()
        val searchTopicName = currentTopicName.replace("#", "").trim()

        val task: BaseTask<RT<List<ForumTopicBean>>> = NetApiInstance.netApi.getTopicList(searchTopicName)

        CreateTaskFactory.createTask(object : NetGoCallBack() {

            @MvpNetResult
            fun onNetSuccess(t: Any?) {
                val topicList = t as List<ForumTopicBean>?

                val addTopicListData = mutableListOf<ForumTopicBean>()

                // An extra first entry carrying the typed tag, with its '#', is offered only when
                // the query is non-empty and no result has exactly that name.
                val hasSearchTopic = if (searchTopicName.isEmpty()) {
                    false
                } else {
                    val hasSameContentInTopic = topicList?.find { it.topicName == searchTopicName } != null
                    !hasSameContentInTopic
                }

                if (hasSearchTopic) {
                    //添加搜索列表词条
                    val searchTopicItem = ForumTopicBean()
                    searchTopicItem.topicName = currentTopicName
                    addTopicListData.add(searchTopicItem)
                }
                if (topicList != null && topicList.isNotEmpty()) {
                    addTopicListData.addAll(topicList)
                }
                // If there are any entries, the placeholder shows at once and the popup follows
                // 100 ms later; an empty list hides both.
                if (addTopicListData.isNotEmpty()) {
                    mBinding.inputHintPlaceHolder.visibility = View.VISIBLE
                    //延迟显示话题提示弹窗
                    Handler().postDelayed(object : Runnable {
                        override fun run() {
                            // A popup is created only if none is open and the keyboard height is
                            // known. Otherwise the open popup, if there is one, just receives the
                            // new list.
                            if (inputHintPopupWindow == null && keyboardHeight > 0) {
                                //共用话题选择PopupWindow，只更新，不销毁
                                inputHintPopupWindow =
                                    ForumInputHintPopupWindow.showForumInputHintPopupWindow(
                                        isEnableCreateNewTopic,
                                        decorView,
                                        keyboardHeight,
                                        context,
                                        object : ForumInputHintPopupWindow.InputHintPopupCallback {
                                            // Keeps this view's state in step when the popup
                                            // closes on its own.
                                            override fun onDismiss() {
                                                forumTopicEditorListener?.onShowInputHintPop(false)
                                                mBinding.inputHintPlaceHolder.visibility = View.GONE
                                                inputHintPopupWindow = null
                                            }

                                            override fun onEnsure(
                                                selectedKeyword: ForumTopicBean,
                                                deepClickPosition: Int
                                            ) {
                                                // Choosing an entry rewrites the tag under the caret
                                                // as "#name ", and the added space ends that tag.
                                                replaceCurrentInputTopic(selectedKeyword.topicName)
                                            }

                                            override fun onTurnToSearchTopic() {
                                                forumTopicEditorListener?.onTurnToSearchTopic()
                                            }

                                        }
                                    )
                                forumTopicEditorListener?.onShowInputHintPop(true)
                                inputHintPopupWindow?.onUpdateInput(addTopicListData)
                            } else {
                                inputHintPopupWindow?.onUpdateInput(addTopicListData)
                            }
                        }
                    }, 100)

                } else {
                    hideHintPopupWindow()
                }
            }

            // Does nothing, so a failed request leaves the popup and placeholder as they were.
            @MvpNetResult(isSuccess = false)
            fun onFail(errMsg: String?, code: Int) {

            }
        }, task, 0)
    }
}
