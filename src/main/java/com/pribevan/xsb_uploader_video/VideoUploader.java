/*
 * Wraps VideoUploader_New for callers that want a single outcome. Each upload call creates a new
 * inner uploader and forwards progress and cancel to the caller. At the end, the success and
 * failure lists become either the success list or one failure message.
 */
package com.pribevan.xsb_uploader_video;

import com.pribevan.utils.LogUtils;
import com.pribevan.xsb_uploader_video.bean.UploadedVideo;
import com.pribevan.xsb_uploader_video.i.IUploadVideoProgressListener;
import com.pribevan.xsb_uploader_video.i.IUploadVideoProgressNewListener;

import java.util.List;

/**
 * 视频上传：全部成功才回调 onUploadVideoSuccess，否则回调第一个失败原因
 */
public class VideoUploader {
    /**
     * Replaced on each upload call, so isUploading and cancelUpload act only on the latest run.
     */
    private VideoUploader_New uploader;

    public static void println(String msg) {
        LogUtils.i(msg);
    }

    public boolean isUploading() {
        return uploader != null && uploader.isUploading();
    }

    public void cancelUpload() {
        if (uploader != null) {
            uploader.cancelUpload();
        }
    }

    public void upload(List<String> paths, IUploadVideoProgressListener listener, int catalog) {
        uploader = new VideoUploader_New();
        uploader.upload(paths, new IUploadVideoProgressNewListener() {
            // Set from the first failed single result and read when the run ends.
            String failMsg;

            @Override
            public void onUploadVideoSuccess(List<UploadedVideo> videoBeanList, List<UploadedVideo> videoBeanList_fail) {
                // Example: three videos with one failure report onUploadVideoFailed with that
                // file's message, and the two successes are dropped.
                if (videoBeanList_fail.isEmpty()) {
                    listener.onUploadVideoSuccess(videoBeanList);
                } else {
                    listener.onUploadVideoFailed(failMsg);
                }
            }

            @Override
            public void onUploadVideoProgress(long uploadFileLength, long totalFileLength, boolean showSpeed, String speedTxt) {
                listener.onUploadVideoProgress(uploadFileLength, totalFileLength, showSpeed, speedTxt);
            }

            @Override
            public void onUploadVideoSingleResult(UploadedVideo uploadedVideo, boolean uploadFlag, String errorMsg, int index) {
                // Later failures do not overwrite the first message.
                if (!uploadFlag && failMsg == null) {
                    failMsg = errorMsg;
                }
            }

            @Override
            public void onUploadVideoCanceled(String msg, int type) {
                listener.onUploadVideoCanceled();
            }
        }, catalog);
    }
}
