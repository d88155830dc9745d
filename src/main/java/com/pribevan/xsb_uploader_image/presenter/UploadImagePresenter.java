/*
 * Drives one image upload in two steps. First, upload() or upload(filePath, requestCode) posts the
 * file through a BaseTask handed to the base presenter's getHttpData. Then uploadImage() sends the
 * file through ChunkUploader, using the UploadTokenResponse it is given. Results reach the
 * attached view only when that view is an ImageUploader: saveImg on success, onUploadImgFailed on
 * failure. The mCancel flag, set by cancel(), is shared with the upload callbacks; it stops
 * uploadImage from starting and silences callbacks that arrive after cancellation.
 */
package com.pribevan.xsb_uploader_image.presenter;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONException;
import com.core.network.BaseTask;
import com.core.network.api.ApiCall;
import com.core.network.api.ApiType;
import com.core.network.okhttp.SSLSocketManager;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.xsb_core_net.R;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_uploader_image.ImageUploader;
import com.pribevan.xsb_uploader_image.i.IUploadImageView;
import com.pribevan.xsb_uploader_image.response.UploadTokenResponse;
import com.pribevan.xsb_uploader_image.utils.ApiUtil;
import com.pribevan.xsb_uploader_video.VideoUploader;
import com.pribevan.xsb_uploader_video.response.UploadToken;
import com.pribevan.xsb_uploader_video.slice.utils.ChunkUploader;
import com.pribevan.xsb_uploader_video.slice.utils.UploadCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class UploadImagePresenter extends IBasePresenter<IUploadImageView> {
    /**
     * Holds the most recent request task. Each upload overload replaces it, so cancel() reaches
     * only the latest request.
     */
    private BaseTask baseTask;
    /**
     * Set by cancel(). uploadImage checks it before starting and again inside each ChunkUploader
     * callback.
     */
    boolean mCancel = false;
    Call uploadFileTask;

    /**
     * Sets mCancel before touching any call, so callbacks that race with this method are dropped.
     * The API call is cancelled only if it has started and is not already cancelled; the view is
     * then told the upload was cancelled.
     */
    public void cancel() {
        mCancel = true;
        try {
            if (baseTask != null) {
                ApiCall apiCall = baseTask.getApiCall();
                if (apiCall != null && apiCall.isExecuted() && !apiCall.isCanceled()) {
                    apiCall.cancel();
                }
            }

            if (uploadFileTask != null && uploadFileTask.isExecuted() && !uploadFileTask.isCanceled()) {
                uploadFileTask.cancel();
            }
            v.onUploadImageCanceled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        v.onUploadImageCanceled();
    }

    /**
     * 获取上传token
     *
     * @param filePath 文件路径
     */
    public void upload(String filePath) {
        // Sends the file in the multipart field "file" of a POST_UPLOAD request, handed to
        // getHttpData with request code 0.
        baseTask = ApiUtil.api().uploadFile();
        baseTask.setApiType(ApiType.POST_UPLOAD);
        baseTask.putFile("file", filePath);
        getHttpData(baseTask, 0);
    }

    /**
     * Forwards the result only when the view is an ImageUploader; any other view receives nothing.
     */
    public void saveImg(UploadTokenResponse uploadTokenResponse, String filePath) {
        if (v instanceof ImageUploader)
            ((ImageUploader) v).saveImg(uploadTokenResponse, filePath);
    }

    /**
     * @param filePath            文件路径
     * @param uploadTokenResponse 用于上传图片的参数
     */
    public void uploadImage(final String filePath, final UploadTokenResponse uploadTokenResponse) {
        // If cancel() has already run, no upload starts and no callback fires.
        if (mCancel)
            return;
        try {
            // Without a token nothing is sent, and the failure is reported even when mCancel is
            // set, unlike the callback paths below.
            if (uploadTokenResponse.uploadToken != null) {
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                boolean httpsTrust = XSBCoreApplication.getInstance()
                        .getString(R.string.HttpsTrust).equals("1");
                if (httpsTrust) {
                    SSLSocketManager manager = new SSLSocketManager();
                    builder.sslSocketFactory(manager.getSSLSocketFactory(),
                            manager.getX509TrustManager())
                            .hostnameVerifier(manager.getHostnameVerifier());
                }
//                多媒体参数必须有服务器返回
                HashMap<String, Object> mediaParams = new HashMap<String, Object>();
                mediaParams.put("key", uploadTokenResponse.uploadToken.key);
                // The fields added next to "key" depend on cloudType. Value 1 adds only the token;
                // 2 adds name, policy, access id, callback and signature; 4 adds the id and a
                // starting part number of 0. Any other value sends "key" alone.
                if (uploadTokenResponse.uploadToken.cloudType == 1) {
                    mediaParams.put("token", uploadTokenResponse.uploadToken.token);
                } else if (uploadTokenResponse.uploadToken.cloudType == 2) {
                    mediaParams.put("name", filePath);
                    mediaParams.put("policy", uploadTokenResponse.uploadToken.policy);
                    mediaParams.put("OSSAccessKeyId", uploadTokenResponse.uploadToken.accessid);
                    mediaParams.put("callback", uploadTokenResponse.uploadToken.callback);
                    mediaParams.put("signature", uploadTokenResponse.uploadToken.token);
                } else if (uploadTokenResponse.uploadToken.cloudType == 4) {//分片上传
                    mediaParams.put("id", uploadTokenResponse.uploadToken.id);
                    mediaParams.put("callbackUrl", "");
                    mediaParams.put("currentPartNum", 0);
                }
                // ChunkUploader takes the video module's UploadTokenResponse, so each field of the
                // image token is copied into a new UploadToken of that type. A field added to one
                // token class must also be copied here to reach the uploader.
                com.pribevan.xsb_uploader_video.response.UploadTokenResponse chunkTokenResponse = new com.pribevan.xsb_uploader_video.response.UploadTokenResponse();
                UploadToken uploadToken = new UploadToken();
                uploadToken.id = uploadTokenResponse.uploadToken.id;
                uploadToken.callback = uploadTokenResponse.uploadToken.callback;
                uploadToken.token = uploadTokenResponse.uploadToken.token;
                uploadToken.uploadUrl = uploadTokenResponse.uploadToken.uploadUrl;
                uploadToken.key = uploadTokenResponse.uploadToken.key;
                uploadToken.accessid = uploadTokenResponse.uploadToken.accessid;
                uploadToken.policy = uploadTokenResponse.uploadToken.policy;
                uploadToken.expire = uploadTokenResponse.uploadToken.expire;
                uploadToken.cloudType = uploadTokenResponse.uploadToken.cloudType;
                uploadToken.videoId = uploadTokenResponse.uploadToken.videoId;
                chunkTokenResponse.uploadToken = uploadToken;
                ChunkUploader chunkUploader = new ChunkUploader(chunkTokenResponse, filePath, mediaParams);
                chunkUploader.uploadFileByChunk(new UploadCallback() {
                    @Override
                    public void onSuccess() {
                        VideoUploader.println("上传成功");
                        // A cancel that lands while chunks are in flight suppresses saveImg, so
                        // the view never sees a late success.
                        if (!mCancel) {
                            System.out.println("----------uploadImage--onResponse---------->"
                                    + uploadTokenResponse);
                            saveImg(uploadTokenResponse, filePath);
                        }
                    }

                    @Override
                    public void onFailure(@Nullable String msg) {
                        // Same cancel check as onSuccess; msg may be null, as its annotation
                        // allows.
                        if (!mCancel) {
                            if (v instanceof ImageUploader) {
                                ((ImageUploader) v).onUploadImgFailed(msg, filePath);
                            }
                        }
                    }
                });
            } else {
                if (v instanceof ImageUploader) {
                    ((ImageUploader) v).onUploadImgFailed("上传文件失败", filePath);
                }
            }
        } catch (JSONException e) {
            // A fastjson JSONException thrown while building the request becomes a failure
            // carrying the exception message, unless the upload was cancelled.
            if (!mCancel) {
                if (v instanceof ImageUploader) {
                    ((ImageUploader) v).onUploadImgFailed(e.getMessage(), filePath);
                }
            }
        }
    }

    /**
     * Same request as upload(filePath), but passes filePath and the caller's requestCode to
     * getHttpData instead of the fixed code 0.
     */
    public void upload(String filePath, int requestCode) {
        baseTask = ApiUtil.api().uploadFile();
        baseTask.setApiType(ApiType.POST_UPLOAD);
        baseTask.putFile("file", filePath);
        getHttpData(baseTask, filePath, requestCode);
    }
}
