/*
 * Adapts the detailed IMediaUploadNewListener callbacks into three coarse hooks
 * (onMediaUploadSuccess, onMediaUploadCanceled, onMediaUploadFailed) that subclasses override; the
 * hooks do nothing here. A batch counts as success only when its failure list is null or empty and
 * its result list is non-null; otherwise the failure hook gets code 0. Per-item, progress,
 * video-cancel and successAll callbacks are ignored.
 */
package com.pribevan.xsb_uploader_media;

import com.pribevan.xsb_uploader_image.response.UploadFileResponse;
import com.pribevan.xsb_uploader_video.bean.UploadedVideo;

import java.util.ArrayList;
import java.util.List;

public class MediaUploadImgListener extends IMediaUploadNewListener {
    @Override
    public void onUploadImageCanceled(String msg, int type) {
        onMediaUploadCanceled();
    }

    @Override
    public void onUploadImageSingleResult(UploadFileResponse response, boolean success, String errorMsg, int index) {

    }

    @Override
    public void onUploadImageSuccess(List<UploadFileResponse> imgs, List<UploadFileResponse> imgs_fail) {
        // Example: three images with an empty fail list yield three URLs in upload order. A single
        // failed image sends the whole batch to onMediaUploadFailed instead.
        if ((imgs_fail == null || imgs_fail.isEmpty()) && imgs != null) {
            List<String> mPostImageUrls = new ArrayList<>();
            for (int i = 0; i < imgs.size(); i++) {
                mPostImageUrls.add(imgs.get(i).imgUrl);
            }
            onMediaUploadSuccess(mPostImageUrls, null);
        } else {
            onMediaUploadFailed(0, "图片上传失败");
        }
    }

    @Override
    public void onUploadVideoSingleResult(UploadedVideo uploadedVideo, boolean success, String errorMsg, int index) {

    }

    @Override
    public void onUploadVideoSuccess(List<UploadedVideo> uploadedVideos, List<UploadedVideo> failVideos) {
        if ((failVideos == null || failVideos.isEmpty()) && uploadedVideos != null) {
            onMediaUploadSuccess(null, uploadedVideos);
        } else {
            onMediaUploadFailed(0, "图片上传失败");
        }
    }

    @Override
    public void onUploadVideoProgress(long uploadFileSize, long totalFileSize, boolean showSpeed, String speedTxt) {

    }

    @Override
    public void onUploadVideoCanceled(String msg, int type) {

    }

    public void onMediaUploadSuccess(List<String> images, List<UploadedVideo> videos) {

    }

    public void onMediaUploadCanceled() {

    }

    public void onMediaUploadFailed(int type, String msg) {

    }

    @Override
    public void successAll() {

    }

}
