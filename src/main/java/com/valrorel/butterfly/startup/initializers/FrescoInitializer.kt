/*
 * Sets up the Fresco image pipeline at startup. run builds a pipeline config from
 * experiment-driven memory and disk cache sizes, a pool factory, a set of request listeners and a
 * HEIF decoding capability, and a drawee config, then passes both to Fresco.initialize. Several
 * global switches are set before that call, and the monitor limits and the two retry lists are set
 * after it. ResizeOptionStrategy is registered only when the resize experiment is on.
 * ImageMonitorListener forwards each monitor JSON to an APM event.
 */
package com.valrorel.butterfly.startup.initializers

import android.content.res.Resources
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import com.bytedance.flow.butterfly.debug.FrescoDebugFlag
import com.bytedance.flow.butterfly.experiment.flags.BitmapMemoryCacheExp
import com.bytedance.flow.butterfly.experiment.flags.BitmapMemoryProportionExp
import com.bytedance.flow.butterfly.experiment.flags.EncodeImageCacheExp
import com.bytedance.flow.butterfly.experiment.flags.ImageDiskCacheExp
import com.bytedance.flow.butterfly.experiment.flags.ImageResizeOptExp
import com.bytedance.flow.butterfly.experiment.flags.PrepareToDrawOptExp
import com.bytedance.flow.butterfly.experiment.flags.ReuseBitmapOptExp
import com.bytedance.flow.butterfly.imageviewer.BitmapMemoryCacheParamsSupplier
import com.bytedance.flow.butterfly.imageviewer.ButterflyStaticDomains
import com.bytedance.flow.butterfly.imageviewer.ImageMemoryCacheParamsSupplier
import com.bytedance.flow.butterfly.imageviewer.ImageMemoryMonitor
import com.bytedance.flow.butterfly.imageviewer.MemoryCacheSizer
import com.bytedance.flow.butterfly.imageviewer.OomMemoryTrimListener
import com.bytedance.flow.butterfly.util2.DisplayUtils
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.fresco.heif.HeifDecoder
import com.bytedance.lego.init.model.f
import com.f.a.k
import com.facebook.cache.disk.DiskCacheConfig
import com.facebook.drawee.backends.pipeline.DraweeConfig
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.d_2 as SimpleDraweeView
import com.facebook.imagepipeline.common.ImageDecodeOptions
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.decoder.ImageDecoderConfig
import com.facebook.imagepipeline.e.j
import com.facebook.imagepipeline.listener.RequestListener
import com.facebook.imagepipeline.producers.v
import com.facebook.net.l
import com.ss.android.agilelogger.ALog
import org.json.JSONObject
import java.util.HashSet

/**
 * 初始化fresco
 */
class FrescoInitializer : f() {

    /**
     * The same poolFactory goes to the pipeline and to the HEIF decoder, so both draw on one set
     * of pools; the pipeline and drawee configs built here take effect only when passed to
     * Fresco.initialize below.
     */
    override fun run() {
        val context = ProcessContext.getAppContext()
        val poolFactory = MemoryCacheSizer.createPoolFactory()
        // The listeners go into a HashSet, so adding the same listener instance twice would
        // register it only once.
        val requestListeners = HashSet<RequestListener>().also {
            it.add(com.f.a.e())
            it.add(OomMemoryTrimListener)
        }
        com.facebook.imagepipeline.common.b_2.a(ImageDecodeOptions.defaults())
        val draweeConfig =
            DraweeConfig.newBuilder().setImagePerfDataListener(com.f.a.c_2())
                .setDebugOverlayEnabledSupplier(FrescoDebugFlag)
                .build()
        com.facebook.drawee.a.a.d_2.a(0.8f)
        com.facebook.drawee.a.a.d_2.a(true)
        com.facebook.imagepipeline.d.a_2.a(ReuseBitmapOptExp.readValue())
        val pipelineConfig = j.a(context)
            .a(requestListeners)
            .a(com.facebook.net.e())
            .a(getDiskCacheConfig())
            .a(poolFactory)
            .a(true)
            .b(BitmapMemoryCacheParamsSupplier(BitmapMemoryCacheExp.readValue()))
            .a(
                BitmapMemoryCacheParamsSupplier(
                    BitmapMemoryProportionExp.readValue(),
                    ReuseBitmapOptExp.readValue()
                )
            )
            .c(ImageMemoryCacheParamsSupplier(EncodeImageCacheExp.readValue()))
            .a(ImageMemoryMonitor.getInstance())
            .b(true)
            .a(
                ImageDecoderConfig.newBuilder()
                    .addDecodingCapability(HeifDecoder.HEIF_FORMAT, HeifDecoder.a_2(), HeifDecoder.HeifFormatDecoder(poolFactory.bitmapPool))
                    .build()
            )
            .x()
            .b(true).x().a(true).x()
            .a(5 * 1024).x()
            .a(PrepareToDrawOptExp.readValue(), 0, 10 * 1024 * 1024, true).y()
        // This sets progressive rendering on the shared default request config and runs before
        // Fresco.initialize, so that setting is in place before the pipeline is initialized.
        ImagePipelineConfig.getDefaultImageRequestConfig().setProgressiveRenderingEnabled(true)
        SimpleDraweeView.enableLazySize(true)
        com.facebook.imagepipeline.d.l.a().a(true)
        com.facebook.imagepipeline.d.l.a().a(true, ButterflyStaticDomains.getDomains())
        // When the experiment is off, no strategy is registered here and v keeps whatever it had
        // before.
        if (ImageResizeOptExp.readValue()) {
            initResizeOptionStrategy()
        }
        // Every builder call above must already have run, because the configs are read when they
        // are passed here.
        Fresco.initialize(context, pipelineConfig, draweeConfig)
        com.f.a.d_2.a(ImageMonitorListener())
        com.f.a.d_2.b(true)
        com.f.a.d_2.a(true)
        // The limits are 20 MiB (20,971,520 bytes) for file size, 2 for contrast, and the
        // screen-based byte count for RAM. For example, a 1080x2400 screen gives 1080 * 2400 * 8 =
        // 20,736,000 bytes.
        com.f.a.d_2.a(
            DEFAULT_LIMIT_FILE_SIZE,
            DEFAULT_LIMIT_BITMAP_CONTRAST,
            DEFAULT_LIMIT_RAM_SIZE
        )
        SimpleDraweeView.enableVisibleOpt(true)
        openImageRetrySwitch()
    }

    /**
     * The disk cache lives under filesDir rather than the cache directory. Its normal cap is 160
     * MiB times the experiment value, so a value of 2 gives 335,544,320 bytes. The cap drops to 40
     * MiB when disk space is low and to 20 MiB when it is very low.
     */
    private fun getDiskCacheConfig(): DiskCacheConfig {
        val context = ProcessContext.getAppContext()
        return DiskCacheConfig.newBuilder(context)
            .setBaseDirectoryPath(context.filesDir)
            .setMaxCacheSize((160 * ImageDiskCacheExp.readValue() * 1024 * 1024).toLong())
            .setMaxCacheSizeOnLowDiskSpace(40 * 1024 * 1024L)
            .setMaxCacheSizeOnVeryLowDiskSpace(20 * 1024 * 1024L)
            .build()
    }


    private fun initResizeOptionStrategy() {
        v.a(ResizeOptionStrategy())
    }

    /**
     * Uses the system Resources, so the size is that of the whole display and not of any app
     * configuration.
     */
    private fun getScreenPixelMemory(): Long {
        val displayMetrics = Resources.getSystem().displayMetrics
        val widthPixels = displayMetrics.widthPixels
        // 8 bytes per screen pixel
        return (displayMetrics.heightPixels * widthPixels * 8).toLong()
    }

    /**
     * Builds two lists of three increasing values each, passes them to l.a() and then turns on its
     * two boolean switches.
     */
    private fun openImageRetrySwitch() {
        val retryList1 = ArrayList<Int>()
        retryList1.add(3000)
        retryList1.add(5000)
        retryList1.add(15000)

        val retryList2 = ArrayList<Int>()
        retryList2.add(5000)
        retryList2.add(10000)
        retryList2.add(20000)
        l.a().a(retryList1, retryList2)
        l.a().a(true)
        l.a().b(true)
    }

    /**
     * These property initializers run when the instance is constructed, before run, so the
     * screen-based limit is already computed when run reads it.
     */
    private val DEFAULT_LIMIT_BITMAP_CONTRAST = 2
    private val DEFAULT_LIMIT_FILE_SIZE = 20 * 1024 * 1024L
    private val DEFAULT_LIMIT_RAM_SIZE = getScreenPixelMemory()

    /**
     * Returns the decoded bitmap's own size when both dimensions are positive and the full screen
     * size otherwise. For example, 0x500 gives screen-size options and 800x600 gives 800x600. Any
     * exception is logged and yields null.
     */
    private class ResizeOptionStrategy : v() {
        override fun a(
            uri: Uri?,
            bitmapWidth: Int,
            bitmapHeight: Int,
            maxBitmapWidth: Int,
            maxBitmapHeight: Int,
            hasSizeExif: Boolean,
            exif: ExifInterface?
        ): ResizeOptions? {
            var resizeOptions: ResizeOptions? = null
            try {
                if (bitmapWidth <= 0 || bitmapHeight <= 0) {
                    resizeOptions = ResizeOptions(
                        ScreenUtils.getScreenWidth(DisplayUtils.getAppContext()),
                        ScreenUtils.getScreenHeight(DisplayUtils.getAppContext())
                    )
                } else {
                    resizeOptions = ResizeOptions(bitmapWidth, bitmapHeight)
                }
            } catch (e: Exception) {
                ALog.e("ImageResizeOptExp", e)
                resizeOptions = null
            }
            return resizeOptions
        }
    }
    private class ImageMonitorListener : k {
        override fun a(
            startTime: Long,
            endTime: Long,
            url: String?,
            requestInfo: com.bytedance.ttnet.c.b_2?,
            throwable: Throwable?,
            json: JSONObject?,
        ) {
        }

        /**
         * Reports the JSON under "image_monitor_v2" whether or not isSuccess is true.
         */
        override fun a(isSuccess: Boolean, uri: String?, json: JSONObject?) {
            com.bytedance.apm.b_2.a("image_monitor_v2", json)
        }
    }
}
