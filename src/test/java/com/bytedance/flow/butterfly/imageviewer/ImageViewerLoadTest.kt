package com.bytedance.flow.butterfly.imageviewer

import android.app.Activity
import butterfly.api.common.resource.kotlin.Image
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.core.ImagePipelineConfig
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.util.concurrent.TimeUnit

/**
 * The viewer's image loading (setImage) on Fresco, set up with the app's memory settings: the view
 * fetches the picture of the asked size, the first one not below it, from a server on this machine.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageViewerLoadTest {

    private lateinit var server: MockWebServer

    @Before
    fun setUp() {
        server = MockWebServer()
        server.start()
        val app = RuntimeEnvironment.getApplication()
        Fresco.initialize(
            app,
            ImagePipelineConfig.newBuilder(app)
                .setPoolFactory(MemoryCacheSizer.createPoolFactory())
                .setBitmapMemoryCacheParamsSupplier(BitmapMemoryCacheParamsSupplier(1f))
                .setEncodedMemoryCacheParamsSupplier(ImageMemoryCacheParamsSupplier(1f))
                .setMemoryTrimmableRegistry(ImageMemoryMonitor.getInstance())
                .experiment().setNativeCodeDisabled(true)
                .build(),
            null,
            false
        )
    }

    @After
    fun tearDown() {
        Fresco.shutDown()
        server.shutdown()
    }

    private fun shownIn(view: SimpleDraweeView, image: Image, type: ImageType): String {
        view.setImage(image, type)
        return server.takeRequest(10, TimeUnit.SECONDS)!!.path!!
    }

    @Test
    fun theViewFetchesThePictureOfTheAskedSize() {
        repeat(3) { server.enqueue(MockResponse().setBody("png").setHeader("Content-Type", "image/png")) }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        fun image(name: String) = Image(
            imageUri = "tos/$name",
            imageUrl = server.url("/$name/origin.png").toString(),
            middleUrl = server.url("/$name/middle.png").toString(),
            largeUrl = server.url("/$name/large.png").toString()
        )

        val view = SimpleDraweeView(activity).also { activity.setContentView(it) }
        assertEquals("/a/large.png", shownIn(view, image("a"), ImageType.LARGE))
        // A smaller size asked for takes the smallest picture not below it.
        assertEquals("/b/middle.png", shownIn(view, image("b"), ImageType.SMALL))
        // The same picture set again is not fetched again; a new one is.
        view.setImage(image("b"), ImageType.SMALL)
        assertEquals("/c/origin.png", shownIn(view, image("c").copy(middleUrl = null, largeUrl = ""), ImageType.LARGE))
        assertEquals(3, server.requestCount)
    }
}
