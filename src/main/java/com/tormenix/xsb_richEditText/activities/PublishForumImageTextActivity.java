/*
 * Runs the screen for writing a forum post and then saving it as a draft or publishing it. A post
 * has a plain or sectioned title, a rich body with inline images, videos and voice clips, a
 * subject, tags, topics, a location and an optional vote or activity component. initView reads the
 * launch extras, wires the listeners and builds the formatting toolbar; when a post id is
 * supplied, getForumDetail loads that post and refills each field. On submit, doRequest uploads
 * local voice clips first, then uploadImageVideos sends images and videos, each success rewriting
 * a local path inside html_needUpload, and uploadSuccess finally sends the publish request. The
 * subject, tags and component fields are shared by listeners, onActivityResult and the request
 * builder, so each of them sees the latest choice.
 */
package com.tormenix.xsb_richEditText.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Layout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.amap.api.services.core.PoiItem;
import com.tormenix.forum_activity_component.Constant;
import com.tormenix.forum_activity_component.ForumVotePkActivity;
import com.tormenix.forum_activity_component.ForumActivityComponentViewModel;
import com.tormenix.forum_activity_component.data.ForumActivityComponentDetailData;
import com.tormenix.forum_activity_component.dialog.SelectVoteDialog;
import com.tormenix.xsb_richEditTex.R;
import com.tormenix.xsb_richEditTex.databinding.ActivityArePublishImageTextForumBinding;
import com.tormenix.xsb_richEditText.NetWorkUtilKt;
import com.tormenix.xsb_richEditText.api.NetApiInstance;
import com.tormenix.xsb_richEditText.dialog.ProgressDialog;
import com.tormenix.xsb_richEditText.dialog.TagSelectDialog;
import com.tormenix.xsb_richEditText.ext.ForumBizExtKt;
import com.tormenix.xsb_richEditText.imp.IMediaUploadNewListenerImp;
import com.tormenix.xsb_richEditText.imp.SimpleTextWatcher;
import com.tormenix.xsb_richEditText.inner.Html;
import com.tormenix.xsb_richEditText.models.ForumDetailData;
import com.tormenix.xsb_richEditText.models.ForumSubjectData;
import com.tormenix.xsb_richEditText.models.ForumTagData;
import com.tormenix.xsb_richEditText.request.ForumIdRequest;
import com.tormenix.xsb_richEditText.request.SubjectDetailRequest;
import com.tormenix.xsb_richEditText.response.PublishNewImageTextTypeResponse;
import com.tormenix.xsb_richEditText.spans.AreImageSpan;
import com.tormenix.xsb_richEditText.spans.AreVideoSpan;
import com.tormenix.xsb_richEditText.spans.AreVoiceImageSpan;
import com.tormenix.xsb_richEditText.strategies.ImageStrategy;
import com.tormenix.xsb_richEditText.strategies.VideoStrategy;
import com.tormenix.xsb_richEditText.strategies.imp.UploadImageStrategy;
import com.tormenix.xsb_richEditText.strategies.styles.toolbar.ARE_ToolbarDefault;
import com.tormenix.xsb_richEditText.strategies.styles.toolitems.ARE_ToolItem_AlignmentCenter;
import com.tormenix.xsb_richEditText.strategies.styles.toolitems.ARE_ToolItem_AlignmentLeft;
import com.tormenix.xsb_richEditText.strategies.styles.toolitems.ARE_ToolItem_AlignmentRight;
import com.tormenix.xsb_richEditText.strategies.styles.toolitems.ARE_ToolItem_Bold;
import com.tormenix.xsb_richEditText.strategies.styles.toolitems.ARE_ToolItem_Emoji;
import com.tormenix.xsb_richEditText.strategies.styles.toolitems.ARE_ToolItem_FontColor;
import com.tormenix.xsb_richEditText.strategies.styles.toolitems.ARE_ToolItem_Image;
import com.tormenix.xsb_richEditText.strategies.styles.toolitems.ARE_ToolItem_Link;
import com.tormenix.xsb_richEditText.strategies.styles.toolitems.ARE_ToolItem_Video;
import com.tormenix.xsb_richEditText.strategies.styles.toolitems.ARE_ToolItem_Voice;
import com.tormenix.xsb_richEditText.strategies.styles.toolitems.IARE_ToolItem;
import com.tormenix.xsb_richEditText.utils.ForumNetCallBack;
import com.tormenix.xsb_richEditText.utils.HeightProvider;
import com.tormenix.xsb_richEditText.utils.KeyboardUtils;
import com.tormenix.xsb_richEditText.utils.RequestUtil;
import com.tormenix.xsb_richEditText.utils.Util;
import com.tormenix.xsb_richEditText.widget.ForumPublishMiddleViewCallback;
import com.tormenix.xsb_richEditText.widget.ForumTopicBean;
import com.tormenix.xsb_richEditText.widget.ForumTopicEditorListener;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.mvp.BaseVBActivity;
import com.pribevan.mvp.utils.ClickTracker;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.mvp.utils.MVPForumUtilsKt;
import com.pribevan.mvp.utils.SPUtil;
import com.pribevan.mvp.utils.SPUtil_MMKV;
import com.pribevan.utils.LogUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.view.RoundEditTextView;
import com.pribevan.xsb_core_net.NetGo;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_uploader_image.response.UploadFileResponse;
import com.pribevan.xsb_uploader_media.IMediaUploadNewListener;
import com.pribevan.xsb_uploader_media.MediaUploader;
import com.pribevan.xsb_uploader_video.AudioUploaderNew;
import com.pribevan.xsb_uploader_video.IUploadAudioProgressListener;
import com.pribevan.xsb_uploader_video.bean.UploadedVideo;
import com.pribevan.xsb_uploader_video.response.SaveAudioResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Implements View.OnClickListener so initClick can register this one object on every button, and
 * onClick dispatches on the view id.
 */
public class PublishForumImageTextActivity extends BaseVBActivity<ActivityArePublishImageTextForumBinding> implements View.OnClickListener {

	private BaseRecyclerAdapter tagAdapter;

	public final static String save_draft_dialog_title = "是否保存到草稿箱";
	/**
	 * Extra key read as the subject id both from the launch intent and from the subject picker
	 * result; getTagsList fetches the subject detail only when this id is non-empty.
	 */
	public final static String Specially_Subject_id_key = "subjectId";
	public final static String Specially_categoryId_key = "categoryId";
	public final static String Specially_Subject_type_key = "usePostType";
	/**
	 * Extra key for whether the subject may be changed; initView turns a read value of -1 into 1,
	 * and only the value 1 lets the subject row open the picker.
	 */
	public final static String Specially_Subject_canChange = "Specially_Subject_canChange";

	/**
	 * Request codes matched in onActivityResult; the login code is checked whatever the result
	 * code is, so coming back from login without a session closes the screen.
	 */
	public static final int select_location_request = 104;
	public static final int select_circles_request = 105;
	public static final int to_login_request = 106;

	/**
	 * Overwritten in initView from an integer resource and used only to build the counter text
	 * under the title.
	 */
	public int maxTitleCount = 100;
	public ForumSubjectData selectedForumSubjectData;
	List<ForumTagData> selectedTagList;
	String categoryId;
	PoiItem poiItem;
	/**
	 * Post id from the launch intent; when empty, no detail is loaded and the draft button stays
	 * visible.
	 */
	String draftId;
	/**
	 * Combined with draftId: a non-empty id with a value other than 1 hides the draft button, and
	 * a value of 1 counts as having a draft when the delete-component button is tapped.
	 */
	int has_DRAFT;
	String subjectId;
	ARE_ToolItem_Image toolItem_Image;
	ARE_ToolItem_Video toolItem_Video;
	IARE_ToolItem toolItem_Alignment;
	/**
	 * HTML snapshot of the body taken when submit starts; the upload callbacks replace each quoted
	 * local file path in it with the remote URL before it is passed to uploadSuccess.
	 */
	public String html_needUpload;
	ProgressDialog progressDialog;
	MediaUploader mediaUploader;
	private boolean isDeleteActivityComponent = false;//是否删除活动组件
	/**
	 * While this holds text, doRequest shows it and stops, and showSelectVoteDialog opens the
	 * dialog without the loaded component data.
	 */
	private String reEditActivityDetailError = null;   //编辑活动组件获取selectVote详情的错误提示
	private ForumDetailData forumDetail = null;
	/**
	 * Last keyboard height reported by the keyboard listener, reset to 0 when the keyboard hides;
	 * setToolBarShow uses it as the toolbar's bottom margin.
	 */
	public int keyboardHeight;
	public int videoLength = 600;

	/**
	 * Mirrors the body editor's focus so its click listener knows whether to request focus or
	 * replay the focus callback by hand.
	 */
	boolean mEditTextFocusable = false;
	/**
	 * clearFocus acts only while this is true.
	 */
	public boolean showVoicePanel = false;
	/**
	 * Reset to true before each media upload; any failed image or video sets it to false, and
	 * successAll then sends nothing.
	 */
	public boolean uploadSuccess = true;
	/**
	 * Read by initToolbar to decide whether the voice tool item is added; set from the chosen
	 * subject's allowAudio or from the default subject setting.
	 */
	public boolean haveVoiceIcon = false;
	ARE_ToolItem_Voice toolItem_Voice;
	AudioUploaderNew audioUploader;

	/**
	 * Counters for the progress text: currentUpload starts at 1 and grows by one per uploaded
	 * image or video. With 2 images and 1 video the total is 3, and after the first image succeeds
	 * currentUpload becomes 2.
	 */
	int uploadImageSize;
	int uploadVideoSize;
	int currentUpload = 1;

	public ForumActivityComponentDetailData forumActivityComponentDetailData;  //活动组件投票详情
	ForumActivityComponentViewModel forumActivityComponentViewModel;        //活动组件投票vm

	@Override
	public void initView(ActivityArePublishImageTextForumBinding binding) {
		// Uses the default subject's audio setting until a subject is known; initTvTopic later
		// replaces it from the chosen subject.
		haveVoiceIcon = ForumBizExtKt.getDefaultSubjectIsAllowAudio();
		//初始化 活动组件viewmodel
		forumActivityComponentViewModel = new ViewModelProvider(this).get(ForumActivityComponentViewModel.class);
		// Starts with both title and body treated as empty, so next, publish and draft all begin
		// unselected.
		topButtonControl(true, true);
		draftId = JumpUtils.getString("id", getIntent());
		has_DRAFT = JumpUtils.getInt("has_DRAFT", getIntent());
		categoryId = JumpUtils.getString("categoryId", getIntent());
		// The draft button is hidden only when a post id is given and has_DRAFT is not 1; with no
		// id, or with has_DRAFT equal to 1, it stays visible.
		binding.publishBottom.tvDraft.setVisibility(!TextUtils.isEmpty(draftId) && has_DRAFT != 1 ? View.GONE : View.VISIBLE);
		//titleCount text
		maxTitleCount = getResources().getInteger(R.integer.publish_forum_title_count);
		// The counter starts at zero characters; the title watcher added in initToolbar updates it
		// as the user types.
		binding.titleCount.setText(String.format(Locale.CHINA, "0/%d", maxTitleCount));

		subjectId = JumpUtils.getString(Specially_Subject_id_key, getIntent());
		//设置 专题 is_Choose状态
		canChangeSubject = JumpUtils.getInt(Specially_Subject_canChange, getIntent());
		if (canChangeSubject == -1) {
			canChangeSubject = 1;
		}
		//读取标签并请求专题详情
		getTagsList(getIntent(), subjectId);


		// Puts the keyboard on the title first; the title focus listener keeps the formatting
		// toolbar hidden because it only applies to the body.
		ARE_ToolbarDefault.showKeyboard(binding.etTitle);
		binding.etTitle.setOnFocusChangeListener((v, hasFocus) -> {
			if (hasFocus) {
				setToolBarShow(false);
			}
		});
		//话题输入框
		binding.topicEditor.setForumTopicEditorListener(new ForumTopicEditorListener() {
			@Override
			public void onTextWatcher(@Nullable String s) {
			}

			@Override
			public void onEditTextFocus(boolean hasFocus) {
				if (hasFocus) {
					setToolBarShow(false);
				}
			}

			@Override
			public void onShowInputHintPop(boolean show) {
				// Runs on every hint popup change, shown or hidden, and scrolls down by 120 pixels
				// after a 300 ms delay so the popup has time to appear.
				new Handler().postDelayed(() -> binding.scrollView.scrollBy(0, 120), 300);
			}
		});
		// Body focus closes the emoji and voice panels, places the toolbar above the keyboard and
		// opens the soft input.
		binding.arEditText.setOnFocusChangeListener((v, hasFocus) -> {
			mEditTextFocusable = hasFocus;
			LogUtils.d("---------setOnFocusChangeListener-------->" + mEditTextFocusable);
			if (hasFocus) {
				binding.mToolbar.openOrCloseEmojiPanel(false);
				binding.mToolbar.openOrCloseVoicePanel(false);
				setToolBarShow(true);
				Util.showSoftInput(v);
			}
		});
		// An unfocused body is made focusable and asked for focus, which fires the focus listener;
		// an already focused body gets no new focus event, so the listener is called directly to
		// bring back the toolbar and keyboard.
		binding.arEditText.setOnClickListener((v) -> {
			if (!mEditTextFocusable) {
				binding.arEditText.setFocusable(true);
				binding.arEditText.setFocusableInTouchMode(true);
				binding.arEditText.requestFocus();
			} else {
				if (binding.arEditText.getOnFocusChangeListener() != null) {
					binding.arEditText.getOnFocusChangeListener().onFocusChange(binding.arEditText, true);
				}
			}
		});
		// A voice span is tested inside the image-or-video branch, so a voice span must pass that
		// outer test; tapping it toggles playback, while images and videos ask for confirmation
		// before removal.
		binding.arEditText.setSpanListener((span, spans) -> {
			if (span instanceof AreImageSpan || span instanceof AreVideoSpan) {
				if (span instanceof AreVoiceImageSpan) {//音频
					((AreVoiceImageSpan) span).togglePlay();
				} else {//视频和图片
					Util.showConfirmDialog(PublishForumImageTextActivity.this, view -> {
						if (view.getId() == R.id.rt_ok) {
							// The path is dropped from the editor's media list before the text is
							// deleted, so the removed file is not uploaded at submit.
							Editable et = binding.arEditText.getEditableText();
							if (span instanceof AreImageSpan) {
								String path = ((AreImageSpan) span).getPath();
								binding.arEditText.removeImgPath(path);
							} else {
								String path = ((AreVideoSpan) span).getPath();
								binding.arEditText.removeVideoPath(path);
							}
							// Widens the range to take one newline on each side. For "a\n[img]\nb"
							// the span covers 2..3, the start moves to 1 and the end to 4, and
							// delete(1, 4) leaves "ab".
							int index_start = et.getSpanStart(span);
							int index_end = et.getSpanEnd(span);
							try {
								//一并删除span前后的换行符
								if (index_start > 0 && et.charAt(index_start - 1) == '\n') {
									index_start -= 1;
								}
								if (index_end > 0 && index_end < et.length() && et.charAt(index_end) == '\n') {
									index_end += 1;
								}
								et.delete(index_start, index_end); //删除
							} catch (Exception e) {
								if (spans != null && spans.length > 0) {
									if (spans[0] != null) {
										et.removeSpan(spans[0]);
									}
									if (spans.length == 2 && spans[1] != null) {
										et.removeSpan(spans[1]);
									}
								}
								et.removeSpan(span);
								try {
									// The trailing newline is removed before the leading one so
									// that deleting it does not shift index_start.
									if (et.charAt(index_end) == '\n') {
										et.delete(index_end, index_end + 1);
									}
								} catch (Exception e1) {
								}
								try {
									if (et.charAt(index_start - 1) == '\n') {
										et.delete(index_start - 1, index_start);
									}
								} catch (Exception e1) {
								}
							}
						}
					}, span instanceof AreImageSpan ? "确定删除图片?" : "确定删除视频?", null, null);
				}
			}
		});
		//含选择话题 发布按钮是否可点击控制 高度等
		binding.publishMiddle.setForumPublishMiddleViewCallback(new ForumPublishMiddleViewCallback() {
			// Tapping a suggested topic adds it to the topic editor as a complete topic.
			@Override
			public void onSelectTopic(@NonNull ForumTopicBean data) {
				binding.topicEditor.addFullTopic(data.getTopicName());
			}

			@Override
			public void onEnableInputTopic(boolean enable) {
				// INVISIBLE rather than GONE keeps the topic editor's space in the layout.
				binding.topicEditor.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
			}

			@Override
			public void onDeleteCircles() {
				// Removing the subject returns the voice setting to the default, rebuilds the
				// toolbar, clears subject and tags, then recomputes the buttons because a required
				// subject is now missing.
				haveVoiceIcon = ForumBizExtKt.getDefaultSubjectIsAllowAudio();
				initToolbar();
				selectedForumSubjectData = null;
				selectedTagList = null;
				// When the sectioned title container is visible and has rows, every row must be
				// filled; otherwise only the plain title is checked.
				boolean isTitleEmpty = binding.llPiecewise.getVisibility() == View.VISIBLE && binding.llPiecewise.getChildCount() > 0 ? isPiecewiseTitleEmpty() : binding.etTitle.getText().toString().isEmpty();
				topButtonControl(isTitleEmpty, binding.arEditText.getText() == null || binding.arEditText.getText().toString().isEmpty());
			}
		});
		//判断当前是否登录
		RequestUtil.Companion.checkLoginAndToLogin(this, to_login_request);
		// Video length limit from stored settings, 600 when nothing is stored.
		videoLength = SPUtil_MMKV.get().getInt("FORUM_VIDEO_LENGTH_KEY", 600);
		//根据草稿id获取详情数据
		getForumDetail(draftId);
		initToolbar();
		// initToolbar adds the emoji item only if the stored emoji JSON is non-empty at the moment
		// it runs.
		RequestUtil.Companion.getEmojiJson();
		initKeyboardListener();
		// Closing the emoji panel with flag set hands the keyboard back to the body editor.
		binding.mToolbar.setCloseEmojiListener(new ARE_ToolbarDefault.CloseEmojiListener() {
			@Override
			public void onCloseEmoji(boolean flag) {
				if (flag) {
					ARE_ToolbarDefault.showKeyboard(binding.arEditText);
				}
			}
		});

		// Server switches: creating new topics is allowed only when userCreateTopic is 1, and the
		// vote entry is shown only when contentComponentSwitch is 1; a null response leaves both
		// as they are.
		NetWorkUtilKt.getPublishType(new Function1<PublishNewImageTextTypeResponse, Unit>() {
			@Override
			public Unit invoke(PublishNewImageTextTypeResponse res) {
				if (res != null) {
					binding.topicEditor.setEnableCreateNewTopic(res.userCreateTopic == 1);
					binding.publishMiddle.getMBinding().llSelectedVote.setVisibility(res.contentComponentSwitch == 1 ? View.VISIBLE : View.GONE);
				}
				return Unit.INSTANCE;
			}
		});
		initClick();
		// Runs last, after initToolbar, and rebuilds the toolbar again using the subject's audio
		// setting.
		initTvTopic();
	}

	/**
	 * Image strategy handed to the body editor in initToolbar; a fresh toolbar reuses this same
	 * instance on every rebuild.
	 */
	private ImageStrategy imageStrategy = new UploadImageStrategy();

	/**
	 * Video strategy given to the editor; both lookups return null, so it supplies no URL or path
	 * of its own.
	 */
	private VideoStrategy mVideoStrategy = new VideoStrategy() {
		@Override
		public String getVideoUrl(String path) {
			return null;
		}

		@Override
		public String getVideoPath(Uri uri) {
			return null;
		}
	};

	/**
	 * 1 lets the subject row open the picker and is passed to the middle panel as its changeable
	 * flag; initView sets it from the launch extras.
	 */
	int canChangeSubject;

	/**
	 * Reads the chosen tags from the intent, where anything that is not a List clears them, and
	 * leaves them alone when the intent is null. It then fetches the subject detail only for a
	 * non-empty id: success goes to getSubjectSuccess, and failure falls back to a plain title and
	 * refreshes the subject and tag views.
	 */
	private void getTagsList(Intent data, String subjectId) {
		if (data != null) {
			Object serializableTag = data.getSerializableExtra("intent_select_tag");
			if (serializableTag instanceof List) {
				selectedTagList = (List<ForumTagData>) serializableTag;
			} else {
				selectedTagList = null;
			}
		}
		if (!TextUtils.isEmpty(subjectId)) {
			NetGo.go(NetApiInstance.INSTANCE.getNetApi().getSubjectDetail(new SubjectDetailRequest(subjectId)), d -> {
				getSubjectSuccess(d);
				return null;
			}, (error, code) -> {
				initTitleType(false);
				initTvTopic();
				initTag();
				return null;
			});
		}
	}


	/**
	 * 底部功能键
	 */
	private void initToolbar() {
		// The toolbar is rebuilt from scratch each time the voice setting may change, so existing
		// items are removed first to avoid duplicates.
		mViewBinding.mToolbar.removeContainerChild();
		ViewGroup.LayoutParams params = mViewBinding.mToolbar.getLayoutParams();
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		mViewBinding.mToolbar.setLayoutParams(params);
		// The toolbar stays hidden until the body editor gains focus.
		setToolBarShow(false);

		IARE_ToolItem color = new ARE_ToolItem_FontColor(),
				style = new ARE_ToolItem_Bold();
		toolItem_Alignment = new ARE_ToolItem_AlignmentLeft();
		IARE_ToolItem toolItem_Alignment2 = new ARE_ToolItem_AlignmentCenter(),
				toolItem_Alignment3 = new ARE_ToolItem_AlignmentRight();

		IARE_ToolItem emoji = new ARE_ToolItem_Emoji(mViewBinding.mToolbar);
		toolItem_Image = new ARE_ToolItem_Image();
		toolItem_Video = new ARE_ToolItem_Video();
		IARE_ToolItem link = new ARE_ToolItem_Link();

		// Weighted layout is switched on before any item is added, so the items share the full
		// toolbar width.
		mViewBinding.mToolbar.weightItem(true);
		mViewBinding.mToolbar.addToolbarItem(color);
		mViewBinding.mToolbar.addToolbarItem(style);
		mViewBinding.mToolbar.addToolbarItem(toolItem_Alignment);
		mViewBinding.mToolbar.addToolbarItem(toolItem_Alignment2);
		mViewBinding.mToolbar.addToolbarItem(toolItem_Alignment3);
		String forum_emoji_json = SPUtil.get().getString("EmojiJsonKey");
		if (!TextUtils.isEmpty(forum_emoji_json)) {
			mViewBinding.mToolbar.addToolbarItem(emoji);
		}
		mViewBinding.mToolbar.addToolbarItem(toolItem_Image);
		mViewBinding.mToolbar.addToolbarItem(toolItem_Video);
		mViewBinding.mToolbar.addToolbarItem(link);
		// The voice item is added last and only when the subject allows audio, so the other items
		// keep the same order either way.
		if (haveVoiceIcon) {
			toolItem_Voice = new ARE_ToolItem_Voice(mViewBinding.mToolbar);
			mViewBinding.mToolbar.addToolbarItem(toolItem_Voice);
		}
		// Connects the editor to this toolbar and to the media strategies; done after every
		// rebuild because the item set may differ.
		mViewBinding.arEditText.setToolbar(this.mViewBinding.mToolbar);
		mViewBinding.arEditText.setImageStrategy(imageStrategy);
		mViewBinding.arEditText.setVideoStrategy(mVideoStrategy);
		//控制发布按钮是否可点击
		mViewBinding.arEditText.addTextChangedListener(new SimpleTextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Body watcher: recomputes the buttons using the current title emptiness and
				// whether the body text is now empty.
				boolean isTitleEmpty = mViewBinding.llPiecewise.getVisibility() == View.VISIBLE && mViewBinding.llPiecewise.getChildCount() > 0 ? isPiecewiseTitleEmpty() : mViewBinding.etTitle.getText().toString().isEmpty();
				//正文EDIT输入监听
				topButtonControl(isTitleEmpty, s.length() == 0);
			}
		});

		mViewBinding.etTitle.addTextChangedListener(new SimpleTextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				//标题EDIT输入监听
				topButtonControl(s.length() == 0, mViewBinding.arEditText.getText() == null || mViewBinding.arEditText.getText().toString().isEmpty());
				// For 12 typed characters and a resource value of 100 this shows "12/100".
				mViewBinding.titleCount.setText(String.format(Locale.CHINA, "%d/%d", s.length(), maxTitleCount));
			}
		});
	}

	/**
	 * Keeps the toolbar, topic editor and scroll position in step with the soft keyboard,
	 * remembering its height in keyboardHeight for setToolBarShow.
	 */
	public void initKeyboardListener() {
		KeyboardUtils.INSTANCE.setOnKeyboardListener(this, false, (visible, keyboardHeight1) -> {
			// Heights are pushed only when non-zero and different from the last report, so
			// repeated identical reports do no layout work.
			if (keyboardHeight1 != 0 && PublishForumImageTextActivity.this.keyboardHeight != keyboardHeight1) {
				mViewBinding.topicEditor.setKeyboardHeight(keyboardHeight1);
				// The toolbar gets the keyboard height minus HeightProvider.getNavigationBarHeight whenever
				// HeightProvider.isNavigationBarShown holds. The topic editor gets the raw value.
				int real_keyboard_height = keyboardHeight1 - (HeightProvider.isNavigationBarShown(PublishForumImageTextActivity.this) ? HeightProvider.getNavigationBarHeight(PublishForumImageTextActivity.this) : 0);
				mViewBinding.mToolbar.setKeyboardHeight(real_keyboard_height);
			}
			PublishForumImageTextActivity.this.keyboardHeight = keyboardHeight1;
			if (visible) {
				// The toolbar is shown only when the body has focus; the title and topic editors
				// get the keyboard without it.
				if (mViewBinding.arEditText.isFocused()) {
					setToolBarShow(true);
				} else {
					setToolBarShow(false);
				}
				mViewBinding.rtvNext.setVisibility(View.VISIBLE);
				if (mViewBinding.arEditText != null) {
					if (mViewBinding.scrollView != null) {
						// Scrolls so the caret's line comes to the top: baseline plus ascent gives
						// the line's top. With the line top at 900 and scrollY at 300 it scrolls
						// by 600, leaving scrollY at 900.
						int curr = mViewBinding.arEditText.getSelectionStart();
						Layout layout = mViewBinding.arEditText.getLayout();
						int line = layout.getLineForOffset(curr);
						int baseline = layout.getLineBaseline(line) + layout.getLineAscent(line);
						mViewBinding.scrollView.post(() -> mViewBinding.scrollView.scrollBy(0, baseline -
								mViewBinding.scrollView.getScrollY()));
					}
				}
			} else {
				// Cleared so a later setToolBarShow(true) does not use a stale keyboard height.
				keyboardHeight = 0;
				mViewBinding.rtvNext.setVisibility(View.GONE);
				mViewBinding.topicEditor.hideHintPopupWindow();
				setToolBarShow(false);
			}
			return null;
		});
	}

	/**
	 * Shows the toolbar above the keyboard or hides it. The bottom margin is the keyboard height
	 * minus the navigation bar when that bar is shown: a keyboard of 800 with a bar of 120 gives a
	 * margin of 680.
	 */
	public void setToolBarShow(boolean show) {
		ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mViewBinding.mToolbar.getLayoutParams();
		if (show) {
			params.bottomMargin = keyboardHeight - (HeightProvider.isNavigationBarShown(PublishForumImageTextActivity.this) ? HeightProvider.getNavigationBarHeight(PublishForumImageTextActivity.this) : 0);
		} else {
			params.bottomMargin = 0;
		}
		mViewBinding.mToolbar.setLayoutParams(params);
		mViewBinding.mToolbar.requestLayout();
		mViewBinding.mToolbar.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	/**
	 * 根据标题和正文是否为空控制按钮选中状态
	 *
	 * @param isNullT 标题是否为空
	 * @param isNullC 正文是否为空
	 */

	private void topButtonControl(boolean isNullT, boolean isNullC) {
		if (isNullT && isNullC) {//所有输入框都为空
			mViewBinding.rtvNext.setSelected(false);
			mViewBinding.publishBottom.tvDraft.setSelected(false);
			mViewBinding.publishBottom.tvPublish.setSelected(false);
		} else if (isNullT || isNullC) {//存在一个为空的输入框
			mViewBinding.rtvNext.setSelected(false);
			mViewBinding.publishBottom.tvPublish.setSelected(false);
			mViewBinding.publishBottom.tvDraft.setSelected(true);
		} else {//所有输入框都不为空
			/**
			 * 判断是否是必选专题
			 */
			if (ForumBizExtKt.isPublishRequiredSubject()) {//有专题
				// A required subject counts as chosen only when its data is present and carries a
				// non-empty id.
				boolean enable = selectedForumSubjectData != null && !TextUtils.isEmpty(selectedForumSubjectData.getId());
				mViewBinding.rtvNext.setSelected(enable);
				mViewBinding.publishBottom.tvPublish.setSelected(enable);
			} else {//无专题
				mViewBinding.rtvNext.setSelected(true);
				mViewBinding.publishBottom.tvPublish.setSelected(true);
			}
			mViewBinding.publishBottom.tvDraft.setSelected(true);
		}
	}

	/**
	 * 刷新专题显示及工具栏
	 */
	@SuppressWarnings("ConstantConditions")
	public void initTvTopic() {
		mViewBinding.publishMiddle.setCurrentForumSubjectData(selectedForumSubjectData, selectedTagList, canChangeSubject == 1);
		if (selectedForumSubjectData != null && selectedForumSubjectData.getAllowAudio() != null) {
			haveVoiceIcon = selectedForumSubjectData.getAllowAudio() == 1;
			initToolbar();
		} else {
			haveVoiceIcon = ForumBizExtKt.getDefaultSubjectIsAllowAudio();
			initToolbar();
		}
	}

	/**
	 * Refreshes the subject and tag display without rebuilding the toolbar, for changes that
	 * cannot alter the voice setting.
	 */
	public void initTag() {
		mViewBinding.publishMiddle.setCurrentForumSubjectData(selectedForumSubjectData, selectedTagList, canChangeSubject == 1);
	}


	/**
	 * Switches between the plain title block with its divider and the sectioned title block;
	 * exactly one of the two is visible.
	 */
	public void initTitleType(boolean isPiecewiseSubject) {
		mViewBinding.llPublishNormalTitle.setVisibility(isPiecewiseSubject ? View.GONE : View.VISIBLE);
		mViewBinding.viewTitleLine.setVisibility(isPiecewiseSubject ? View.GONE : View.VISIBLE);
		mViewBinding.llPublishSubsectionTitle.setVisibility(isPiecewiseSubject ? View.VISIBLE : View.GONE);
	}

	/**
	 * 分段标题中是否有未填写的项
	 *
	 * @return 有空项时为true
	 */
	public boolean isPiecewiseTitleEmpty() {
		boolean isNull = false;
		int childCount = mViewBinding.llPiecewise.getChildCount();
		ViewGroup view;
		EditText editText;
		for (int i = 0; i < childCount; i++) {
			view = (ViewGroup) mViewBinding.llPiecewise.getChildAt(i);
			editText = (EditText) view.getChildAt(0);
			if (TextUtils.isEmpty(editText.getText())) {
				isNull = true;
				break;
			}

		}
		return isNull;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		mViewBinding.mToolbar.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == select_location_request) {
				//选取地址
				if (data != null) {
					// A missing intent clears the location, and setTvAddress then shows the
					// placeholder text.
					poiItem = data.getParcelableExtra("intent_selected_poi");
				} else {
					poiItem = null;
				}
				setTvAddress(poiItem != null ? poiItem.getTitle() : getString(R.string.forum_input_add_location_publish));
			} else if (requestCode == select_circles_request) {
				//选取圈子
				if (data != null) {
					// The tags are cleared before reading the new subject, so tags from an earlier
					// subject never carry over when the picker sends none.
					selectedTagList = null;
					subjectId = JumpUtils.getString(Specially_Subject_id_key, data);
					Object serializableExtra = data.getSerializableExtra("intent_select_topic");
					if (serializableExtra instanceof ForumSubjectData) {
						selectedForumSubjectData = (ForumSubjectData) serializableExtra;
					} else {
						selectedForumSubjectData = null;
					}

					Object serializableTag = data.getSerializableExtra("intent_select_tag");
					if (serializableTag instanceof List) {
						selectedTagList = (List<ForumTagData>) serializableTag;
					}
					//刷新并请求专题详情
					initTvTopic();
					initTag();
					// Re-reads the same tag extra and fetches the subject detail; its success
					// replaces selectedForumSubjectData with the server copy and rebuilds the
					// sectioned titles.
					getTagsList(data, subjectId);
				}
			} else if (requestCode == ForumVotePkActivity.REQUEST_CODE && data != null) {
				Bundle bundle = data.getExtras();
				// Only a ForumActivityComponentDetailData result is taken; anything else under
				// that key is ignored.
				Serializable serializable = bundle.getSerializable("intent_vote_input_result");
				if (serializable != null && serializable instanceof ForumActivityComponentDetailData) {
					onEditActivityComponent((ForumActivityComponentDetailData) serializable);
				}
			}
		}
		if (requestCode == to_login_request && !XSBCoreApplication.getInstance().isLogin()) {
			finish();
		}
	}

	/**
	 * 编辑活动组件
	 *
	 * @param detail 活动组件详情
	 */
	private void onEditActivityComponent(ForumActivityComponentDetailData detail) {
		forumActivityComponentDetailData = detail;
		mViewBinding.publishMiddle.getMBinding().clShowVote.setVisibility(View.VISIBLE);
		mViewBinding.publishMiddle.setActivityComponentTitle(detail);
	}

	/**
	 * Empty text becomes the placeholder; the colour and left icon mark an address as set only
	 * when the text differs from the placeholder.
	 */
	public void setTvAddress(String text) {
		if (TextUtils.isEmpty(text)) {
			text = getString(R.string.forum_input_add_location_publish);
		}
		mViewBinding.publishMiddle.getMBinding().rtvLocation.setText(text);
		boolean hasAddress = !TextUtils.equals(text, getString(R.string.forum_input_add_location_publish));
		mViewBinding.publishMiddle.getMBinding().rtvLocation.setTextColor(getResources().getColor(hasAddress ? R.color._222222 : R.color._9CA1A7));
		Drawable left = ResourcesCompat.getDrawable(getResources(), hasAddress ? R.drawable.are_publish_video_forum_location_select : R.drawable.are_publish_video_forum_location, null);
		Drawable right = ResourcesCompat.getDrawable(getResources(), R.mipmap.are_publish_video_ic_forum_arrow_right, null);
		mViewBinding.publishMiddle.getMBinding().rtvLocation.setCompoundDrawablesWithIntrinsicBounds(left, null, right, null);
	}

	@Override
	public void onBackPressed() {
		mViewBinding.imgBack.performClick();
	}

	@Override
	public void onClick(View v) {
		int i = v.getId();
		if (i == R.id.img_back) {
			// Prompts only when the draft button is visible and selected, which topButtonControl
			// does once title or body has text; confirming replays a draft click.
			if (mViewBinding.publishBottom.tvDraft.getVisibility() == View.VISIBLE && mViewBinding.publishBottom.tvDraft.isSelected()) {
				RequestUtil.Companion.createSaveDialog(this, v1 -> onClick(mViewBinding.publishBottom.tvDraft));
			} else {
				finish();
			}
		} else if (i == R.id.tvSelectTag) {
			onSelectTag();
		} else if (i == R.id.rtv_location) {//进入定位
			Bundle bundle = new Bundle();
			bundle.putParcelable("intent_selected_poi", poiItem);
			JumpUtils.activityJump(this, R.string.are_router_select_location, bundle, select_location_request);

		} else if (i == R.id.tvDraft) {//保存到草稿箱
			if (TextUtils.isEmpty(rtvSaveDraftEnable())) {
				if (isDeleteActivityComponent) {
					// A deferred component deletion is sent to the server before submitting; when
					// the local data still points at that activity id it is cleared so the request
					// no longer carries it.
					forumActivityComponentViewModel.deleteActivityComponent(forumDetail.getComponentDataBO().getActivityId(), (isSuccess) -> {
						if (this.forumActivityComponentDetailData.getId() != null && this.forumActivityComponentDetailData.getId().equals(forumDetail.getComponentDataBO().getActivityId())) {
							this.forumActivityComponentDetailData = null;
						}
						doRequest(true);
						return null;
					});
				} else {
					doRequest(true);
				}
			}
		} else if (i == R.id.rtv_next || i == R.id.tvPublish) {//下一步
			// rtvNextEnable returns null when subject, body and title pass, and only then does the
			// flow go on to the upload.
			if (TextUtils.isEmpty(rtvNextEnable())) {
				if (isDeleteActivityComponent) {
					forumActivityComponentViewModel.deleteActivityComponent(forumDetail.getComponentDataBO().getActivityId(), (isSuccess) -> {
						if (this.forumActivityComponentDetailData.getId() != null && this.forumActivityComponentDetailData.getId().equals(forumDetail.getComponentDataBO().getActivityId())) {
							this.forumActivityComponentDetailData = null;
						}
						doRequest(false);
						return null;
					});
				} else {
					doRequest(false);
				}
			}
		} else if (i == R.id.llSelectTopic) {//增加话题
			// Seeds a new topic with "#" and opens the keyboard on the topic editor.
			mViewBinding.topicEditor.addFullTopic("#");
			Util.showSoftInput(mViewBinding.topicEditor.getMBinding().editText);
		} else if (i == R.id.llSelectCircles) {//选择圈子
			// The picker opens only while canChangeSubject is 1, and the category id is passed
			// along.
			if (canChangeSubject == 1) {
				Bundle bundle = new Bundle();
				bundle.putInt("intent_select_type", 1);
				bundle.putString("categoryId", categoryId);
				bundle.putBoolean("intent_select_type_is_choose", true);
				JumpUtils.activityJump(this, R.string.are_router_select_topic, bundle, select_circles_request);
			}
		} else if (i == R.id.llSelectedVote || i == R.id.clShowVote) {//选择投票或活动
			// Ignores a repeated tap so two token requests and dialogs are not started.
			if (ClickTracker.isDoubleClick()) return;
			showSelectVoteDialog();
		} else if (i == R.id.ivShowVoteDelete) {//删除活动
			// For drafts and edited posts that hold a component the deletion is postponed until
			// submit, and the earlier load error is cleared so submit is no longer blocked.
			// Otherwise the local data is simply dropped.
			if ((!TextUtils.isEmpty(draftId) || has_DRAFT == 1) && forumDetail != null && forumDetail.getComponentDataBO() != null) {
				this.reEditActivityDetailError = null;
				this.isDeleteActivityComponent = true;
			} else {
				forumActivityComponentDetailData = null;
			}
			mViewBinding.publishMiddle.getMBinding().clShowVote.setVisibility(View.GONE);
		}
	}


	/**
	 * next 判断所有数据是否完整
	 */
	private String rtvNextEnable() {

		String error = null;
		//圈子不可为空
		if (selectedForumSubjectData == null && ForumBizExtKt.isPublishRequiredSubject()) {
			error = String.format("请%s", MVPForumUtilsKt.getOldSelectTopicText());
		}

		//必填 正文
		if (TextUtils.isEmpty(mViewBinding.arEditText.getText())) {
			error = "请输入正文";
		}
		//必填 标题
		boolean isTitleEmpty = mViewBinding.llPiecewise.getVisibility() == View.VISIBLE && mViewBinding.llPiecewise.getChildCount() > 0 ? isPiecewiseTitleEmpty() : TextUtils.isEmpty(mViewBinding.etTitle.getText());
		if (isTitleEmpty) {
			error = "请填写标题";
		}
		ToastUtils.show(this, error);

		return error;
	}

	/**
	 * 选择标签逻辑
	 */
	public void onSelectTag() {
		if (selectedForumSubjectData != null) {
			TagSelectDialog dialog = TagSelectDialog.Companion.newInstance(selectedForumSubjectData.getId(), new TagSelectDialog.TagSelectCallback() {
				@Override
				public void onCancel(@NonNull DialogFragment dialog) {

				}

				@Override
				public void onSelected(@NonNull DialogFragment dialog, @NonNull List<ForumTagData> tags) {
					//标签赋值
					PublishForumImageTextActivity.this.selectedTagList = tags;
					initTag();
				}
			});
			if (selectedTagList != null) {
				ArrayList<ForumTagData> tagData = new ArrayList<>();
				for (ForumTagData d : selectedTagList) {
					ForumTagData t = new ForumTagData(d.getCategoryId(),
							d.getId(), d.isUse(),
							d.getSortNum(),
							d.getSubjectId(),
							d.getTitle());
					t.setSelect(true);
					tagData.add(t);
				}

				dialog.setSelectedTagList(tagData);
			}
			dialog.show(getSupportFragmentManager(), "TagSelectDialog");
		}
	}

	/**
	 * Adds each topic of a loaded post to the topic editor in list order; a null post or list adds
	 * nothing.
	 */
	private void initNewTopicNew(ForumDetailData data) {
		if (data != null && data.getRelatedTopicList() != null) {
			for (int i = 0; i < data.getRelatedTopicList().size(); i++) {
				mViewBinding.topicEditor.addFullTopic(data.getRelatedTopicList().get(i).getTopicName());
			}
		}
	}


	/**
	 * 保存到草稿箱或者发布
	 *
	 * @param isDraft 是否是草稿
	 */
	private void doRequest(boolean isDraft) {
		if (!TextUtils.isEmpty(this.reEditActivityDetailError)) {
			ToastUtils.show(this, this.reEditActivityDetailError);
			return;
		}
		uploadImageSize = toolItem_Image != null ? (toolItem_Image.getImgPaths() == null ? 0 : toolItem_Image.getImgPaths().size()) : 0;
		uploadVideoSize = toolItem_Video != null ? (toolItem_Video.getVideoPaths() == null ? 0 : toolItem_Video.getVideoPaths().size()) : 0;
		html_needUpload = mViewBinding.arEditText.getHtml();
		progressDialog = new ProgressDialog();
		currentUpload = 1;
		progressDialog.setLoadTextInit(Util.uploadProgressText(currentUpload, uploadImageSize + uploadVideoSize));
		progressDialog.show(getSupportFragmentManager(), "");
		LogUtils.d("---doRequest---html--->" + html_needUpload);

		ArrayList<Pair<String, Long>> pairs = getAllVoiceList();
		if (pairs != null && !pairs.isEmpty()) {
			audioUploader = new AudioUploaderNew();
			audioUploader.uploadList(pairs, new IUploadAudioProgressListener() {
				@Override
				public void onUploadAudioProgress(long progress, long total, boolean networkCancel, @Nullable String errorMsg) {

				}

				@Override
				public void onUploadAudioSingleResult(@NonNull SaveAudioResponse result, boolean ret, @NonNull String errorMsg, int errorCode, boolean isLastFile) {
					if (ret) {
						// Only successful clips are rewritten; a failed clip keeps its local path
						// in the HTML.
						html_needUpload = html_needUpload.replace("\"" + result.originalFilePath + "\"", "\"" + result.audio_url + "\"");
					}
				}

				@Override
				public void onUploadAudioFinish(@Nullable List<SaveAudioResponse> failList, @Nullable List<SaveAudioResponse> successList, boolean isUploadAudioFailed) {
					// Moves on to images and videos once the voice batch ends, whatever the fail
					// list holds.
					uploadImageVideos(isDraft);
				}
			}, 2);
		} else {
			uploadImageVideos(isDraft);
		}
	}

	/**
	 * Uploads the paths held by the image and video tool items; each success rewrites the HTML and
	 * advances the progress, and any failure shows its message, closes the dialog and blocks the
	 * publish in successAll.
	 */
	private void uploadImageVideos(boolean isDraft) {
		uploadSuccess = true;
		doUploadMedias(toolItem_Image.getImgPaths(), toolItem_Video.getVideoPaths(), new IMediaUploadNewListenerImp() {
			@Override
			public void onUploadImageSingleResult(final UploadFileResponse imageUploadResult, boolean ret, String errorMsg, int errorCode) {
				LogUtils.d("------Image---------->" + ret + "---->" + imageUploadResult.getOriginalFilePath() + "--->" + imageUploadResult.imgUrl + "--->" + imageUploadResult.imgId + "--->" + errorMsg);
				if (ret) {
					// A quoted local path becomes the quoted remote URL followed by a
					// data-forum-media-id attribute holding the returned id.
					html_needUpload = html_needUpload.replace("\"" + imageUploadResult.getOriginalFilePath() + "\"",
							"\"" + imageUploadResult.imgUrl + "\" data-forum-media-id=\"" + imageUploadResult.getId() + "\"");
					progressDialog.setLoadText(Util.uploadProgressText(++currentUpload, uploadImageSize + uploadVideoSize));
				} else {
					uploadSuccess = false;
					ToastUtils.show(PublishForumImageTextActivity.this, errorMsg);
					if (progressDialog != null) {
						progressDialog.dismiss();
					}
				}
			}

			@Override
			public void onUploadVideoSingleResult(UploadedVideo result, boolean isOk, final String errorMsg, int errorCode) {
				LogUtils.d("---------video------->" + isOk + "---->" +
						result.originalFilePath + "--->" + result.videoUrl + "--->" + result.id + "--->" + errorMsg);
				if (isOk) {
					// replaceFirst swaps the first occurrence of the local path, used as a regular
					// expression, for the video URL; every remaining quoted occurrence then gets
					// the URL, the media id attribute and a poster attribute holding the cover.
					html_needUpload = html_needUpload.replaceFirst(result.originalFilePath, result.videoUrl).replace("\"" + result.originalFilePath + "\"", "\"" + result.videoUrl + "\" data-forum-media-id=\"" + result.id + "\" poster=\"" + result.cover + "\"");
					progressDialog.setLoadText(Util.uploadProgressText(++currentUpload, uploadImageSize + uploadVideoSize));
				} else {
					uploadSuccess = false;
					ToastUtils.show(PublishForumImageTextActivity.this, errorMsg);
					if (progressDialog != null) {
						progressDialog.dismiss();
					}
				}
			}

			@Override
			public void cantUpload(String msg, int errorCode) {
				// An errorCode of -2000 goes straight to publishing with the current HTML; other
				// codes leave the dialog open and send nothing.
				if (errorCode == -2000) {
					uploadSuccess(html_needUpload, isDraft);
				}
			}

			@Override
			public void successAll() {
				// Publishes only when no single image or video failed during this run.
				if (uploadSuccess) {
					LogUtils.d("----------全部结束---->");
					uploadSuccess(html_needUpload, isDraft);
				}
			}
		});
	}


	/**
	 * 多图片视频上传
	 */
	private void doUploadMedias(List<String> imgPaths, List<String> videoPaths, IMediaUploadNewListener listener) {
		mediaUploader = new MediaUploader();
		mediaUploader.upload_new(imgPaths, videoPaths, listener, 1);
	}


	/**
	 * 保存草稿提示
	 *
	 * @return 错误提示，可保存时为null
	 */
	private String rtvSaveDraftEnable() {
		String error = null;
		//标题和正文不能同时为空
		if (TextUtils.isEmpty(mViewBinding.etTitle.getText()) && TextUtils.isEmpty(mViewBinding.arEditText.getText())) {
			error = "请填写标题或输入内容";
		}
		ToastUtils.show(this, error);

		return error;
	}

	//媒体上传完成后发布或保存草稿
	public void uploadSuccess(String html, boolean isDraft) {
		LogUtils.d("---uploadSuccess---html--->" + html);
		if (progressDialog != null) {
			// Sets the progress text to (0, 0) while the request runs.
			progressDialog.setLoadText(Util.uploadProgressText(0, 0));
		}
		String old_activity_id = null;
		if (isDeleteActivityComponent && !(forumDetail == null || forumDetail.getComponentDataBO() == null)) {//删除活动组件时传入原组件id
			old_activity_id = forumDetail.getComponentDataBO().getId();
		}
		RequestUtil.Companion.createPublishTask(new ForumNetCallBack() {
			@MvpNetResult(isSuccess = true, netRequestCode = 0)
			public void success(BaseResponse response) {
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				// Publishing opens the completion screen, saving a draft shows a toast, and the
				// screen closes in both cases.
				if (!isDraft) {
					JumpUtils.activityJump(PublishForumImageTextActivity.this, R.string.are_router_forum_publish_complete);
				} else {
					ToastUtils.show(PublishForumImageTextActivity.this, "保存成功");
				}
				finish();
			}

			@Override
			@MvpNetResult(isSuccess = false, netRequestCode = 0)
			public void fail(String errorMessage, int errorCode) {
				// An empty server message falls back to a default; the dialog closes and the
				// screen stays open, so the user can submit again.
				if (TextUtils.isEmpty(errorMessage)) {
					errorMessage = "发布失败";
				}
				ToastUtils.show(PublishForumImageTextActivity.this, errorMessage);
				if (progressDialog != null) {
					progressDialog.dismiss();
				}

			}
		}, RequestUtil.Companion.getPublishRequest(draftId, isDraft, selectedForumSubjectData, selectedTagList,
				mViewBinding.etTitle.getText().toString(),
				html,
				poiItem,
				mViewBinding.llPublishSubsectionTitle.getVisibility() == View.VISIBLE ? mViewBinding.llPiecewise : null, null, 1), mViewBinding.topicEditor.getHasChooseTopicIds(), forumActivityComponentDetailData, old_activity_id);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mediaUploader != null) {
			mediaUploader.cancel();
		}
		if (audioUploader != null) {
			audioUploader.cancel();
		}
		Html.editText = null;
		Html.context = null;
		Constant.INSTANCE.setSession_id("");
		Constant.INSTANCE.setApp_id("");
	}

	/**
	 * Clears the toolbar's emoji and voice panel flags without touching the views.
	 */
	public void disMiss() {
		mViewBinding.mToolbar.showEmojiPanel = false;
		mViewBinding.mToolbar.showVoicePanel = false;
	}

	public void clearFocus() {
		if (mViewBinding.arEditText != null && showVoicePanel) {
			mViewBinding.arEditText.clearFocus();
			Util.hideSoftInput(mViewBinding.arEditText, this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		clearFocus();
		Util.hideSoftInput(mViewBinding.arEditText, this);
	}

	/**
	 * Collects the body's voice spans as (source, duration) pairs for AudioUploaderNew; returns an
	 * empty list, not null, when there is nothing to upload.
	 */
	public ArrayList<Pair<String, Long>> getAllVoiceList() {
		ArrayList<Pair<String, Long>> list = new ArrayList<>();
		Editable et = mViewBinding.arEditText.getText();
		AreVoiceImageSpan[] voiceSpans = et.getSpans(0, mViewBinding.arEditText.length(), AreVoiceImageSpan.class);
		for (AreVoiceImageSpan voiceSpan : voiceSpans) {
			// Voice spans already pointing at an http URL were uploaded before and are skipped.
			// Only local recordings are sent, each with its duration.
			if (!voiceSpan.src.startsWith("http")) {
				list.add(new Pair<>(voiceSpan.src, Long.valueOf(voiceSpan.duration)));
			}
		}
		return list;
	}

	/**
	 * Forwarded to the toolbar, whose items may have asked for the permissions.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
										   @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		mViewBinding.mToolbar.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	/**
	 * Loads a saved post and refills the form. Tags, title, subject, sectioned titles, location,
	 * body and topics come from the detail, and a component is loaded through a token request and
	 * the view model. Any failure of the detail request closes the screen.
	 */
	public void getForumDetail(String id) {
		if (!TextUtils.isEmpty(id)) {
			showProgressDialog("正在获取详情...");
			NetGo.go(NetApiInstance.INSTANCE.getNetApi().getForumDetail(new ForumIdRequest(id)),
					detail -> {
						disMissProgress();
						if (detail != null) {
							forumDetail = detail;
							// The post's labels replace any tags read from the launch intent.
							selectedTagList = detail.getLabelListVOS();
							if (detail.getComponentDataBO() != null) {
								NetGo.go(NetApiInstance.INSTANCE.getNetApi().getComponentToken(),
										data -> {
											// The debug flag is true for every environment except
											// the release one.
											Constant.INSTANCE.setDebug(XSBCoreApplication.getInstance().getCurrentEnvironment() != XSBCoreApplication.ENVIRONMENT_RELEASE);
											forumActivityComponentViewModel.getActivityComponentDetail(data, detail.getComponentDataBO(), (response, error) -> {
												//获取VOTESELECT详情
												if (!TextUtils.isEmpty(error)) {
													reEditActivityDetailError = error;
												}
												// The vote gets the activity id, items and request
												// component from the loaded post, so later edits and
												// a deferred deletion can match it by id.
												this.forumActivityComponentDetailData = response.getVote();
												this.forumActivityComponentDetailData.setId(detail.getComponentDataBO().getActivityId());
												this.forumActivityComponentDetailData.setItems(response.getItems());
												this.forumActivityComponentDetailData.setRequestActivityComponent(detail.getComponentDataBO());
												mViewBinding.publishMiddle.getMBinding().clShowVote.setVisibility(View.VISIBLE);
												mViewBinding.publishMiddle.setActivityComponentTitle(this.forumActivityComponentDetailData);
												return Unit.INSTANCE;
											});
											return Unit.INSTANCE;
										}, (s, code) -> Unit.INSTANCE);
							}
							String title = detail.getTitle();
							// Setting the title fires the title watcher, which updates the counter
							// and the buttons.
							mViewBinding.etTitle.setText(title);
							//不影响标签选项
							ForumSubjectData subjectDetailVO = detail.getSubjectDetailVO();
							if (subjectDetailVO != null) {
								// Saved section values are copied into the subject before
								// getSubjectSuccess, so the rebuilt rows are filled with them.
								if (detail.getPiecewiseContentArray() != null && !detail.getPiecewiseContentArray().isEmpty()) {
									subjectDetailVO.setPiecewiseTitlesTitle(detail.getPiecewiseContentArrayList());
								}
								getSubjectSuccess(subjectDetailVO);
								// The cursor is moved to the end of the title only for a plain
								// title, since a sectioned subject hides that field.
								if (!subjectDetailVO.isPiecewiseSubject() && title != null) {
									mViewBinding.etTitle.setSelection(title.length());
								}
							}
							setTvAddress(detail.getLocation());
							mViewBinding.arEditText.fromHtml(detail.getContent());
							initNewTopicNew(detail);
						}
						return null;
					}, (s, i) -> {
						disMissProgress();
						ToastUtils.showMessage(this, s);
						finish();
						return null;
					}
			);
		}
	}

	/**
	 * Stores the subject, switches the title layout, refreshes the subject, toolbar and tag views,
	 * then rebuilds the sectioned title rows.
	 */
	public void getSubjectSuccess(ForumSubjectData data) {
		this.selectedForumSubjectData = data;
		initTitleType(data != null && data.isPiecewiseSubject());
		initTvTopic();
		initTag();

		// Rows are cleared on every call so loading a subject again does not stack duplicate rows.
		mViewBinding.llPiecewise.removeAllViews();
		//处理分段标题逻辑
		if (selectedForumSubjectData != null && selectedForumSubjectData.isPiecewiseSubject()) {
			// With titles ["A","B","C"] and saved values ["x"], three rows are made with hints A,
			// B and C, the first holds "x" and the others stay empty.
			int pieceLength = data.getPiecewiseTitles() == null ? 0 : data.getPiecewiseTitles().length;
			for (int i = 0; i < pieceLength; i++) {
				View view = LayoutInflater.from(this).inflate(R.layout.zre_layout_piecewise_titles_edit_text, mViewBinding.llPiecewise, false);
				RoundEditTextView editText = view.findViewById(R.id.ret_title);
				String hint = data.getPiecewiseTitles()[i];
				String value = null;
				if (data.getPiecewiseTitlesTitle() != null && i < data.getPiecewiseTitlesTitle().length) {
					value = data.getPiecewiseTitlesTitle()[i];
				}
				editText.setHint(hint);
				if (value != null) {
					editText.setText(value);
					editText.setSelection(value.length());
				}
				editText.addTextChangedListener(new SimpleTextWatcher() {
					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
						// Every row recomputes the buttons from all rows, so one empty row keeps
						// next and publish unselected.
						topButtonControl(isPiecewiseTitleEmpty(), mViewBinding.arEditText.getText() == null || mViewBinding.arEditText.getText().toString().isEmpty());
					}
				});
				mViewBinding.llPiecewise.addView(view);
			}
		}
	}

	/**
	 * Fetches a component token, then opens the vote or activity dialog; a pending load error is
	 * shown as a toast but the dialog still opens.
	 */
	private void showSelectVoteDialog() {
		if (!TextUtils.isEmpty(this.reEditActivityDetailError)) {
			ToastUtils.show(this, this.reEditActivityDetailError);
		}

		NetGo.go(NetApiInstance.INSTANCE.getNetApi().getComponentToken(),
				data -> {
					Constant.INSTANCE.setDebug(XSBCoreApplication.getInstance().getCurrentEnvironment() != XSBCoreApplication.ENVIRONMENT_RELEASE);
					ForumActivityComponentDetailData activityComponentDetailData = null;
					// Current data is handed to the dialog only when the component card is visible
					// and no load error is pending; otherwise the dialog starts empty.
					boolean isHasActivityComponent = mViewBinding.publishMiddle.getMBinding().clShowVote.getVisibility() != View.GONE;
					if (isHasActivityComponent && TextUtils.isEmpty(this.reEditActivityDetailError)) {
						activityComponentDetailData = this.forumActivityComponentDetailData;
					}
					// The chosen result goes through onEditActivityComponent, the same path as the
					// activity result with ForumVotePkActivity.REQUEST_CODE.
					SelectVoteDialog.Companion.showSelectVoteDialog(this, data, activityComponentDetailData, detail -> onEditActivityComponent(detail));
					return Unit.INSTANCE;
				}, (error, code) -> {
					ToastUtils.show(this, error);
					return Unit.INSTANCE;
				}
		);
	}

	/**
	 * Routes the back, next, publish and draft buttons and the middle panel's rows through
	 * onClick, which tells them apart by view id.
	 */
	public void initClick() {
		//backPressed
		mViewBinding.imgBack.setOnClickListener(this);
		//next
		mViewBinding.rtvNext.setOnClickListener(this);
		//定位地点
		mViewBinding.publishMiddle.getMBinding().rtvLocation.setOnClickListener(this);
		//选择话题
		mViewBinding.publishMiddle.getMBinding().llSelectTopic.setOnClickListener(this);
		//选择圈子
		mViewBinding.publishMiddle.getMBinding().llSelectCircles.setOnClickListener(this);
		//选择投票或活动
		mViewBinding.publishMiddle.getMBinding().llSelectedVote.setOnClickListener(this);
		//编辑投票或活动
		mViewBinding.publishMiddle.getMBinding().clShowVote.setOnClickListener(this);
		//删除投票或活动
		mViewBinding.publishMiddle.getMBinding().ivShowVoteDelete.setOnClickListener(this);
		//发布
		mViewBinding.publishBottom.tvPublish.setOnClickListener(this);
		//保存到草稿箱
		mViewBinding.publishBottom.tvDraft.setOnClickListener(this);
	}

}
