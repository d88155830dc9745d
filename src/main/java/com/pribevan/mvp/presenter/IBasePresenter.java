package com.pribevan.mvp.presenter;

import com.core.network.BaseTask;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;

/**
 * Base presenter: runs tasks for its view v and hands each result to the view's method annotated
 * MvpNetResult(netRequestCode = code).
 */
public class IBasePresenter<V> {
    /**
     * Null until attachView. A task run before that gets a null view.
     */
    protected V v;

    public void attachView(V view) {
        v = view;
    }

    /**
     * filePath is null here, so the view's methods get no extra argument.
     */
    public void getHttpData(BaseTask task, int code) {
        CreateTaskFactory.createTask(v, task, code, null);
    }

    /** As getHttpData(task, code); the view's methods also get filePath as their last argument. */
    public void getHttpData(BaseTask task, String filePath, int code) {
        CreateTaskFactory.createTask(v, task, code, filePath);
    }
}
