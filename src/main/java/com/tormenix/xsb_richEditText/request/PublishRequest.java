/*
 * Request body for publishing a post or saving a draft: draft picks between the two, id stays null
 * for new content, and the nested Location carries place name, address, city and coordinates.
 */
package com.tormenix.xsb_richEditText.request;

import com.tormenix.forum_activity_component.data.UploadActivityComponentData;

import java.util.List;

/**
 * 发布帖子/保存草稿
 */
public class PublishRequest {
	//草稿或帖子id，新建为null
	public String id;
	public boolean draft;
	//1 图文
	public int type;
	public String subjectId;
	//标签id
	public List<String> tags;
	public String title;
	public String content;
	//封面
	public String cover;
	/**
	 * Null when the post has no location.
	 */
	public Location location;
	//分段标题内容
	public List<String> piecewiseContent;
	//话题名称
	public List<String> topics;
	//活动组件
	public UploadActivityComponentData component;
	//删除的原活动组件id
	public String oldActivityId;

	public static class Location {
		public String title;
		public String address;
		public double lat;
		public double lng;
		public String city;
	}
}
