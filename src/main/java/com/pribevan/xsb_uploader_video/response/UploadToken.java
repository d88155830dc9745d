/*
 * Token fields for one upload; toString prints only id, key, cloudType and uploadUrl, so printing
 * a token omits token, policy, accessid and the remaining fields.
 */
package com.pribevan.xsb_uploader_video.response;

public class UploadToken {
    public String id;
    public String key;
    public String token;
    public String policy;
    public String accessid;
    public String callback;
    public String uploadUrl;
    public String expire;
    public String videoId;
    public int cloudType;

    @Override
    public String toString() {
        return "UploadToken{id='" + id + "', key='" + key + "', cloudType=" + cloudType + ", uploadUrl='" + uploadUrl + "'}";
    }
}
