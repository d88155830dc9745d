package com.tormenix.xsb_richEditText.ext

import com.tormenix.xsb_richEditText.publishTypeConfig

/**
 * 无圈子或圈子未设置时是否允许音频，未获取配置时允许
 */
fun getDefaultSubjectIsAllowAudio(): Boolean = (publishTypeConfig?.allowAudio ?: 1) == 1

/**
 * 发帖是否必须选择圈子
 */
fun isPublishRequiredSubject(): Boolean = publishTypeConfig?.subjectRequired == 1
