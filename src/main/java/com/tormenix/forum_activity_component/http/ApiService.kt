/*
 * Declares the component service's Retrofit endpoints and a cached factory for them. Login trades
 * a token for a session id. Later calls send that id, plus an app id for vote calls, to list
 * components and to read, create, update or delete votes, and each reply is wrapped in
 * BaseResponse. getApiService picks a test or production path from Constant.debug and keeps one
 * service per resulting base URL.
 */
package com.tormenix.forum_activity_component.http

import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.tormenix.forum_activity_component.Constant
import com.tormenix.forum_activity_component.data.ForumActivityComponentDetailData
import com.tormenix.forum_activity_component.data.ForumComponentListResponse
import com.tormenix.forum_activity_component.data.ForumComponentLoginResponse
import com.tormenix.forum_activity_component.data.ForumVoteDetailResponse
import com.tormenix.forum_activity_component.data.ForumVotePublishResponse
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiService {

    /**
     * Form-encoded, so the token travels as a body field rather than in the query.
     */
    @FormUrlEncoded
    @POST("login")
    suspend fun componentLogin(@Field("token") token: String): BaseResponse<ForumComponentLoginResponse>

    @GET("components")
    suspend fun getComponentsByUser(@Query("session_id") session_id: String): BaseResponse<ForumComponentListResponse>

    @GET("vote/detail")
    suspend fun getComponentDetail(
        @Query("activity_id") activity_id: String,
        @Query("app_id") app_id: String,
        @Query("session_id") session_id: String
    ): BaseResponse<ForumVoteDetailResponse>

    @GET("vote/default")
    suspend fun voteGetDefault(
        @Query("app_id") app_id: String,
        @Query("session_id") session_id: String
    ): BaseResponse<ForumVoteDetailResponse>

    /**
     * The Gson converter turns the vote into a JSON body; the app and session ids ride in the
     * query.
     */
    @POST("vote/publish")
    suspend fun publishComponent(
        @Query("app_id") app_id: String,
        @Query("session_id") session_id: String,
        @Body data: ForumActivityComponentDetailData
    ): BaseResponse<ForumVotePublishResponse>

    @POST("vote/update")
    suspend fun updateComponent(
        @Query("activity_id") activity_id: String,
        @Query("app_id") app_id: String,
        @Query("session_id") session_id: String,
        @Body data: ForumActivityComponentDetailData
    ): BaseResponse<ForumVotePublishResponse>

    /**
     * Unlike update, delete sends its ids as form fields and leaves the reply's data type open.
     */
    @FormUrlEncoded
    @POST("vote/delete")
    suspend fun deleteComponent(
        @Field("activity_id") activity_id: String,
        @Field("app_id") app_id: String,
        @Field("session_id") session_id: String
    ): BaseResponse<Any>
}

private val apiServices = HashMap<String, ApiService>()

// 组件服务在应用后台地址下，测试环境与正式环境各一路径
fun getApiService(): ApiService {
    // trimEnd drops trailing slashes from the app base URL. A base ending in /api/ becomes
    // /api/component/, with one slash between parts and the trailing slash Retrofit requires.
    val baseUrl = XSBCoreApplication.getBaseUrl().trimEnd('/') +
            if (Constant.debug) "/component-test/" else "/component/"
    // getOrPut builds a service only for a base URL not seen before.
    return apiServices.getOrPut(baseUrl) {
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
}
