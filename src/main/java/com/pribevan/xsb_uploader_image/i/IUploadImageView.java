/*
 * Cancel callback, implemented by ImageUploader, which attaches itself to its presenter.
 */
package com.pribevan.xsb_uploader_image.i;

public interface IUploadImageView {
    void onUploadImageCanceled();
}
