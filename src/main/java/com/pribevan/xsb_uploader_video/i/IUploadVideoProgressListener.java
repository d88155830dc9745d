/*
 * Single-outcome video callbacks used by VideoUploader: the success list only when every file
 * succeeds, otherwise one message.
 */
package com.pribevan.xsb_uploader_video.i;

import com.pribevan.xsb_uploader_video.bean.UploadedVideo;

import java.util.List;

public interface IUploadVideoProgressListener {
    void onUploadVideoSuccess(List<UploadedVideo> videoBeanList);

    void onUploadVideoFailed(String msg);

    void onUploadVideoProgress(long uploadFileLength, long totalFileLength, boolean showSpeed, String speedTxt);

    void onUploadVideoCanceled();
}
