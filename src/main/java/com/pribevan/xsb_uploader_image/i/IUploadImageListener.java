/*
 * Callbacks for a whole run: all URLs on full success, otherwise the first failure.
 */
package com.pribevan.xsb_uploader_image.i;

import java.util.List;

public interface IUploadImageListener {
    void onUploadImageSuccess(List<String> imageUrls);

    void onUploadImageFailed(String msg, int type);

    void onUploadImageCanceled();
}
