/*
 * Wraps the forum component HTTP service for vote and PK activity components: it logs in, loads
 * one component's detail, lists the user's components, loads a default vote, publishes or updates
 * a vote, and deletes one. The shared state is Constant.app_id and Constant.session_id. getSession
 * and getActivityComponentDetail write them, and the delete, list, default and upload calls read
 * them, so one of the writers must run first. The callback-style methods run inside viewModelScope
 * and report through their callback. The suspend methods throw instead. Every failed status
 * becomes an Exception whose text is info when that is non-empty, otherwise message, otherwise "".
 */
package com.tormenix.forum_activity_component

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.tormenix.forum_activity_component.data.ForumActivityComponentDetailData
import com.tormenix.forum_activity_component.data.ForumComponentListResponse
import com.tormenix.forum_activity_component.data.ForumComponentLoginResponse
import com.tormenix.forum_activity_component.data.ForumVoteDetailResponse
import com.tormenix.forum_activity_component.data.ForumVotePublishResponse
import com.tormenix.forum_activity_component.data.UploadActivityComponentData
import com.tormenix.forum_activity_component.http.getApiService
import kotlinx.coroutines.launch

/**
 * Keeps no fields of its own, so every instance reads and writes the same ids in Constant.
 */
class ForumActivityComponentViewModel : ViewModel() {

    // 删除投票
    fun deleteActivityComponent(
        activity_id: String? = null,
        deleteResultCallback: (deleteSuccess: Boolean) -> Unit
    ) {
        // A null or empty id returns at once, and the callback is not called in that case.
        if (activity_id.isNullOrEmpty()) {
            return
        }
        viewModelScope.launch {
            try {
                val apiService = getApiService()
                // The app and session ids come from Constant, not from the arguments, so they hold
                // whatever the last login or detail call stored.
                val baseResponse = apiService.deleteComponent(
                    activity_id = activity_id,
                    app_id = Constant.app_id,
                    session_id = Constant.session_id
                )
                if (baseResponse.status) {
                    deleteResultCallback(true)
                } else {
                    // http状态在BaseResponse的info字段,但是没有统一
                    throw Exception((if (baseResponse.info.isNullOrEmpty()) baseResponse.message else baseResponse.info) ?: "")
                }
            } catch (e: Exception) {
                // Any exception is reported only as false.
                deleteResultCallback(false)
            }
        }
    }

    // 获取投票详情 这里只用请求页面req里传递的信息
    fun getActivityComponentDetail(
        // 接口的参数
        token: String,
        requestActivityComponent: UploadActivityComponentData?,
        detailResultCallback: (
            // 返回结果
            activityDetailResponse: ForumVoteDetailResponse,
            // 异常信息
            errorInfo: String?
        ) -> Unit
    ) {
        // A null request returns without ever calling detailResultCallback.
        if (requestActivityComponent==null) {
            return
        }
        viewModelScope.launch {
            var errorInfo: String? = null
            // The try is an expression, so its value is either the server's detail or the fallback
            // built in the catch block.
            val activityDetailResponse = try {
                // 获取会话id
                val session_id = getSession(token)
                // Both ids are stored before the detail request is made, so they stay set even if
                // that request fails. A null appId is stored as "".
                Constant.app_id = requestActivityComponent.appId.orEmpty()
                // The id is stored here even when getSession returned "", which wipes any earlier
                // session in Constant.
                Constant.session_id = session_id

                val apiService = getApiService()
                val baseResponse = apiService.getComponentDetail(
                    activity_id = requestActivityComponent.activityId.orEmpty(),
                    app_id = requestActivityComponent.appId.orEmpty(),
                    session_id = session_id
                )
                if (baseResponse.status) {
                    (baseResponse.data ?: "") as ForumVoteDetailResponse
                } else {
                    // http状态在BaseResponse的info字段,但是没有统一
                    throw Exception((if (baseResponse.info.isNullOrEmpty()) baseResponse.message else baseResponse.info) ?: "")
                }
            } catch (e: Exception) {
                errorInfo = e.message
                // On any failure, a refused login included, the callback still gets a response,
                // built from the request's title, type and times. A non-null errorInfo is what
                // tells the caller it failed.
                ForumVoteDetailResponse(
                    ForumActivityComponentDetailData().apply {
                        title = requestActivityComponent.title
                        activity_type = requestActivityComponent.type
                        start_time = requestActivityComponent.startTime
                        end_time = requestActivityComponent.endTime
                    }
                )
            }
            // The callback is called exactly once per launch, after the try or catch has produced
            // a value.
            detailResultCallback(activityDetailResponse, errorInfo)
        }
    }

    // 获取用户拥有的biz组件列表
    suspend fun getComponentByUser(): ForumComponentListResponse {
        val apiService = getApiService()
        // Only the session id is sent here. No app id is passed.
        val baseResponse = apiService.getComponentsByUser(session_id = Constant.session_id)
        return if (baseResponse.status) {
            val data = (baseResponse.data ?: "") as ForumComponentListResponse
            // Keeps only PK and VOTE types, and the list on the returned object is replaced. For
            // example, types [PK, other, VOTE] leave two entries. A null list stays null.
            data.components = data.components?.filter {
                it.type == Constant.ForumComponentType.PK.number ||
                        it.type == Constant.ForumComponentType.VOTE.number
            }
            data
        } else {
            // http状态在BaseResponse的info字段,但是没有统一
            throw Exception((if (baseResponse.info.isNullOrEmpty()) baseResponse.message else baseResponse.info) ?: "")
        }
    }

    // 获取会话token userInfo
    suspend fun getSession(token: String): String {
        val apiService = getApiService()
        // Logs in with the caller's token. Unlike the other calls, it needs no earlier session.
        val baseResponse = apiService.componentLogin(token = token)
        return if (baseResponse.status) {
            val data = (baseResponse.data ?: "") as ForumComponentLoginResponse
            // The session is stored only when it is non-empty. Otherwise "" is returned and the
            // previous Constant.session_id is left as it was.
            if (!data.session_id.isNullOrEmpty()) {
                Constant.session_id = data.session_id
                data.session_id
            } else {
                ""
            }
        } else {
            // http状态在BaseResponse的info字段,但是没有统一
            throw Exception((if (baseResponse.info.isNullOrEmpty()) baseResponse.message else baseResponse.info) ?: "")
        }
    }

    // 默认投票
    suspend fun getVoteGetDefault(): ForumVoteDetailResponse {
        // Depends on Constant holding ids from an earlier login.
        val apiService = getApiService()
        val baseResponse = apiService.voteGetDefault(
            app_id = Constant.app_id, session_id = Constant.session_id
        )
        return if (baseResponse.status) {
            (baseResponse.data ?: "") as ForumVoteDetailResponse
        } else {
            // http状态在BaseResponse的info字段,但是没有统一
            throw Exception((if (baseResponse.info.isNullOrEmpty()) baseResponse.message else baseResponse.info) ?: "")
        }
    }


    // 上传创建投票
    fun uploadActivityComponent(
        activity_id: String? = null,
        // 投票详情信息
        componentData: ForumActivityComponentDetailData,
        uploadResultCallback: (
            // 上传成功
            success: Boolean,
            // 返回活动id
            activity_id: String,
            // 上传失败信息
            errorStr: String
        ) -> Unit
    ) {
        viewModelScope.launch {
            try {
                // 深拷贝对象
                val serializedData = Gson().toJson(componentData)
                val componentDataClone = Gson().fromJson(
                    serializedData,
                    ForumActivityComponentDetailData::class.java
                )
                val startTime = componentData.start_time
                val endTime = componentData.end_time
                // 服务器表里的时间格式（10位）
                val startTimeServer = if ((startTime ?: 0) > 9999999999) {
                    startTime?.div(1000)
                } else {
                    startTime
                }
                val endTimeServer = if ((endTime ?: 0) > 9999999999) {
                    endTime?.div(1000)
                } else {
                    endTime
                }
                // The converted times are written back to the caller's componentData as well. A
                // later upload of the same object then finds ten-digit values and leaves them
                // unchanged.
                componentData.start_time = startTimeServer
                componentDataClone.start_time = startTimeServer
                componentData.end_time = endTimeServer
                componentDataClone.end_time = endTimeServer
                // The request info is cleared only on the copy that is sent to the server.
                componentDataClone.requestActivityComponent = null
                val apiService = getApiService()
                val baseResponse =
                    if (activity_id.isNullOrEmpty()) {
                        apiService.publishComponent(
                            app_id = Constant.app_id,
                            session_id = Constant.session_id,
                            data = componentDataClone
                        )
                    } else {
                        apiService.updateComponent(
                            activity_id = activity_id,
                            app_id = Constant.app_id,
                            session_id = Constant.session_id,
                            data = componentDataClone
                        )
                    }
                if (baseResponse.status) {
                    // The vote_id from the response is handed back as the activity id.
                    val voteId = ((baseResponse.data ?: "") as ForumVotePublishResponse).vote_id
                    uploadResultCallback(true, voteId, "")
                } else {
                    // http状态在BaseResponse的info字段,但是没有统一
                    throw Exception((if (baseResponse.info.isNullOrEmpty()) baseResponse.message else baseResponse.info) ?: "")
                }
            } catch (e: Exception) {
                // Any exception reports false, an empty id, and the exception message, or "" when
                // it has none.
                uploadResultCallback(false, "", e.message ?: "")
            }
        }
    }
}
