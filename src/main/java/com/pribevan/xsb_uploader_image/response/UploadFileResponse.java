/*
 * Result for one file: the original path is fixed at construction, while imgUrl and imgId are
 * filled only when the upload succeeds.
 */
package com.pribevan.xsb_uploader_image.response;

public class UploadFileResponse {
    private final String originalFilePath;
    public String imgUrl;
    public String imgId;

    public UploadFileResponse(String originalFilePath) {
        this.originalFilePath = originalFilePath;
    }

    public String getOriginalFilePath() {
        return originalFilePath;
    }

    public String getId() {
        return imgId;
    }
}
