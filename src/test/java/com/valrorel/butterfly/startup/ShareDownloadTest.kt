package com.valrorel.butterfly.startup

import android.os.Looper
import com.bytedance.ug.sdk.share.api.callback.DownloadCallback
import com.bytedance.ug.sdk.share.api.entity.ShareContent
import com.bytedance.ug.sdk.share.impl.config.ShareManager
import com.valrorel.butterfly.testing.awaitStartTask
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The app's start sets the downloader up (DownloaderInitTask: its network) and hands the share SDK
 * its download config (ShareSDKInitializer): a video the share SDK asks for downloads through the
 * app's downloader to its file, and the SDK's callback hears the start, the progress and the end.
 */
@RunWith(RobolectricTestRunner::class)
class ShareDownloadTest {
    @get:Rule
    val folder = TemporaryFolder()
    private val server = MockWebServer()

    @After
    fun tearDown() {
        runCatching { server.shutdown() }
    }

    @Test
    fun aVideoTheShareSdkAsksForDownloadsThroughTheAppsDownloader() {
        RuntimeEnvironment.getApplication()
        assertTrue("the start ran DownloaderInitTask", awaitStartTask("DownloaderInitTask"))
        assertTrue("the start ran ShareSDKInitializer", awaitStartTask("ShareSDKInitializer"))
        val body = "v".repeat(5000)
        server.enqueue(MockResponse().setBody(body))
        server.start()

        val events = mutableListOf<String>()
        ShareManager.getInstance().reportShare(ShareContent.ShareContentBuilder().build(), "clip.mp4", folder.root.path,
            server.url("/videos/clip.mp4").toString(), object : DownloadCallback {
                override fun onStart() { events += "start" }
                override fun onProgress(progress: Int) { events += "progress $progress" }
                override fun onSuccess() { events += "success" }
                override fun onCanceled() { events += "cancel" }
                override fun onFailed(e: Throwable?) { events += "failed" }
            })
        val deadline = System.currentTimeMillis() + 10_000
        while ("success" !in events && "failed" !in events && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals("start", events.first())
        assertEquals("success", events.last())
        assertTrue(events.contains("progress 10000"))
        assertEquals(body, File(folder.root, "clip.mp4").readText())
        // The downloader's requests go through the network that the start handed it.
        assertTrue(server.takeRequest().getHeader("User-Agent")!!.startsWith("okhttp"))
    }
}
