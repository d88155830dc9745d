/*
 * Token result for one upload; ImageUploader reads url and uploadToken.id, and VideoUploader_New
 * also reads cover.
 */
package com.pribevan.xsb_uploader_image.response;

import com.pribevan.xsb_uploader_video.response.UploadToken;

/**
 * 上传凭证；url 为上传完成后文件的地址，视频另有封面 cover
 */
public class UploadTokenResponse {
    public UploadToken uploadToken;
    public String url;
    public String cover;

    @Override
    public String toString() {
        return "UploadTokenResponse{uploadToken=" + uploadToken + ", url='" + url + "', cover='" + cover + "'}";
    }
}
