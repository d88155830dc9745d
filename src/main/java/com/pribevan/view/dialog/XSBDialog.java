/*
 * A Dialog that keeps its title, message and two button labels from construction and binds them to
 * the confirm layout in onCreate. Both buttons go through click, which passes the dialog and a
 * flag telling right from left to the single listener set with setOnButtonClickListener.
 */
package com.pribevan.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pribevan.mvp.R;

/**
 * Confirm dialog: optional title, the message, a left and a right button. A tap only calls the
 * listener; the listener dismisses.
 */
public class XSBDialog extends Dialog {
    private final String title, content, left, right;
    /**
     * May stay null; a tap on either button then does nothing.
     */
    private OnClickListener listener;

    private XSBDialog(@NonNull Context context, String title, String content, String left, String right) {
        super(context);
        this.title = title;
        this.content = content;
        this.left = left;
        this.right = right;
    }

    /**
     * The constructor is private, so this factory is the way to create the dialog.
     */
    public static XSBDialog newInstance(Context context, String title, String content, String left, String right) {
        return new XSBDialog(context, title, content, left, right);
    }

    /**
     * Returns the dialog itself, typed as Dialog, so show() can be chained onto the call.
     */
    public Dialog setOnButtonClickListener(OnClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features can't be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.xsb_view_dialog_confirm);
        TextView tvTitle = findViewById(R.id.tv_dialog_title);
        // A null or empty title hides the title view.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        tvTitle.setText(title);
        ((TextView) findViewById(R.id.tv_dialog_content)).setText(content);
        TextView tvLeft = findViewById(R.id.tv_dialog_left);
        tvLeft.setText(left);
        tvLeft.setOnClickListener(v -> click(false));
        TextView tvRight = findViewById(R.id.tv_dialog_right);
        tvRight.setText(right);
        tvRight.setOnClickListener(v -> click(true));
    }

    /**
     * Shared by both buttons: isRight is false for the left button and true for the right.
     */
    private void click(boolean isRight) {
        if (listener != null) {
            listener.onClick(this, isRight);
        }
    }

    public interface OnClickListener {
        void onClick(Dialog dlg, boolean isRight);
    }
}
