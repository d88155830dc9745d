/*
 * Abstract callback set that joins the image and video callbacks: single-file results, success and
 * failure lists at the end, cancels, video progress, and successAll. cantUpload has an empty
 * default body, so subclasses override it only when they need to handle the refusal.
 */
package com.pribevan.xsb_uploader_media;

import com.pribevan.xsb_uploader_image.response.UploadFileResponse;
import com.pribevan.xsb_uploader_video.bean.UploadedVideo;

import java.util.List;

/**
 * 多图片、多视频上传的回调。单个文件失败时 errorMsg 为失败原因，文件路径在结果对象里。
 */
public abstract class IMediaUploadNewListener {
    public abstract void onUploadImageSingleResult(UploadFileResponse response, boolean ret, String errorMsg, int index);

    public abstract void onUploadImageSuccess(List<UploadFileResponse> imgs, List<UploadFileResponse> imgs_fail);

    public abstract void onUploadImageCanceled(String msg, int type);

    public abstract void onUploadVideoSingleResult(UploadedVideo uploadedVideo, boolean ret, String errorMsg, int index);

    public abstract void onUploadVideoSuccess(List<UploadedVideo> uploadedVideos, List<UploadedVideo> failVideos);

    /**
     * showSpeed and speedTxt are passed through unchanged; VideoUploader_New sends false and null
     * for them.
     */
    public abstract void onUploadVideoProgress(long uploadFileSize, long totalFileSize, boolean showSpeed, String speedTxt);

    public abstract void onUploadVideoCanceled(String msg, int type);

    public abstract void successAll();

    /**
     * 正在上传(-1000)或没有文件(-2000)时不会开始上传
     */
    public void cantUpload(String msg, int code) {
    }
}
