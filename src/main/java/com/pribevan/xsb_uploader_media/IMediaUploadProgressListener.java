/*
 * Adds a video byte-progress callback to the plain media upload callbacks.
 */
package com.pribevan.xsb_uploader_media;

public interface IMediaUploadProgressListener extends IMediaUploadListener {
    void onUploadVideoProgress(long uploadFileLength, long totalFileLength, boolean showSpeed, String speedTxt);
}
