/*
 * Non-cancellable progress DialogFragment showing one message. The text is kept in loadText so it
 * can be set before the view exists and applied in onCreateView, while setLoadText also updates a
 * view that is already showing.
 */
package com.tormenix.xsb_richEditText.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.pribevan.mvp.databinding.XsbViewDialogCustomProgressBinding

/**
 * 上传/发布进度弹窗，不可取消
 */
class ProgressDialog : DialogFragment() {

    private var binding: XsbViewDialogCustomProgressBinding? = null
    private var loadText: String? = null

    init {
        isCancelable = false
    }

    //显示前设置文字
    fun setLoadTextInit(text: String?) {
        loadText = text
    }

    fun setLoadText(text: String?) {
        loadText = text
        // binding is null before onCreateView and after onDestroyView, so at those times the text
        // is only stored.
        binding?.tvMessage?.text = text
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = XsbViewDialogCustomProgressBinding.inflate(inflater, container, false)
        b.tvMessage.text = loadText
        binding = b
        return b.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    //未显示或已保存状态时也可调用
    @Suppress("DEPRECATION")
    override fun dismiss() {
        // Checking fragmentManager first avoids dismissing a fragment that was never attached.
        if (fragmentManager != null) {
            dismissAllowingStateLoss()
        }
    }
}
