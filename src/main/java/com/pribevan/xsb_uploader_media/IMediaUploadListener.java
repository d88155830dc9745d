/*
 * Callbacks for a combined media upload: image URLs and uploaded videos on success, or a code and
 * message on failure.
 */
package com.pribevan.xsb_uploader_media;

import com.pribevan.xsb_uploader_video.bean.UploadedVideo;

import java.util.List;

public interface IMediaUploadListener {
    void onMediaUploadSuccess(List<String> images, List<UploadedVideo> videos);

    void onMediaUploadFailed(int code, String msg);

    void onMediaUploadCanceled();
}
