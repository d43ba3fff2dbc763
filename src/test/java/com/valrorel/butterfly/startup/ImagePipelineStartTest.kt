package com.valrorel.butterfly.startup

import android.graphics.Bitmap
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.image.CloseableStaticBitmap
import com.facebook.imagepipeline.request.ImageRequest
import com.valrorel.butterfly.testing.AppHost
import com.valrorel.butterfly.testing.PathDispatcher
import com.valrorel.butterfly.testing.await
import com.valrorel.butterfly.testing.awaitStartTask
import java.io.ByteArrayOutputStream
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The image pipeline as the app's start configures it: a picture from the server decodes (result page, feed, album). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImagePipelineStartTest {
    // The start's own fetches (feedback settings, ...) reach the same server: only the picture's path is answered.
    private val images = PathDispatcher("/server/image/")
    private val server = MockWebServer().apply { dispatcher = images }
    @get:Rule val host = AppHost(server)

    @Test
    fun aPictureFromTheServerDecodes() {
        assertTrue(awaitStartTask("FrescoInitialzer"))
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        images.enqueue(MockResponse().setBody(Buffer().write(png.toByteArray())))

        val source = Fresco.getImagePipeline().fetchDecodedImage(ImageRequest.fromUri(server.url("/server/image/1").toString()), null)
        await { source.isFinished }

        assertEquals(30, (source.result?.get() as CloseableStaticBitmap).width)
    }
}
