/*
 * Result for one audio file; audio_url is set only on success.
 */
package com.pribevan.xsb_uploader_video.response;

public class SaveAudioResponse {
    public String originalFilePath;
    public String audio_url;

    public SaveAudioResponse(String originalFilePath) {
        this.originalFilePath = originalFilePath;
    }
}
