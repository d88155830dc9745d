/*
 * Uploads a list of files one after another. start copies the paths, resets the result lists and
 * index, and creates a new presenter; next then requests a token for paths[index]. onUploadToken
 * passes the token on to presenter.uploadImage, and saveImg or onUploadImgFailed records the
 * outcome, advances index and calls next again. Once index passes the end, the result listener
 * receives both lists, while the plain listener receives either all URLs or the first failure
 * message. isCurrent drops callbacks for any file other than the current one, and any callback
 * arriving after the run has ended.
 */
package com.pribevan.xsb_uploader_image;

import android.text.TextUtils;

import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_uploader_image.i.IUploadImageListener;
import com.pribevan.xsb_uploader_image.i.IUploadImageResultListener;
import com.pribevan.xsb_uploader_image.i.IUploadImageView;
import com.pribevan.xsb_uploader_image.presenter.UploadImagePresenter;
import com.pribevan.xsb_uploader_image.response.UploadFileResponse;
import com.pribevan.xsb_uploader_image.response.UploadTokenResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 逐个上传文件：每个文件先取上传凭证，再分片上传。每次 upload 使用新的 UploadImagePresenter。
 */
public class ImageUploader implements IUploadImageView {
    private static final int REQUEST_UPLOAD_TOKEN = 1;

    private UploadImagePresenter presenter;
    private IUploadImageListener listener;
    private IUploadImageResultListener resultListener;
    private List<String> paths;
    private List<UploadFileResponse> successList;
    private List<UploadFileResponse> failList;
    private String failMsg;
    private int index;
    private int type;
    /**
     * True from start until next runs past the end or a cancel callback arrives; isCurrent and
     * onUploadImageCanceled both read it.
     */
    private boolean uploading;

    public void setType(int type) {
        this.type = type;
    }

    public boolean isUploading() {
        return uploading;
    }

    public void upload(List<String> paths, IUploadImageListener listener) {
        // Only one listener kind is active per run; the other is cleared so that next reports to
        // just one of them.
        this.listener = listener;
        this.resultListener = null;
        start(paths);
    }

    public void upload(List<String> paths, IUploadImageResultListener listener) {
        this.listener = null;
        this.resultListener = listener;
        start(paths);
    }

    private void start(List<String> paths) {
        // Copied so that later changes to the caller's list cannot shift index out of step with
        // paths.
        this.paths = new ArrayList<>(paths);
        successList = new ArrayList<>();
        failList = new ArrayList<>();
        failMsg = null;
        index = 0;
        uploading = true;
        // A new presenter for each run, attached to this view before the first request goes out.
        presenter = new UploadImagePresenter();
        presenter.attachView(this);
        next();
    }

    private void next() {
        // Example: with two paths, index 0 and then 1 each start a token request, and index 2 ends
        // the run. An empty list ends the run at once with empty results.
        if (index < paths.size()) {
            presenter.upload(paths.get(index), REQUEST_UPLOAD_TOKEN);
            return;
        }
        uploading = false;
        if (resultListener != null) {
            resultListener.onUploadImageSuccess(successList, failList);
        } else if (listener != null) {
            // A single failure makes the plain listener report failure, with the message of the
            // first failed file and no URLs at all.
            if (failList.isEmpty()) {
                List<String> urls = new ArrayList<>();
                for (UploadFileResponse response : successList) {
                    urls.add(response.imgUrl);
                }
                listener.onUploadImageSuccess(urls);
            } else {
                listener.onUploadImageFailed(failMsg, type);
            }
        }
    }

    /** 只处理当前文件的结果，取消或已结束的上传不再处理 */
    private boolean isCurrent(String filePath) {
        // Example: after a cancel, uploading is false, so a late token for the current path is
        // ignored.
        return uploading && index < paths.size() && TextUtils.equals(filePath, paths.get(index));
    }

    @MvpNetResult(netRequestCode = REQUEST_UPLOAD_TOKEN)
    public void onUploadToken(UploadTokenResponse response, String filePath) {
        if (isCurrent(filePath)) {
            // A null token response is replaced by an empty one so uploadImage always receives an
            // object.
            presenter.uploadImage(filePath, response != null ? response : new UploadTokenResponse());
        }
    }

    @MvpNetResult(netRequestCode = REQUEST_UPLOAD_TOKEN, isSuccess = false)
    public void onUploadTokenFailed(String msg, int code, String filePath) {
        if (isCurrent(filePath)) {
            onUploadImgFailed(msg, filePath);
        }
    }

    public void saveImg(UploadTokenResponse uploadTokenResponse, String filePath) {
        if (!isCurrent(filePath)) {
            return;
        }
        UploadFileResponse response = new UploadFileResponse(filePath);
        response.imgUrl = uploadTokenResponse.url;
        // Reads uploadToken.id, so the response passed in must carry a non-null uploadToken.
        response.imgId = uploadTokenResponse.uploadToken.id;
        successList.add(response);
        if (resultListener != null) {
            // Reported before index is advanced, so it is the zero-based position of the file in
            // paths.
            resultListener.onUploadImageSingleResult(response, true, "", index);
        }
        index++;
        next();
    }

    public void onUploadImgFailed(String msg, String filePath) {
        if (!isCurrent(filePath)) {
            return;
        }
        UploadFileResponse response = new UploadFileResponse(filePath);
        failList.add(response);
        // Keeps only the first failure message for the plain listener.
        if (failMsg == null) {
            failMsg = msg;
        }
        if (resultListener != null) {
            resultListener.onUploadImageSingleResult(response, false, msg, index);
        }
        index++;
        next();
    }

    public void cancel() {
        if (presenter != null) {
            // Results of the cancel arrive through onUploadImageCanceled; before any upload there
            // is no presenter and this does nothing.
            presenter.cancel();
        }
    }

    /**
     * presenter 取消时会通知两次，只回调一次
     */
    @Override
    public void onUploadImageCanceled() {
        // Also ignores a cancel that arrives after next has already finished the run.
        if (!uploading) {
            return;
        }
        uploading = false;
        if (resultListener != null) {
            resultListener.onUploadImageCanceled("取消上传", type);
        } else if (listener != null) {
            listener.onUploadImageCanceled();
        }
    }
}
