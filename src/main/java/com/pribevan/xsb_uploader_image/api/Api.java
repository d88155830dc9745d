package com.pribevan.xsb_uploader_image.api;

import com.core.network.BaseTask;
import com.pribevan.xsb_core_net.annotation.POST;
import com.pribevan.xsb_core_net.basebean.RT;
import com.pribevan.xsb_uploader_image.response.UploadTokenResponse;

/**
 * Uploader endpoints, created through ApiFactory and cached by ApiUtil.
 */
public interface Api {
    /**
     * 获取上传token; the file goes as a multipart part (ApiType.POST_UPLOAD, putFile).
     */
    @POST("upload/token")
    BaseTask<RT<UploadTokenResponse>> uploadFile();
}
