package com.pribevan.mvp.utils

import com.pribevan.mvp.R
import com.pribevan.xsb_core_net.application.XSBCoreApplication

/**
 * 圈子选择入口文字，如"选择圈子"
 */
fun getOldSelectTopicText(): String? = XSBCoreApplication.getInstance()?.getString(R.string.forum_select_topic_text)

/**
 * 圈子默认图标（url或资源id）
 */
fun getOldSelectTopicIconNormal(): Any? = R.drawable.ic_forum_topic
