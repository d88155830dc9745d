/*
 * Wraps an OkHttp Call so a task can report whether its request started or was canceled, and can
 * cancel it; every method forwards to the call.
 */
package com.core.network.api;

import okhttp3.Call;

/**
 * The running HTTP call of a task.
 */
public class ApiCall {
    private final Call call;

    public ApiCall(Call call) {
        this.call = call;
    }

    public boolean isExecuted() {
        return call.isExecuted();
    }

    public boolean isCanceled() {
        return call.isCanceled();
    }

    public void cancel() {
        call.cancel();
    }
}
