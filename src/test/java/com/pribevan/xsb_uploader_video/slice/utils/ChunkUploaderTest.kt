/*
 * Robolectric tests of ChunkUploader.uploadFileByChunk. token() gets an upload token answer
 * through the image Api and NetGo, waiting on the main looper. upload() wraps that token in a
 * video UploadTokenResponse, passes the path and a key map, and runs the suspend call under
 * runBlocking. Results are compared as UploadResult(success, errorMsg).
 */
package com.pribevan.xsb_uploader_video.slice.utils

import backend.Backend
import com.core.network.api.ApiType
import com.pribevan.xsb_core_net.NetGo
import com.pribevan.xsb_uploader_image.UploadTestSupport.await
import com.pribevan.xsb_uploader_image.UploadTestSupport.fetch
import com.pribevan.xsb_uploader_image.UploadTestSupport.file
import com.pribevan.xsb_uploader_image.utils.ApiUtil
import com.pribevan.xsb_uploader_video.response.UploadToken
import com.pribevan.xsb_uploader_video.response.UploadTokenResponse
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.pribevan.xsb_uploader_image.response.UploadTokenResponse as TokenAnswer

@RunWith(RobolectricTestRunner::class)
class ChunkUploaderTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @Before
    fun setUp() {
        Backend.start()
    }

    /** The upload token the app's image Api gets for this file. */
    private fun token(f: File): TokenAnswer {
        val task = ApiUtil.api().uploadFile()
        task.setApiType(ApiType.POST_UPLOAD)
        task.putFile("file", f.path)
        var answer: TokenAnswer? = null
        // The error callback fails the test by throwing. The success callback sets answer, which
        // await polls.
        NetGo.go(task, { answer = it }, { msg, _ -> throw AssertionError(msg) })
        await { answer != null }
        return answer!!
    }

    private fun upload(token: UploadToken, path: String?) = runBlocking {
        // The extra map carries only the token's key under "key".
        ChunkUploader(UploadTokenResponse().apply { uploadToken = token }, path, mapOf("key" to token.key)).uploadFileByChunk()
    }

    @Test
    fun chunksArriveAndCheckFileSucceeds() {
        // 2 * FILE_CHUNK_SIZE + 4321 bytes fill two whole chunks plus one partial, so partCount is
        // 3.
        val big = file(tmp.root, "big.mp4", 2 * FILE_CHUNK_SIZE + 4321)
        assertEquals(3L, partCount(big))
        val answer = token(big)
        // Success gives errorMsg "" rather than null.
        assertEquals(UploadResult(true, ""), upload(answer.uploadToken, big.path))
        // Byte equality with answer.url shows the chunks were put back together in order.
        assertArrayEquals(big.readBytes(), fetch(answer.url))
    }

    @Test
    fun failuresComeBackAsFailedResults() {
        val a = file(tmp.root, "a.jpg", 1000)
        val b = file(tmp.root, "b.jpg", 1000)
        // chunks of another file than the token's: the MD5 check fails
        assertEquals(UploadResult(false, "checkFile检测失败"), upload(token(a).uploadToken, b.path))

        // Changing the token value makes chunk 0 fail, and the error text starts with the chunk
        // index and the server's reason.
        val refused = token(a).uploadToken.apply { token = "wrong" }
        val result = upload(refused, a.path)
        assertFalse(result.success)
        assertTrue(result.errorMsg, result.errorMsg!!.startsWith("分片 0 上传失败: chunk 0: Unauthorized"))

        val t = token(a).uploadToken
        // A missing file and a null path each return a failed result with a fixed text instead of
        // throwing.
        assertEquals(UploadResult(false, "指定路径文件不存在"), upload(t, File(tmp.root, "gone.jpg").path))
        assertEquals(UploadResult(false, "待上传文件路径为空"), upload(t, null))

        // An empty uploadUrl still reaches the chunk step and fails there. A null uploadUrl with
        // an empty file fails with its own text, and apply changes t in place.
        val noUrl = upload(token(a).uploadToken.apply { uploadUrl = "" }, a.path)
        assertFalse(noUrl.success)
        assertTrue(noUrl.errorMsg!!.startsWith("分片 0 上传失败"))
        assertEquals(UploadResult(false, "上传地址为空"), upload(t.apply { uploadUrl = null }, tmp.newFile("empty.jpg").path))
    }
}
