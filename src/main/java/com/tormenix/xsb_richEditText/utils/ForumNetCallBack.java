/*
 * Serves as the base callback for publish requests. fail is annotated as the failure handler for
 * request code 0, and its empty body is meant for subclasses to override. createPublishTask also
 * calls it directly with code -1.
 */
package com.tormenix.xsb_richEditText.utils;

import com.pribevan.xsb_core_net.NetGoCallBack;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;

/**
 * 发帖请求回调，成功方法由子类以@MvpNetResult声明
 */
public class ForumNetCallBack extends NetGoCallBack {

	@MvpNetResult(isSuccess = false, netRequestCode = 0)
	public void fail(String msg, int code) {
	}
}
