/*
 * Collects Fresco helpers used by the image viewer. They can read the bitmap memory cache
 * synchronously, look up disk-cache files and flags, and fetch decoded images asynchronously into
 * Bitmap or Drawable callbacks on the UI thread, with a suspending wrapper. The drawable factory
 * is built once from the application context and reused by DrawableDataSubscriber. Fresco must be
 * initialized before this object is first touched.
 */
package com.bytedance.flow.butterfly.imageviewer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import com.bytedance.common.utility.k
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.facebook.binaryresource.FileBinaryResource
import com.facebook.common.executors.CallerThreadExecutor
import com.facebook.common.executors.UiThreadImmediateExecutorService
import com.facebook.common.references.CloseableReference
import com.facebook.drawee.backends.pipeline.DefaultDrawableFactory
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.core.ImagePipelineFactory
import com.facebook.imagepipeline.drawable.DrawableFactory
import com.facebook.imagepipeline.image.CloseableBitmap
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.ss.android.agilelogger.ALog
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

object FrescoUtils {
    private val tag = "FrescoUtils"

    /**
     * The context is read from ProcessContext on each access rather than stored.
     */
    private val appContext: Context
        get() = ProcessContext.getAppContext()

    /**
     * This runs when FrescoUtils is first accessed. The !! throws if Fresco returns no animated
     * drawable factory.
     */
    private val imagePipelineSupplier: DrawableFactory =
        Fresco.getImagePipelineFactory().getAnimatedDrawableFactory(appContext)!!
    private val drawableFactory =
        DefaultDrawableFactory(appContext.resources, imagePipelineSupplier)

    /**
     * Looks only at the bitmap memory cache and never fetches. A null path, a cache miss or a
     * non-bitmap image all return null.
     */
    fun loadBitmapSync(path: String?): Bitmap? {
        if (path == null) {
            return null
        }

        val uri = Uri.parse(path)
        val imagePipeline = Fresco.getImagePipeline()
        val imageRequest = ImageRequest.fromUri(uri)
        // Because only the memory cache is queried on the caller's thread, the result is read at
        // once without waiting.
        val dataSource = imagePipeline.fetchImageFromBitmapCache(imageRequest, CallerThreadExecutor.getInstance())

        try {
            val imageReference = dataSource.result ?: return null

            try {
                val closeableImage = imageReference.get()
                if (closeableImage is CloseableBitmap) {
                    return closeableImage.underlyingBitmap
                }
            } finally {
                CloseableReference.closeSafely(imageReference)
            }
        } finally {
            // The inner finally closes the image reference and this one closes the data source, in
            // that order on every path.
            dataSource.close()
        }

        return null
    }

    /**
     * Builds the encoded cache key for the URI, then checks the main disk cache before the
     * small-image cache. A hit that is not file-backed, or a null URI, yields null.
     */
    fun getCachedFile(uri: Uri?): File? {
        uri?.let {
            val cacheKey = Fresco.getImagePipeline()
                .cacheKeyFactory.getEncodedCacheKey(ImageRequest.fromUri(it), null)
            val imagePipelineFactory = ImagePipelineFactory.getInstance()
            val mainFileCache = imagePipelineFactory.mainFileCache
            val smallImageFileCache = imagePipelineFactory.smallImageFileCache

            val resource = when {
                mainFileCache?.hasKey(cacheKey) == true -> mainFileCache.getResource(cacheKey)
                smallImageFileCache?.hasKey(cacheKey) == true -> smallImageFileCache.getResource(
                    cacheKey
                )
                else -> null
            }
            return if (resource is FileBinaryResource) {
                resource.file
            } else null
        }
        return null
    }

    /**
     * Suspends until loadBitmap's callback delivers a result. A null or empty path resumes at once
     * with null, which also avoids loadBitmap's empty-url return, since that path never calls
     * back.
     */
    suspend fun loadBitmapAwait(path: String?, copy: Boolean = false): Bitmap? =
        suspendCancellableCoroutine<Bitmap?> {
            when {
                path.isNullOrEmpty() -> {
                    ALog.i(tag, "path.isNullOrEmpty resume:null")
                    it.resume(null)
                }
                else -> {
                    // Cancellation only logs and does not stop the Fresco request. A later resume
                    // on a cancelled continuation is ignored.
                    it.invokeOnCancellation { ALog.i(tag, "invokeOnCancellation") }
                    loadBitmap(path) { bitmap ->
                        ALog.i(tag, "loadImageV2 resume:$bitmap")
                        it.resume(
                            if (copy) {
                                // The bitmap from BitmapSubscriber is already a copy, so copy=true
                                // makes a second ARGB_8888 copy.
                                bitmap?.copy(Bitmap.Config.ARGB_8888, true)
                            } else {
                                bitmap
                            }
                        )
                    }
                    ALog.i(tag, "loadImage:$path")
                }
            }
        }

    /**
     * 获取drawable
     * @param url 传入 网络图片url 或 本地文件路径
     */
    fun loadDrawable(
        url: String,
        size: Pair<Int, Int>? = null,
        callBack: (Drawable?) -> Unit
    ) {
        // An empty url returns without calling callBack, so the caller gets no result at all.
        if (url.isEmpty()) {
            return
        }

        val uri = Uri.parse(url)
        var uriWithScheme = uri
        if (uri.scheme.isNullOrEmpty()) {
            uriWithScheme = Uri.parse("file:///$url")
        }

        // Decodes to RGB_565 to halve memory per pixel compared with ARGB_8888.
        // ResizePostprocessor then crops using the size offsets, and null size leaves the image
        // uncropped.
        val decodeOptions = ImageDecodeOptionsBuilder<ImageDecodeOptionsBuilder<*>>()
            .setBitmapConfig(Bitmap.Config.RGB_565)
            .build()
        val request = ImageRequestBuilder.newBuilderWithSource(uriWithScheme)
            .setPostprocessor(ResizePostprocessor(size))
            .setImageDecodeOptions(decodeOptions)
            .setResizeOptions(
                ResizeOptions(
                    k.a(ProcessContext.getAppContext()),
                    k.b(ProcessContext.getAppContext())
                )
            )
            .build()
        // Results are delivered with UiThreadImmediateExecutorService, so the callback runs on the
        // main thread.
        Fresco.getImagePipeline()
            .fetchDecodedImage(
                request,
                null
            )
            .subscribe(
                DrawableDataSubscriber(
                    callBack
                ), UiThreadImmediateExecutorService.getInstance()
            )
    }

    /**
     * Shared with DrawableDataSubscriber so every load uses the same factory.
     */
    fun getDrawableFactory(): DefaultDrawableFactory = drawableFactory

    /**
     * 获取bitmap
     * @param url 传入 网络图片url 或 本地文件路径
     */
    fun loadBitmap(url: String, callBack: (bitmap: Bitmap?) -> Unit) {
        // Same flow as loadDrawable, but it decodes to ARGB_8888, has no postprocessor, and
        // delivers through BitmapSubscriber.
        if (url.isEmpty()) {
            return
        }

        val uri = Uri.parse(url)
        var uriWithScheme = uri
        if (uri.scheme.isNullOrEmpty()) {
            uriWithScheme = Uri.parse("file:///$url")
        }

        val decodeOptions = ImageDecodeOptionsBuilder<ImageDecodeOptionsBuilder<*>>()
            .setBitmapConfig(Bitmap.Config.ARGB_8888)
            .build()
        val request = ImageRequestBuilder.newBuilderWithSource(uriWithScheme)
            .setImageDecodeOptions(decodeOptions)
            .setResizeOptions(
                ResizeOptions(
                    k.a(ProcessContext.getAppContext()),
                    k.b(ProcessContext.getAppContext())
                )
            )
            .build()
        Fresco.getImagePipeline()
            .fetchDecodedImage(
                request,
                null
            )
            .subscribe(BitmapSubscriber(callBack), UiThreadImmediateExecutorService.getInstance())
    }

    /**
     * 此类图片是否在缓存中
     */
    fun isCached(uri: Uri?): Boolean {
        // Checks the default disk cache, then the small one. Both checks are synchronous disk
        // lookups, so this blocks the calling thread.
        return ImagePipelineFactory.getInstance().imagePipeline.isInDiskCacheSync(
            uri,
            ImageRequest.CacheChoice.DEFAULT
        ) ||
                ImagePipelineFactory.getInstance().imagePipeline.isInDiskCacheSync(
                    uri,
                    ImageRequest.CacheChoice.SMALL
                )
    }
}
