/*
 * Declares the app's server endpoints as an annotated interface. Each method pairs a relative path
 * with GET or POST, takes either a request object, a String map, or plain String arguments, and
 * returns its typed result as BaseTask<RT<...>>. The interface holds no state and needs no call
 * order; the network layer that reads these annotations does the building and sending. Paths with
 * %s placeholders carry one String parameter per placeholder, in the same order. Several paths are
 * declared more than once and differ only by an MvpNetIsCache mode or by name, so a caller picks
 * the cache behaviour by choosing the method rather than by passing a flag.
 */
package com.pribevan.commone.api;

import com.core.network.BaseTask;
import com.pribevan.community.request.CommunityCommentRequest;
import com.pribevan.community.request.CommunitySubmitVideoRequest;
import com.pribevan.community.request.CommunityVideoListRequest;
import com.pribevan.community.request.CommunityZanRequest;
import com.pribevan.community.request.PullBlackRequest;
import com.pribevan.community.request.ReportVideoRequest;
import com.pribevan.community.response.CommunityVideoListResponse;
import com.pribevan.community.response.SubmitCommunityAddressResponse;
import com.pribevan.community.response.SubmitCommunityVideoResponse;
import com.pribevan.subordinate.request.SaveChooseSubordinateRequest;
import com.pribevan.web.bean.AccessTokenResponse;
import com.pribevan.web.bean.AppConfigRequest;
import com.pribevan.web.bean.AppConfigResponse;
import com.pribevan.web.bean.BindWechatRequest;
import com.pribevan.web.bean.BindWechatResponse;
import com.pribevan.web.bean.DuiBaRequest;
import com.pribevan.web.bean.DuiBaResponse;
import com.pribevan.widget.underFloor.NewsUnderFloorResponse;
import com.pribevan.xsb_core_net.annotation.GET;
import com.pribevan.xsb_core_net.annotation.JSONPARAMS;
import com.pribevan.xsb_core_net.annotation.MvpNetIsCache;
import com.pribevan.xsb_core_net.annotation.POST;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.basebean.RT;
import com.pribevan.xsb_local.request.GetNewsLocalTabRequest;
import com.pribevan.xsb_local.request.LocalFragmentRequest;
import com.pribevan.xsb_local.response.OtherCityListResponse;
import com.pribevan.xsb_news.bean.NewsOrCommentReportBean;
import com.pribevan.xsb_news.bean.VerifyRequest;
import com.pribevan.xsb_news.bean.VerifyResponse;
import com.pribevan.xsb_news.bean.VerifyResultResponse;
import com.pribevan.xsb_news.request.BatchSubscribeRequest;
import com.pribevan.xsb_news.request.DelNewsCommentRequest;
import com.pribevan.xsb_news.request.GetNewsCommentRequest;
import com.pribevan.xsb_news.request.GetNewsCommentZanRequest;
import com.pribevan.xsb_news.request.GetNewsDetailRequest;
import com.pribevan.xsb_news.request.GetNewsVideoPlayRequest;
import com.pribevan.xsb_news.request.GetNewsVoiceAlbumProgrammeRequest;
import com.pribevan.xsb_news.request.GetQuKanDoTaskRequest;
import com.pribevan.xsb_news.request.GetWeatherDataRequest;
import com.pribevan.xsb_news.request.NewsDetailLiveCommentRequest;
import com.pribevan.xsb_news.request.NewsDetailLiveInformationRequest;
import com.pribevan.xsb_news.request.NewsDetailLiveRequest;
import com.pribevan.xsb_news.request.NewsDetailTopicListRequest;
import com.pribevan.xsb_news.request.NewsDetailVerticalVideoViewPagerRequest;
import com.pribevan.xsb_news.request.NewsDetailZanOrCollectionRequest;
import com.pribevan.xsb_news.request.NewsHorizontalListRequest;
import com.pribevan.xsb_news.request.NewsKeyWordSearchRequest;
import com.pribevan.xsb_news.request.NewsListRequest;
import com.pribevan.xsb_news.request.NewsLiveTabRequest;
import com.pribevan.xsb_news.request.NewsLocalNumberAttentionListRequest;
import com.pribevan.xsb_news.request.PushLocalNumberRequest;
import com.pribevan.xsb_news.request.QkCommentRequest;
import com.pribevan.xsb_news.request.QukanCommentRequest;
import com.pribevan.xsb_news.request.ReadTimeRequest;
import com.pribevan.xsb_news.request.SubmitCommentRequest;
import com.pribevan.xsb_news.response.CommentResponse;
import com.pribevan.xsb_news.response.GetSearchConditionsResponse;
import com.pribevan.xsb_news.response.GetWeatherDataResponse;
import com.pribevan.xsb_news.response.MineAccountDetailResponse;
import com.pribevan.xsb_news.response.MsgResponse;
import com.pribevan.xsb_news.response.NewsCommentResponse;
import com.pribevan.xsb_news.response.NewsDetailLiveCommentResponse;
import com.pribevan.xsb_news.response.NewsDetailLiveInformationResponse;
import com.pribevan.xsb_news.response.NewsDetailLiveNoticeResponse;
import com.pribevan.xsb_news.response.NewsDetailLiveResponse;
import com.pribevan.xsb_news.response.NewsDetailResponse;
import com.pribevan.xsb_news.response.NewsHorizontalListResponse;
import com.pribevan.xsb_news.response.NewsHotSearchResponse;
import com.pribevan.xsb_news.response.NewsListResponse;
import com.pribevan.xsb_news.response.NewsLiveTabFragmentResponse;
import com.pribevan.xsb_news.response.NewsLocalNumberDetailResponse;
import com.pribevan.xsb_news.response.NewsMoreLocalNumberResponse;
import com.pribevan.xsb_news.response.NewsQuKanProgramDetailResponse;
import com.pribevan.xsb_news.response.NewsQuKanProgramResponse;
import com.pribevan.xsb_news.response.NewsQuKanResponse;
import com.pribevan.xsb_news.response.NewsTabResponse;
import com.pribevan.xsb_news.response.NewsVoiceAlbumProgrammeListResponse;
import com.pribevan.xsb_news.response.NumberDetailAttentionBeanResponse;
import com.pribevan.xsb_news.response.QukanCommentResponse;
import com.pribevan.xsb_news_common.request.AttentionLocalNumberRequest;

import java.util.List;
import java.util.Map;

/**
 * @Description:网络接口service
 */

public interface Api {

    /***********************静态资源***********************/

    /*导航*/
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.AFTER)
    @GET("app_nav/list")
    BaseTask<RT<NewsTabResponse>> getNavList();

    /*开关/合并开关*/
    @GET("tenant/jssdk/authority")
    BaseTask<RT<AppConfigResponse>> getAppConfig(AppConfigRequest request);

    /*更新用户订阅导航*/
    @POST("app_nav/update_by_user")
    BaseTask<RT<BaseResponse>> updateSubscribedNav(BatchSubscribeRequest request);

    /*获取热搜词列表*/
    @GET("hot_word/list")
    BaseTask<RT<NewsHotSearchResponse>> getHotWords();

    /*获取查询条件*/
    @GET("article/post_option_list")
    BaseTask<RT<GetSearchConditionsResponse>> getPostOptionList();

    @POST("article/y5ARqQPsd1Hu70X7Wy_9m")
    BaseTask<RT<String>> postArticleData(@JSONPARAMS Map<String, String> paramsMap);


    /**************************文章资讯****************************/

    /*首页文章列表*/
    @GET("article/channel_list")
    BaseTask<RT<NewsListResponse>> getChannelNews(NewsListRequest request);

    /**
     * Same path, request class and response type as getChannelNews above; only the MvpNetIsCache
     * mode FIRST differs, while getChannelNews carries no cache annotation. Because all variants
     * share NewsListRequest, a field added to that class reaches every one of them at once.
     * article/channel_list is also declared by getLocalNumberDetailList, which parses the same
     * path into NewsLocalNumberDetailResponse instead of NewsListResponse.
     */
    @GET("article/channel_list")
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.FIRST)
    BaseTask<RT<NewsListResponse>> getChannelNewsCacheFirst(NewsListRequest request);

    /**
     * Third declaration of article/channel_list, this time with mode ONLY_TO_CACHE. Its signature
     * is identical to the uncached and FIRST variants, so swapping which one a caller uses changes
     * only the caching behaviour, not the call site or the result handling.
     */
    @GET("article/channel_list")
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.ONLY_TO_CACHE)
    BaseTask<RT<NewsListResponse>> getChannelNewsCacheOnly(NewsListRequest request);

    /*根据栏目代码请求文章列表*/
    @GET("article/channel_list_by_code")
    BaseTask<RT<NewsListResponse>> getChannelNewsByCode(NewsListRequest request);

    /**
     * Cache-mode variant of getChannelNewsByCode, following the same pattern as the channel_list
     * group. It has the same path, request and response type, differs only by mode FIRST, and the
     * base method carries no annotation.
     */
    @GET("article/channel_list_by_code")
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.FIRST)
    BaseTask<RT<NewsListResponse>> getChannelNewsByCodeCacheFirst(NewsListRequest request);

    /**
     * ONLY_TO_CACHE variant for channel_list_by_code. With this one, that path has three
     * declarations that differ only in annotation, matching the three for channel_list, so a
     * change to one group's request or response shape must be kept in step across all three.
     */
    @GET("article/channel_list_by_code")
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.ONLY_TO_CACHE)
    BaseTask<RT<NewsListResponse>> getChannelNewsByCodeCacheOnly(NewsListRequest request);

    /**
     * Reuses NewsListRequest and NewsListResponse for a separate list path and has no cache
     * annotation. Any paging or filter fields on NewsListRequest are therefore sent here too,
     * whether or not this path reads them.
     */
    @GET("article/dfh_channel_list")
    BaseTask<RT<NewsListResponse>> getDfhChannelNews(NewsListRequest request);

    /*轮播图列表*/
    @GET("article/banner_list")
    BaseTask<RT<NewsHorizontalListResponse>> getBannerList(NewsHorizontalListRequest request);

    /*文章搜索*/
    @GET("article/search")
    BaseTask<RT<NewsListResponse>> searchNews(NewsKeyWordSearchRequest request);

    /*文章搜索建议*/
    @GET("article/search/suggestion")
    BaseTask<RT<NewsHotSearchResponse>> getSearchSuggestionList(NewsKeyWordSearchRequest request);

    /*攥文列表*/
    @GET("article/post_list")
    BaseTask<RT<NewsListResponse>> getPostList(NewsKeyWordSearchRequest request);

    /*查询条件*/
    @GET("article/search_param")
    BaseTask<RT<GetSearchConditionsResponse>> getSearchParams();

    /*文章搜索建议*/
    @GET("article/search/suggestion")
    BaseTask<RT<NewsHotSearchResponse>> getSearchSuggestions(NewsKeyWordSearchRequest request);

    /*文章详情*/
    @GET("article/detail")
    BaseTask<RT<NewsDetailResponse>> getNewsDetail(GetNewsDetailRequest request);

    /**
     * Declares exactly the same path, request class and response type as getNewsDetail, with no
     * cache annotation on either. The two are interchangeable at the call site, so a change to the
     * detail request or response must be made in a way that suits both callers.
     */
    @GET("article/detail")
    BaseTask<RT<NewsDetailResponse>> fetchNewsDetail(GetNewsDetailRequest request);

    /*收藏新闻*/
    @POST("favorite/collect")
    BaseTask<RT<BaseResponse>> collectNews(NewsDetailZanOrCollectionRequest request);

    /*点赞新闻*/
    @POST("favorite/like")
    BaseTask<RT<BaseResponse>> likeNews(NewsDetailZanOrCollectionRequest request);

    /*上报阅读时长*/
    @GET("article/read_time")
    BaseTask<RT<BaseResponse>> recordReadTime(ReadTimeRequest request);

    /*汇集话题*/
    @GET("article/subject_group_list")
    BaseTask<RT<NewsListResponse>> getTopicGroupList(NewsDetailTopicListRequest request);

    /*天气预报*/
    @GET("weather/tenant_weather")
    BaseTask<RT<GetWeatherDataResponse>> getWeatherData(GetWeatherDataRequest request);

    /*全部区域*/
    @GET("area/list")
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.AFTER)
    BaseTask<RT<OtherCityListResponse>> getAllAreas();

    /*二级区域*/
    @GET("area/local")
    BaseTask<RT<OtherCityListResponse>> getLocalAreas(LocalFragmentRequest request);

    /*区域列表*/
    @GET("area/area_list")
    BaseTask<RT<OtherCityListResponse>> getAreaList(LocalFragmentRequest request);

    /*加载该导航下的三级区域导航列表*/
    @GET("area/nav")
    BaseTask<RT<OtherCityListResponse>> getLocalTabs(GetNewsLocalTabRequest request);

    /**
     * The only method in the interface using mode ONLY_IF_SUCCESS. It shares the area/nav path,
     * GetNewsLocalTabRequest and OtherCityListResponse with getLocalTabs, which carries no
     * annotation, so the choice of method alone decides whether the result takes part in caching.
     */
    @GET("area/nav")
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.ONLY_IF_SUCCESS)
    BaseTask<RT<OtherCityListResponse>> getLocalTabsCacheOnlyIfSuccess(GetNewsLocalTabRequest request);

    /**
     * Posts a video-play record built from GetNewsVideoPlayRequest. Its result is declared with
     * GetWeatherDataResponse, the same class getWeatherData parses, so a change to that class also
     * changes what callers of this method receive.
     */
    @POST("article/video/play")
    BaseTask<RT<GetWeatherDataResponse>> reportVideoPlay(GetNewsVideoPlayRequest request);

    /**
     * Same path, request class and response type as getMoreVerticalVideos in the vertical-video
     * section, and neither one is cached. Both build the list from
     * NewsDetailVerticalVideoViewPagerRequest, so edits to that request affect both entry points.
     */
    @GET("article/video_list_more")
    BaseTask<RT<NewsListResponse>> getMoreVideoList(NewsDetailVerticalVideoViewPagerRequest request);//获取更多视频列表


    /**************************文章评论****************************/

    /*文章评论列表*/
    @GET("comment/list")
    BaseTask<RT<NewsCommentResponse>> getCommentList(GetNewsCommentRequest request);

    /*视频/文章提交评论*/
    @POST("comment/create")
    BaseTask<RT<CommentResponse>> createComment(GetNewsCommentRequest request);

    /*提交评论，参数以JSON提交*/
    @POST("comment/create/v2")
    BaseTask<RT<CommentResponse>> submitComment(@JSONPARAMS SubmitCommentRequest request);

    /*评论点赞*/
    @POST("comment/like")
    BaseTask<RT<BaseResponse>> likeComment(GetNewsCommentZanRequest request);

    /*评论删除*/
    @POST("comment/delete")
    BaseTask<RT<BaseResponse>> deleteComment(DelNewsCommentRequest request);


    /*****************************本地号********************************/

    /*本地号文章列表*/
    @GET("place/attention/article_list")
    BaseTask<RT<NewsListResponse>> getLocalNumberArticles(NewsListRequest request);

    /**
     * Cache variant of getLocalNumberArticles with mode AFTER. It is the same pattern as the
     * channel_list group, but with AFTER in place of FIRST. The path, NewsListRequest and
     * NewsListResponse are unchanged, so callers switch cache behaviour only by calling this name.
     */
    @GET("place/attention/article_list")
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.AFTER)
    BaseTask<RT<NewsListResponse>> getLocalNumberArticlesCacheAfter(NewsListRequest request);

    /**
     * Completes the group of three declarations for place/attention/article_list, adding mode
     * ONLY_TO_CACHE. It matches the third mode used by the two channel_list groups above, while
     * this group uses AFTER where they use FIRST.
     */
    @GET("place/attention/article_list")
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.ONLY_TO_CACHE)
    BaseTask<RT<NewsListResponse>> getLocalNumberArticlesCacheOnly(NewsListRequest request);

    /*取消或关注本地号操作*/
    @POST("place/attention")
    BaseTask<RT<BaseResponse>> attendLocalNumber(AttentionLocalNumberRequest request);

    /*关注与本地号排序*/
    @GET("place/attention/list")
    BaseTask<RT<NumberDetailAttentionBeanResponse>> getLocalNumberAttentionList(NewsLocalNumberAttentionListRequest request);

    /*交换关注的本地号排序接口*/
    @POST("place/push")
    BaseTask<RT<BaseResponse>> pushLocalNumber(PushLocalNumberRequest request);

    /*获取所有本地号分组*/
    @GET("app_nav/local_number_classfications")
    BaseTask<RT<NewsMoreLocalNumberResponse>> getMoreLocalNumberClassifications();

    /*获取本地号详情页列表，本地标签类型**/
    @GET("article/channel_list")
    BaseTask<RT<NewsLocalNumberDetailResponse>> getLocalNumberDetailList(NewsListRequest request);

    //批量关注
    @POST("place/batch_push")
    BaseTask<RT<BaseResponse>> batchPushLocalNumber(AttentionLocalNumberRequest request);

    /**************************直播-原创*********************************/

    /*直播-原创首页*/
    @GET("live/original/home")
    BaseTask<RT<NewsDetailLiveResponse>> getLiveHome(NewsDetailLiveRequest request);

    /*直播-原创点赞*/
    @POST("live/original/like")
    BaseTask<RT<BaseResponse>> likeLive(NewsDetailLiveRequest request);

    /*直播-原创评论*/
    @POST("live/original/comment")
    BaseTask<RT<BaseResponse>> commentLive(NewsDetailLiveCommentRequest request);

    /*直播-原创评论列表*/
    @GET("live/original/comment/list")
    BaseTask<RT<NewsDetailLiveCommentResponse>> getLiveCommentList(NewsDetailLiveInformationRequest request);

    /*直播-原创直播信息*/
    @GET("live/original/information/list")
    BaseTask<RT<NewsDetailLiveInformationResponse>> getLiveInformationList(NewsDetailLiveInformationRequest request);

    /*直播-原创直播预约*/
    @GET("live/original/notice/list")
    BaseTask<RT<NewsDetailLiveNoticeResponse>> getLiveNoticeList(NewsDetailLiveRequest request);

    /*直播-原创直播预约提醒*/
    @GET("live/original/notice/remind")
    BaseTask<RT<NewsDetailLiveNoticeResponse>> remindLiveNotice(NewsDetailLiveRequest request);


    /*****************************举报********************************/

    /*提交举报内容*/
    @POST("account_complain/create")
    BaseTask<RT<String>> createComplaint(@JSONPARAMS Map<String, String> paramsMap);

    /*获取举报类型*/
    @GET("account_complain/type")
    BaseTask<RT<List<NewsOrCommentReportBean>>> getComplainTypes();


    /*************************** 直播TAB *******************************/

    @GET("article/live_channel_list")
    BaseTask<RT<NewsLiveTabFragmentResponse>> getLiveChannelTabs(NewsLiveTabRequest request);


    /*************************** 新闻详情页视频 *******************************/

    /*视频列表*/
    @GET("article/video_list_more")
    BaseTask<RT<NewsListResponse>> getMoreVerticalVideos(NewsDetailVerticalVideoViewPagerRequest request);


    /*************************** 语音专辑 *******************************/

    /*语音专辑节目单*/
    @GET("article/audio_album_list")
    BaseTask<RT<NewsVoiceAlbumProgrammeListResponse>> getVoiceAlbumProgrammes(GetNewsVoiceAlbumProgrammeRequest request);

    /*************************** 新闻详情页活动H5 *******************************/

    /*获取免登录积分商城用户信息*/
    @GET("duiba/score_mall_login")
    BaseTask<RT<DuiBaResponse>> loginDuiBaScoreMall(DuiBaRequest request);


    /*************************** 趣看 *******************************/

    /*获取用户+ 用户状态*/
    @GET("user_mumber/account_detail")
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.AFTER)
    BaseTask<RT<MineAccountDetailResponse>> getAccountDetail();

    /*获取第三方信息*/
    @GET("zbtxz/get_access_token")
    BaseTask<RT<AccessTokenResponse>> getAccessToken();

    /*绑定微信*/
    @POST("zbtxz/bind_third_act")
    BaseTask<RT<BindWechatResponse>> bindWechat(@JSONPARAMS BindWechatRequest request);

    /*获取频道信息*/
    @GET("quklive/channel/info?id=%s")
    BaseTask<RT<NewsQuKanResponse>> getQuKanChannelInfo(String id);

    /*获取频道节目最新播放信息*/
    @GET("quklive/channel/item/play_url?item_id=%s")
    BaseTask<RT<NewsQuKanProgramDetailResponse>> getQuKanProgramPlayUrl(String id);

    /*获取频道节目列表*/
    @GET("quklive/channel/item/list?id=%s&day=%s")
    BaseTask<RT<NewsQuKanProgramResponse>> getQuKanProgramList(String id, String day);

    /*获取频道评论列表*/
    @GET("quklive/nativeapp/comment/list")
    BaseTask<RT<QukanCommentResponse>> getQuKanCommentList(QukanCommentRequest request);

    /*频道评论-提交评论*/
    @POST("quklive/nativeapp/comment")
    BaseTask<RT<MsgResponse>> submitQuKanComment(QkCommentRequest request);

    /*频道评论-回复评论*/
    @POST("quklive/nativeapp/comment/reply")
    BaseTask<RT<MsgResponse>> replyQuKanComment(QkCommentRequest request);

    /*做任务*/
    @POST("user_center/do_third_task")
    BaseTask<RT<BaseResponse>> doQuKanTask(GetQuKanDoTaskRequest request);


    /************************** 视频版块 **************************/

    /*保存用户选择的区域*/
    @POST("area/update")
    BaseTask<RT<BaseResponse>> saveChosenSubordinateArea(SaveChooseSubordinateRequest request);

    /*获取本地号分类*/
    @GET("app_nav/local_number_classfications")
    BaseTask<RT<SubmitCommunityAddressResponse>> getLocalNumberClassifications();

    /*获取社区视频列表*/
    @GET("forum/video/list")
    BaseTask<RT<CommunityVideoListResponse>> fetchCommunityVideoList(CommunityVideoListRequest request);

    /**
     * Identical in path, request and response type to fetchCommunityVideoList just above, and
     * neither method has a cache annotation. Both send CommunityVideoListRequest and parse
     * CommunityVideoListResponse, so changes to either class reach both names.
     */
    @GET("forum/video/list")
    BaseTask<RT<CommunityVideoListResponse>> getCommunityVideoList(CommunityVideoListRequest request);

    /*获取视频评论列表*/
    @GET("forum/video/comment_list")
    BaseTask<RT<NewsCommentResponse>> getVideoCommentList(GetNewsCommentRequest request);

    /*评论社区视频*/
    @POST("forum/post_comment")
    BaseTask<RT<CommentResponse>> commentForumPost(CommunityCommentRequest request);

    /*举报视频*/
    @POST("forum/report")
    BaseTask<RT<BaseResponse>> reportVideo(ReportVideoRequest request);

    /*拉黑用户*/
    @POST("forum/pull_black")
    BaseTask<RT<BaseResponse>> pullBlackUser(PullBlackRequest request);

    /*点赞视频*/
    @POST("forum/like")
    BaseTask<RT<BaseResponse>> likeForumPost(CommunityZanRequest request);

    /*发布视频*/
    @POST("forum/post_thread")
    BaseTask<RT<SubmitCommunityVideoResponse>> submitCommunityVideo(CommunitySubmitVideoRequest request);


    /*活体检测初始化*/
    @POST("live_detection/init")
    BaseTask<RT<VerifyResponse>> initVerify(@JSONPARAMS VerifyRequest request);

    /*活体检测结果*/
    @GET("live_detection/describe?certifyId=%s")
    BaseTask<RT<VerifyResultResponse>> getVerifyResult(String certifyId);

    /*********** 负一楼 ***************/
    @GET("minus1floor/config")
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.AFTER)
    BaseTask<RT<NewsUnderFloorResponse>> getUnderFloorConfig();

    /**
     * Sends a NewsListRequest and parses the same NewsListResponse used by the channel lists, so
     * existing list-rendering code can consume it. Unlike getUnderFloorConfig just above, which is
     * cached with mode AFTER, this list call carries no cache annotation.
     */
    @GET("minus1floor/article_list")
    BaseTask<RT<NewsListResponse>> getUnderFloorArticles(NewsListRequest request);
}
