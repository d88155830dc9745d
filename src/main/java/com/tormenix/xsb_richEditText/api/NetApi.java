/*
 * Declares the forum endpoints as annotated methods that ApiFactory turns into BaseTask requests,
 * each with its payload wrapped in RT. Most methods take a request object or nothing. The topic
 * detail and topic list paths carry a %s placeholder beside a single String parameter. publish
 * marks its request with JSONPARAMS, unlike the GET methods.
 */
package com.tormenix.xsb_richEditText.api;

import com.core.network.BaseTask;
import com.tormenix.xsb_richEditText.models.ForumDetailData;
import com.tormenix.xsb_richEditText.models.ForumSubjectData;
import com.tormenix.xsb_richEditText.models.ForumTagData;
import com.tormenix.xsb_richEditText.request.ForumIdRequest;
import com.tormenix.xsb_richEditText.request.PublishRequest;
import com.tormenix.xsb_richEditText.request.SubjectDetailRequest;
import com.tormenix.xsb_richEditText.response.PublishNewImageTextTypeResponse;
import com.tormenix.xsb_richEditText.widget.ForumTopicBean;
import com.tormenix.xsb_richEditText.widget.ForumTopicBeanResponse;
import com.pribevan.xsb_core_net.annotation.GET;
import com.pribevan.xsb_core_net.annotation.JSONPARAMS;
import com.pribevan.xsb_core_net.annotation.POST;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.basebean.RT;

import java.util.List;

public interface NetApi {

	//圈子详情
	@GET("bbs/api/subject/detail")
	BaseTask<RT<ForumSubjectData>> getSubjectDetail(SubjectDetailRequest request);

	//帖子或草稿详情
	@GET("bbs/api/post/detail")
	BaseTask<RT<ForumDetailData>> getForumDetail(ForumIdRequest request);

	//活动组件服务token
	@GET("bbs/api/component/token")
	BaseTask<RT<String>> getComponentToken();

	/**
	 * Topic detail for one topic, with topicId as the only argument, matching the single %s in the
	 * path.
	 */
	@GET("bbs/api/topic/detail?topicId=%s")
	BaseTask<RT<ForumTopicBeanResponse>> getForumTopicDetailData(String topicId);

	//发帖页推荐话题
	@GET("bbs/api/topic/recommend")
	BaseTask<RT<ForumTopicBeanResponse>> getPublishForumTopicData();

	//输入#时的话题提示
	@GET("bbs/api/topic/list?keyword=%s")
	BaseTask<RT<List<ForumTopicBean>>> getTopicList(String keyword);

	//发帖配置
	@GET("bbs/api/post/config")
	BaseTask<RT<PublishNewImageTextTypeResponse>> getPublishType();

	//圈子标签
	@GET("bbs/api/subject/tags")
	BaseTask<RT<List<ForumTagData>>> getSubjectTags(SubjectDetailRequest request);

	//表情
	@GET("bbs/api/emoji/list")
	BaseTask<RT<Object>> getEmojiJson();

	//发布帖子或保存草稿
	@POST("bbs/api/post/publish")
	BaseTask<RT<BaseResponse>> publish(@JSONPARAMS PublishRequest request);
}
