/*
 * Result for one video: the path is set at construction, and the other fields are filled on
 * success.
 */
package com.pribevan.xsb_uploader_video.bean;

public class UploadedVideo {
    public String originalFilePath;
    public String videoUrl;
    public String id;
    public String cover;

    public UploadedVideo(String originalFilePath) {
        this.originalFilePath = originalFilePath;
    }
}
