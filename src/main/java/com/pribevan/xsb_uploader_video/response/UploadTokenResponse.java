/*
 * Holds one public uploadToken field, read directly with no accessor.
 */
package com.pribevan.xsb_uploader_video.response;

public class UploadTokenResponse {
    public UploadToken uploadToken;
}
