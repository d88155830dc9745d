/*
 * Exposes a single success flag, read through isSuccess and never set here.
 */
package com.pribevan.xsb_uploader_video.slice.entity;

public class CheckFileResponse {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
