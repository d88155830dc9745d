/*
 * Uploads one file in fixed-size chunks and then asks a checkFile endpoint to verify the whole
 * file's MD5. The suspend uploadFileByChunk reads each chunk from a shared RandomAccessFile and
 * uploads up to three at once. Each chunk goes through uploadChunkWithRetry and then uploadChunk,
 * which posts a multipart form signed with the token header. Only after every chunk succeeds do
 * computeFileHash and uploadHash run. Any exception becomes a failed UploadResult, and the
 * callback overload runs the upload on the IO dispatcher and reports on the main thread.
 */
package com.pribevan.xsb_uploader_video.slice.utils

import android.text.TextUtils
import com.google.gson.Gson
import com.pribevan.utils.LogUtils
import com.pribevan.xsb_uploader_video.response.UploadTokenResponse
import com.pribevan.xsb_uploader_video.slice.entity.CheckFileResponse
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.net.URL
import java.net.URLConnection
import java.security.MessageDigest
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

class ChunkUploader(
    private val uploadToken: UploadTokenResponse,
    private val filePath: String?,
    private val params: Map<String, Any>
) {
    private val checkFileUrl: String by lazy {
        uploadToken.uploadToken.uploadUrl?.let {
            val url = URL(it)
           "${url.protocol}://${url.host}/tss/checkFile/"
        } ?: throw Exception("上传地址为空")
    }
    val client: OkHttpClient by lazy {
        val builder = OkHttpClient.Builder()
        // Long read and write timeouts let a large chunk transfer slowly without being cut off,
        // while connecting still fails after 20 seconds.
        builder.readTimeout(1, TimeUnit.HOURS)
        builder.writeTimeout(1, TimeUnit.HOURS)
        builder.connectTimeout(20, TimeUnit.SECONDS)
        builder.build()
    }

    /**
     * Resolved on first access inside uploadFileByChunk's try, so a null path or a missing file
     * becomes a failure result rather than a crash.
     */
    val file: File by lazy {
        filePath?.let {
            File(it).also { file ->
                if (!file.exists()) {
                    throw Exception("指定路径文件不存在")
                }
            }
        } ?: throw Exception("待上传文件路径为空")
    }

    // 计算 MD5 哈希
    private fun computeFileHash(file: File): String {
        // Reading in 1 MB blocks keeps memory flat for large files, and the 16-byte digest is
        // formatted as 32 lowercase hex characters.
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(1024 * 1024) // 1MB
            var bytesRead: Int
            while (input.read(buffer).also { bytesRead = it } != -1) {
                digest.update(buffer, 0, bytesRead)
            }
        }
        return digest.digest().joinToString("") { "%02x".format(it) }
    }

    private suspend fun uploadChunk(chunk: ByteArray, chunkNumber: Long, totalChunks: Long) {
        val requestBody = MultipartBody.Builder().setType(MultipartBody.FORM)
        // The copy leaves the shared params untouched, and dropping any caller-supplied
        // currentPartNum means only this chunk's own number is sent; entries with empty keys are
        // skipped.
        val paramsClone = params.toMutableMap()
        paramsClone.remove("currentPartNum")
        if (paramsClone.isNotEmpty()) {
            paramsClone.forEach { (key, value) ->
                if (TextUtils.isEmpty(key)) return@forEach
                requestBody.addFormDataPart(key, value?.toString() ?: "")
            }
        }
        // The content type is guessed from the file name's extension; when it is unknown the part
        // is sent with no media type.
        val mediaType = URLConnection.getFileNameMap().getContentTypeFor(file.name)
        requestBody.addFormDataPart("file", file.name, chunk.toRequestBody(mediaType?.toMediaTypeOrNull()))
        requestBody.addFormDataPart("currentPartNum", chunkNumber.toString())
        requestBody.addFormDataPart("id", uploadToken.uploadToken.id.toString())
        uploadToken.uploadToken.callback?.let {
            requestBody.addFormDataPart("callbackUrl", it)
        }

        val url = uploadToken.uploadToken.uploadUrl
        val token = uploadToken.uploadToken.token
        val req = Request.Builder()
            .url(url)
            .addHeader("X-SIGNATURE", token)
            .addHeader("currentPartNum", chunkNumber.toString())
            .post(requestBody.build())
            .build()
        // Bridges OkHttp's async callback into suspension: network errors and non-2xx responses
        // both resume with an exception, which the retry loop catches, and response.use closes the
        // body.
        suspendCancellableCoroutine<Unit> { continuation ->
            val call = client.newCall(req)
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    continuation.resumeWithException(e)
                }

                override fun onResponse(call: Call, response: Response) {
                    response.use {
                        if (it.isSuccessful) {
                            continuation.resume(Unit)
                        } else {
                            continuation.resumeWithException(IOException("chunk $chunkNumber: ${it.message}"))
                        }
                    }
                }
            })
            // Runs when the waiting coroutine is cancelled, for example when a sibling chunk fails
            // inside coroutineScope; it cancels the calls on this client's dispatcher and ignores
            // any error from doing so.
            continuation.invokeOnCancellation {
                try {
                    client.dispatcher.cancelAll()
                } catch (e: Exception) {
                }
            }
        }
    }

    private suspend fun uploadChunkWithRetry(chunk: ByteArray, chunkNumber: Long, totalChunks: Long) {
        // With a limit of 2, each chunk gets at most two attempts with no delay between them;
        // after both fail, the last error's message is wrapped.
        val maxRetries = 2
        var retries = 0
        var lastError: Exception? = null
        while (retries < maxRetries) {
            try {
                uploadChunk(chunk, chunkNumber, totalChunks)
                return
            } catch (e: Exception) {
                lastError = e
                retries++
            }
        }
        throw Exception("分片 $chunkNumber 上传失败: ${lastError?.message}")
    }

    //校验文件哈希
    private suspend fun uploadHash(hash: String) {
        // Non-2xx status, an empty body, or isSuccess false in the parsed reply each throw, so the
        // upload reports failure.
        val requestBody = FormBody.Builder()
            .add("fileHash", hash)
            .build()

        val url = checkFileUrl + uploadToken.uploadToken.id.toString()

        val token = uploadToken.uploadToken.token
        val request = Request.Builder().url(url)
            .addHeader("X-SIGNATURE", token)
            .post(requestBody)
            .build()
        LogUtils.i("checkFile, url=$url\r\n, id=${uploadToken.uploadToken.id}, fileHash=$hash")
        // A blocking execute, which is acceptable because uploadHash is only reached from
        // uploadFileByChunk on the IO dispatcher.
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw Exception("请求checkFile失败: ${response.message}")
            val responseBody = response.body?.string() ?: throw Exception("请求checkFile响应为空")
            val json = Gson().fromJson(responseBody, CheckFileResponse::class.java)
            if (!json.isSuccess) {
                throw Exception("checkFile检测失败")
            }
        }
    }

    /**
     * Not tied to any caller lifecycle, and it calls exactly one of onSuccess or onFailure on the
     * main thread.
     */
    fun uploadFileByChunk(callback: UploadCallback) {
        CoroutineScope(Dispatchers.IO).launch {
            val res = uploadFileByChunk()
            if (res.success) {
                CoroutineScope(Dispatchers.Main).launch {
                    callback.onSuccess()
                }
            } else {
                CoroutineScope(Dispatchers.Main).launch {
                    callback.onFailure(res.errorMsg)
                }
            }
        }
    }

    suspend fun uploadFileByChunk(): UploadResult = withContext(Dispatchers.IO) {
        try {
            val totalChunks = partCount(file)
            var uploadedBytes = 0L
            val fileSize = file.length()
            // Every async is created up front, but at most three pass this point at once, so at
            // most three chunk buffers and requests are in flight.
            val semaphore = kotlinx.coroutines.sync.Semaphore(3)
            val raf = RandomAccessFile(file, "r")
            try {
                // If any chunk still fails after its retries, its siblings are cancelled and the
                // exception reaches the outer catch, so the hash check runs only after all chunks
                // succeed.
                coroutineScope {
                val deferredList = (0 until totalChunks).map { chunkNumber ->
                    async {
                        semaphore.acquire()
                        try {
                            val offset = chunkNumber.times(FILE_CHUNK_SIZE)
                            // For a 12 MB file with a 5 MB chunk size, the chunk at offset 10 MB
                            // gets length 2 MB and the earlier chunks get the full size.
                            val length = if (offset + FILE_CHUNK_SIZE > fileSize) {
                                (fileSize - offset).toInt()
                            } else {
                                FILE_CHUNK_SIZE
                            }
                            val chunk = ByteArray(length)
                            // Seek and read must happen together, because coroutines on several IO
                            // threads share the one file pointer.
                            synchronized(raf) {
                                raf.seek(offset)
                                raf.readFully(chunk)
                            }
                            uploadChunkWithRetry(chunk, chunkNumber, totalChunks)
                            synchronized(this@ChunkUploader) {
                                uploadedBytes += length.toLong()
                            }
                        } finally {
                            semaphore.release()
                        }
                    }
                }
                deferredList.awaitAll()
                }
            } finally {
                // Closed even when a chunk fails.
                raf.close()
            }
            // Hashing reads the whole file a second time.
            val hash = computeFileHash(file)
            uploadHash(hash)
            UploadResult(true, "")
        } catch (e: Exception) {
            // The error message may be null.
            UploadResult(success = false, errorMsg = e.message)
        }
    }
}
