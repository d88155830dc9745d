/*
 * Debounces clicks: a click within getClickInterval() ms of the last accepted one goes to
 * onRapidClick; otherwise it is accepted, stamped, and sent to onFilteredClick, or to
 * onFilteredClickAt when clickPosition is not -1.
 */
package com.tormenix.utils;

import android.view.View;

public class ForbidClickListener implements View.OnClickListener {
    private final static int clickIntervalMs = 1000;
    private long lastClickTime;
    private int clickPosition = -1;

    @Override
    public void onClick(View v) {
        long curTime = System.currentTimeMillis();
        if (curTime - lastClickTime < getClickInterval()) {
            onRapidClick();
        } else {
            // Only accepted clicks move the stamp, which starts at 0 so the first click passes:
            // with 1000 ms, clicks at 5000, 5600 and 6100 give accept, rapid, accept.
            lastClickTime = curTime;
            if (clickPosition == -1) {
                onFilteredClick(v);
            } else {
                onFilteredClickAt(v, clickPosition);
            }
        }
    }

    // 需要防抖的 click
    protected void onFilteredClick(View v) {
    }

    // 需要防抖过滤的带 position postion
    protected void onFilteredClickAt(View v, int position) {
    }

    // 过滤点击时间间隔
    protected int getClickInterval() {
        return clickIntervalMs;
    }

    protected void onRapidClick() {
    }
}
