package com.core.network.api;

/**
 * How a task is sent: GET with query parameters, POST with a form body, POST with a JSON body, or a
 * multipart POST carrying the files put on the task.
 */
public enum ApiType {
    /**
     * buildRequest sends any other constant as a form POST.
     */
    GET, POST, POST_JSON, POST_UPLOAD
}
