/*
 * Detailed upload callbacks: one result per file with its zero-based index, then the success and
 * failure lists once at the end, or a cancel with message and type.
 */
package com.pribevan.xsb_uploader_image.i;

import com.pribevan.xsb_uploader_image.response.UploadFileResponse;

import java.util.List;

public interface IUploadImageResultListener {
    /**
     * @param errorMsg 失败时的原因，成功时为空
     */
    void onUploadImageSingleResult(UploadFileResponse uploadFileResponse, boolean uploadFlag, String errorMsg, int index);

    void onUploadImageSuccess(List<UploadFileResponse> uploadFileResponseList, List<UploadFileResponse> uploadFileResponse_failList);

    void onUploadImageCanceled(String msg, int type);
}
