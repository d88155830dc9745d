package com.tormenix.forum_activity_component.http

/**
 * 组件服务的统一返回，失败原因在 info 或 message 里
 */
data class BaseResponse<T>(
    val status: Boolean = false,
    val info: String? = null,
    val message: String? = null,
    val data: T? = null
)
