package com.tormenix.xsb_richEditText.response;

/**
 * 发帖配置
 */
public class PublishNewImageTextTypeResponse {
	//是否允许创建新话题 1允许
	public int userCreateTopic;
	//是否显示投票组件入口 1显示
	public int contentComponentSwitch;
	//是否开启话题 0关闭
	public int showTopic;
	//无圈子时是否允许音频 1允许
	public int allowAudio;
	//发帖是否必须选择圈子 1必选
	public int subjectRequired;
}
