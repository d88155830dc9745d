/*
 * Declares the mine-module backend endpoints as annotated method signatures. Each method carries a
 * GET or POST path, and its return type BaseTask<RT<T>> names the response bean expected for that
 * endpoint. Arguments are a request bean, a Map of parameters, or Strings; in the String form each
 * argument pairs with one %s in the path, in order. Several paths are declared more than once with
 * different response types, so the same server payload can be read through different beans. Two
 * methods carry MvpNetIsCache with CacheMode.AFTER and one parameter carries JSONPARAMS.
 */
package com.pribevan.xsb_mine.api;

import com.core.network.BaseTask;
import com.pribevan.xsb_core_net.annotation.GET;
import com.pribevan.xsb_core_net.annotation.JSONPARAMS;
import com.pribevan.xsb_core_net.annotation.MvpNetIsCache;
import com.pribevan.xsb_core_net.annotation.POST;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.basebean.RT;
import com.pribevan.xsb_mine.bean.UnreadNotifyResponse;
import com.pribevan.xsb_mine.request.AvatarRequest;
import com.pribevan.xsb_mine.request.DeleteCommentRequest;
import com.pribevan.xsb_mine.request.DeleteMessageRequest;
import com.pribevan.xsb_mine.request.InvitationCodeRequest;
import com.pribevan.xsb_mine.request.MessageNotifyCommentRequest;
import com.pribevan.xsb_mine.request.MessageNotifyDetailCommentRequest;
import com.pribevan.xsb_mine.request.MessageNotifyDetailReadRequest;
import com.pribevan.xsb_mine.request.MessageNotifyListRequest;
import com.pribevan.xsb_mine.request.MineAddressEditInfoRequest;
import com.pribevan.xsb_mine.request.MineBrokeNewsRequest;
import com.pribevan.xsb_mine.request.MineFavouriteRequest;
import com.pribevan.xsb_mine.request.MinePageRequest;
import com.pribevan.xsb_mine.request.MyInvitationListRequest;
import com.pribevan.xsb_mine.request.MyStudyRequest;
import com.pribevan.xsb_mine.request.NicknameRequest;
import com.pribevan.xsb_mine.request.ReportMcnNewsRequest;
import com.pribevan.xsb_mine.request.ReportNewsRequest;
import com.pribevan.xsb_mine.request.SubmitRequest;
import com.pribevan.xsb_mine.request.VerifyRequest;
import com.pribevan.xsb_mine.request.ZanCommentRequest;
import com.pribevan.xsb_mine.response.AssociateResponse;
import com.pribevan.xsb_mine.response.AvatarListResponse;
import com.pribevan.xsb_mine.response.FunctionSwitcherResponse;
import com.pribevan.xsb_mine.response.HotResponse;
import com.pribevan.xsb_mine.response.InvitationCodeResponse;
import com.pribevan.xsb_mine.response.InvitationSwitchResponse;
import com.pribevan.xsb_mine.response.MessageNotifyCommentResponse;
import com.pribevan.xsb_mine.response.MessageResponse;
import com.pribevan.xsb_mine.response.MineActivityResponse;
import com.pribevan.xsb_mine.response.MineAddressResponse;
import com.pribevan.xsb_mine.response.MineBrokeNewsListResponse;
import com.pribevan.xsb_mine.response.MineCommentResponse;
import com.pribevan.xsb_mine.response.MineFavouriteResponse;
import com.pribevan.xsb_mine.response.MineFragmentResponse;
import com.pribevan.xsb_mine.response.MineInvitationMeListResponse;
import com.pribevan.xsb_mine.response.MineMessageNotifyDetailResponse;
import com.pribevan.xsb_mine.response.MineMessageNotifyResponse;
import com.pribevan.xsb_mine.response.MineMyClassesListResponse;
import com.pribevan.xsb_mine.response.MineMyCoursesListResponse;
import com.pribevan.xsb_mine.response.MineReadHistoryListResponse;
import com.pribevan.xsb_mine.response.MineRecommendItemResponse;
import com.pribevan.xsb_mine.response.MineRecommendNewsResponse;
import com.pribevan.xsb_mine.response.MineVipGradeItemResponse;
import com.pribevan.xsb_mine.response.MineVipGradeResponse;
import com.pribevan.xsb_mine.response.TagsAndChannelsResponse;
import com.pribevan.xsb_mine.response.VerifyResponse;
import com.pribevan.xsb_mine.response.VerifyResultResponse;

import java.util.Map;

public interface Api {
    /**
     * Shares myPage/list with getMyPageList; the two differ only in the bean the response is read
     * into.
     */
    @GET("myPage/list")
    BaseTask<RT<MineRecommendNewsResponse>> getRecommendNews();

    @GET("myPage/list")
    BaseTask<RT<MineRecommendItemResponse>> getMyPageList();

    /**
     * Both invitation-code updates send the same InvitationCodeRequest and expect
     * InvitationCodeResponse; only the path differs.
     */
    @POST("account/update_ref_code")
    BaseTask<RT<InvitationCodeResponse>> updateRefCode(InvitationCodeRequest request);

    @POST("account/update_back_ref_code")
    BaseTask<RT<InvitationCodeResponse>> updateBackRefCode(InvitationCodeRequest request);

    @GET("account/my_inviter_list")
    BaseTask<RT<MineInvitationMeListResponse>> getMyInviterList(MyInvitationListRequest request);

    /**
     * Dynamic entries are deleted by a POST carrying DeleteMessageRequest, separate from the
     * comment and reply deletions further down.
     */
    @POST("account_dynamic/delete")
    BaseTask<RT<BaseResponse>> deleteDynamic(DeleteMessageRequest request);

    @GET("account_dynamic/dynamic_notice")
    BaseTask<RT<MessageResponse>> getDynamicNotice(MinePageRequest request);

    @GET("account_dynamic/thread_dynamic_list")
    BaseTask<RT<AssociateResponse>> getThreadDynamicList(MinePageRequest request);

    @GET("account/portrait_list")
    BaseTask<RT<AvatarListResponse>> getAvatarList();

    /**
     * getCommentList, getDynamicList and getReplyList all return MineCommentResponse, so one bean
     * covers three list sources.
     */
    @GET("account_comment/comment_list")
    BaseTask<RT<MineCommentResponse>> getCommentList(MinePageRequest request);

    @GET("favorite/collect_activity_list")
    BaseTask<RT<MineActivityResponse>> getCollectActivityList(MinePageRequest request);

    @GET("favorite/collect_list")
    BaseTask<RT<MineFavouriteResponse>> getFavouriteList(MinePageRequest request);

    @POST("favorite/collect")
    BaseTask<RT<BaseResponse>> collectFavourite(MineFavouriteRequest request);

    /**
     * History and MCN revelation lists are paged with MineBrokeNewsRequest; deleteMcnNews reuses
     * that same request type.
     */
    @GET("article/history")
    BaseTask<RT<MineReadHistoryListResponse>> getArticleHistory(MineBrokeNewsRequest request);

    @GET("account_dynamic/dynamic_list")
    BaseTask<RT<MineCommentResponse>> getDynamicList(MinePageRequest request);

    @POST("account/add_revelation")
    BaseTask<RT<BaseResponse>> addRevelation(ReportNewsRequest request);

    @GET("account/mcn/revelation_list")
    BaseTask<RT<MineBrokeNewsListResponse>> getMcnRevelationList(MineBrokeNewsRequest request);

    @POST("account/mcn/delete")
    BaseTask<RT<BaseResponse>> deleteMcnNews(MineBrokeNewsRequest request);

    /**
     * Comments and forum replies are removed through different endpoints with the same
     * DeleteCommentRequest; the reply endpoint answers with a String payload rather than
     * BaseResponse.
     */
    @POST("comment/delete")
    BaseTask<RT<BaseResponse>> deleteComment(DeleteCommentRequest request);

    @POST("bbs/api/reply/delete")
    BaseTask<RT<String>> deleteReply(DeleteCommentRequest request);

    @GET("notify/unread_list")
    BaseTask<RT<UnreadNotifyResponse>> getUnreadNotifyList();

    /**
     * Two String arguments fill the two placeholders in order: notify_id first, then channel_id.
     */
    @GET("notify/detail?notify_id=%s&channel_id=%s")
    BaseTask<RT<MineMessageNotifyDetailResponse>> getNotifyDetail(String notify_id, String channel_id);

    /**
     * Shares the detail response bean but takes only notify_id, with no channel.
     */
    @GET("notify/preview?notify_id=%s")
    BaseTask<RT<MineMessageNotifyDetailResponse>> getNotifyPreview(String notify_id);

    @GET("notify/my_comment")
    BaseTask<RT<MineMessageNotifyDetailResponse>> getMyNotifyComments(MessageNotifyDetailCommentRequest request);

    /**
     * Marking a notification read uses its own request bean, while like, delete and comment under
     * notify share MessageNotifyCommentRequest.
     */
    @POST("notify/read")
    BaseTask<RT<BaseResponse>> markNotifyRead(MessageNotifyDetailReadRequest request);

    @POST("comment/like")
    BaseTask<RT<BaseResponse>> likeComment(ZanCommentRequest request);

    @POST("notify/like")
    BaseTask<RT<BaseResponse>> likeNotify(MessageNotifyCommentRequest request);

    @POST("notify/del_comment")
    BaseTask<RT<BaseResponse>> deleteNotifyComment(MessageNotifyCommentRequest request);

    @GET("chuanbo/chuanbo_list")
    BaseTask<RT<MineMessageNotifyResponse>> getChuanboList(MessageNotifyListRequest request);

    @POST("notify/comment")
    BaseTask<RT<MessageNotifyCommentResponse>> postNotifyComment(MessageNotifyCommentRequest request);

    @GET("push_notifies")
    BaseTask<RT<HotResponse>> getPushNotifies(MinePageRequest request);

    /**
     * user_mumber/account_detail is declared four times: here for address data, and below for VIP
     * grade, VIP grade items with id and page, and the mine screen, each with its own response
     * bean.
     */
    @GET("user_mumber/account_detail")
    BaseTask<RT<MineAddressResponse>> getAddressDetail();

    @POST("user_mumber/update_address")
    BaseTask<RT<BaseResponse>> updateAddress(MineAddressEditInfoRequest request);

    @POST("account/add_suggest")
    BaseTask<RT<BaseResponse>> addSuggest(SubmitRequest request);

    /**
     * Legacy form of the feature-switch call; the same path is read into FunctionSwitcherResponse
     * by getFunctionSwitcher, which also carries the cache annotation.
     */
    @GET("app_feature_switch/list")
    @Deprecated
    BaseTask<RT<MineFragmentResponse>> getLegacyFunctionSwitcher();

    @GET("app_feature_switch/list")
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.AFTER)
    BaseTask<RT<FunctionSwitcherResponse>> getFunctionSwitcher();

    /**
     * The three clear operations use GET with no parameters and return only BaseResponse.
     */
    @GET("favorite/collect/clear")
    BaseTask<RT<BaseResponse>> clearFavourite();

    @GET("article/history/clear")
    BaseTask<RT<BaseResponse>> clearArticleHistory();

    @GET("bbs/api/post/clear/collect")
    BaseTask<RT<BaseResponse>> clearPostCollect();

    @GET("user_mumber/account_detail")
    BaseTask<RT<MineVipGradeResponse>> getVipGrade();

    /**
     * The id and page arguments fill the two placeholders in that order; page is passed as a
     * String, so callers convert numbers before calling.
     */
    @GET("user_mumber/account_detail?id=%s&page=%s")
    BaseTask<RT<MineVipGradeItemResponse>> getVipGradeItem(String id_mumber,String page);

    @POST("account/mcn/add_revelation")
    BaseTask<RT<BaseResponse>> addMcnRevelation(ReportMcnNewsRequest request);

    @GET("account/mcn/channels_tags")
    BaseTask<RT<TagsAndChannelsResponse>> getChannelsTags();
    @POST("account/update_nick_name")
    BaseTask<RT<BaseResponse>> updateNickname(NicknameRequest request);
    @POST("account/update_portrait")
    BaseTask<RT<BaseResponse>> updateAvatar(AvatarRequest request);//修改头像

    /**
     * Only call whose request bean is marked JSONPARAMS; every other bean parameter is declared
     * without it.
     */
    @POST("face_verify/init")
    BaseTask<RT<VerifyResponse>> initFaceVerify(@JSONPARAMS VerifyRequest request);

    @GET("user_mumber/account_detail")
    BaseTask<RT<MineFragmentResponse>> getMineFragment();

    /**
     * Mine-screen configuration carries the same AFTER cache mode as getFunctionSwitcher.
     */
    @GET("app_version_customize_config/mine")
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.AFTER)
    BaseTask<RT<MineFragmentResponse>> getMineConfig();

    /**
     * The single certifyId argument fills the query placeholder.
     */
    @GET("face_verify/describe?certifyId=%s")
    BaseTask<RT<VerifyResultResponse>> getFaceVerifyResult(String certifyId);

    @GET("zbtxz/first_login")
    BaseTask<RT<InvitationSwitchResponse>> getFirstLoginSwitch();

    /**
     * Forum list paging passes the current page as a String into the placeholder, unlike the
     * bean-based paging above.
     */
    @GET("bbs/api/mine/listReply?current=%s")
    BaseTask<RT<MineCommentResponse>> getReplyList(String currentPage);

    @GET("bbs/api/mine/listCollect?current=%s")
    BaseTask<RT<MineFavouriteResponse>> getCollectList(String currentPage);

    /**
     * Collecting a post is a GET with the post id in the query.
     */
    @GET("bbs/api/post/collect?id=%s")
    BaseTask<RT<BaseResponse>> collectPost(String id);

    @GET("zj-female/me/classrooms")
    BaseTask<RT<MineMyClassesListResponse>> getMyClasses();

    @GET("zj-female/me/courses")
    BaseTask<RT<MineMyCoursesListResponse>> getMyCourses(MyStudyRequest request);

    /**
     * Takes a raw Map of string parameters instead of a request bean and returns an untyped Object
     * payload.
     */
    @POST("account/intro")
    BaseTask<RT<Object>> updateIntro(Map<String,String> params);
}
