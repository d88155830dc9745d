/*
 * Per-file video callbacks from VideoUploader_New: byte progress and a result for each file, then
 * the success and failure lists once, or a cancel with its message and type.
 */
package com.pribevan.xsb_uploader_video.i;

import com.pribevan.xsb_uploader_video.bean.UploadedVideo;

import java.util.List;

public interface IUploadVideoProgressNewListener {
    void onUploadVideoSuccess(List<UploadedVideo> videoBeanList, List<UploadedVideo> videoBeanList_fail);

    void onUploadVideoProgress(long uploadFileLength, long totalFileLength, boolean showSpeed, String speedTxt);

    /**
     * @param errorMsg 失败时的原因，成功时为空
     */
    void onUploadVideoSingleResult(UploadedVideo uploadedVideo, boolean uploadFlag, String errorMsg, int index);

    void onUploadVideoCanceled(String msg, int type);
}
