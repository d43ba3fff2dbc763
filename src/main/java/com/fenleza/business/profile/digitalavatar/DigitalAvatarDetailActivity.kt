/*
 * Shows one image full screen from a URL carried in a serializable model in the launching intent,
 * with pinch zoom, tap to close and a download button. The model is read lazily once, and two
 * further lazies take its URL and URI from it. The URL is used both to load the image and as the
 * download source, while the URI is only sent with the download click event. onCreate sets black,
 * non-light bars, wires the image and button, then applies the enter animation. finish applies the
 * matching exit animation.
 */
package com.fenleza.business.profile.digitalavatar

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.LinearLayout
import com.fenleza.business.profile.R
import com.fenleza.fly.roma.DigitalAvatarDetailSchemeModel
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.download.DownloadHelper
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.framework.base.page.BaseActivity
import com.bytedance.flow.butterfly.image.ImageLoader
import com.bytedance.flow.butterfly.util2.dpToPx
import com.bytedance.flow.butterfly.util2.dpToPxFloat
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.photodraweeview.PhotoDraweeView
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.bytedance.tux.button.TuxButton
import com.bytedance.tux.bar.DialogLifecycleBinder
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import org.json.JSONObject

class DigitalAvatarDetailActivity: BaseActivity() {

    companion object {
        private const val PARAM_SCHEMA_MODEL_KEY = "param_schema_model"
        private const val PARAM_DOWNLOAD_ICON_SIZE_DP = 16
    }

    /**
     * The i call here and the o call in the later init block use the same number and enclose the
     * property initializers between them, so new fields placed between the two stay inside that
     * pair.
     */
    init {
        MethodCollector.i(7244)
    }

    /**
     * A missing extra or one of another type gives null through the safe cast instead of throwing.
     */
    private val schemeModelLazy = lazy {
        val schemeModel = intent?.extras?.getSerializable(PARAM_SCHEMA_MODEL_KEY)
        return@lazy schemeModel as? DigitalAvatarDetailSchemeModel
    }

    private val avatarUrlLazy = lazy {
        // With no model or a null URL this falls back to an empty string, so the image loader and
        // the downloader never receive null.
        return@lazy readSchemeModel()?.avatarUrl ?: ""
    }

    private val avatarUriLazy = lazy {
        return@lazy readSchemeModel()?.avatarUri ?: ""
    }

    /**
     * The helper is built only on the first download click, not when the page opens.
     */
    private val downloaderLazy = lazy {
        DownloadHelper(this)
    }

    init {
        MethodCollector.o(7244)
    }

    private fun readSchemeModel(): DigitalAvatarDetailSchemeModel? {
        MethodCollector.i(7284)
        // apply hands back the lazy value unchanged, so the o call runs after the read on every
        // call, including when the value is null.
        return schemeModelLazy.value.apply {
            MethodCollector.o(7284)
        }
    }

    private fun readAvatarUrl(): String {
        return avatarUrlLazy.value
    }

    private fun readAvatarUri(): String {
        return avatarUriLazy.value
    }

    private fun readDownloader(): DownloadHelper {
        return downloaderLazy.value
    }

    override fun getPageName(): String {
        return "image_detail"
    }

    override fun getLayoutId(): Int? {
        MethodCollector.i(7323)
        return R.layout.activity_digital_avatar_detail.apply {
            MethodCollector.o(7323)
        }
    }

    override fun finish() {
        super.finish()
        // The exit animation is passed second and the enter slot is 0, the reverse of the call in
        // onCreate.
        overrideTransition(
            0,
            R.anim.digital_avatar_detail_exit
        )
    }

    override fun isTransitionEnabled(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DialogLifecycleBinder.with(this)
            .barColor(Color.BLACK)
            .lightBar(false)
            .build()
            .commit()
        initImageView()
        initButton()
        // The `!!` throws if the layout lacks this container; a click on the container closes the
        // page.
        findViewById<LinearLayout>(R.id.digital_avatar_detail_container)!!.setDebouncedClickListener {
            finish()
        }
        overrideTransition(
            R.anim.digital_avatar_detail_enter,
            0
        )
    }

    private fun initImageView() {
        // FIT_CENTER scales the whole image to fit inside the view without cropping.
        val hierarchy = GenericDraweeHierarchyBuilder(resources)
            .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
            .build()
        findViewById<PhotoDraweeView>(R.id.digital_avatar_detail_image)!!.hierarchy = hierarchy

        // The lookup above already used `!!`, so by this point the view exists and this block
        // always runs.
        findViewById<PhotoDraweeView>(R.id.digital_avatar_detail_image)?.let {
            it.maxScaleFactor = 3.0f
            // Zoom stays between 1x and 3x, so the image cannot shrink below its fitted size.
            it.zoomableControllerImp.minScaleFactor = 1.0f
            it.gestureHandler = object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    // A single tap on the image closes the page, then the superclass result is
                    // returned.
                    finish()
                    return super.onSingleTapUp(e)
                }
            }
            ImageLoader.loadUrl(it, readAvatarUrl())
        }
    }

    private fun initButton() {
        // The 16 dp icon size is converted to pixels for both width and height.
        findViewById<TuxButton>(R.id.digital_avatar_detail_download)!!
            .let { button ->
                button.setIconWidth(PARAM_DOWNLOAD_ICON_SIZE_DP.dpToPx)
                button.setIconHeight(PARAM_DOWNLOAD_ICON_SIZE_DP.dpToPx)
                ButtonStyler.applyBackground(button)
                button.setDebouncedClickListener {
                    // The event is tracked before the download starts.
                    trackDownloadClick()
                    readDownloader().downloadImage(readAvatarUrl())
                }
            }
    }

    private fun trackDownloadClick() {
        CommonEventTracker.trackWithContext(
            "click_download",
            JSONObject().also {
                // The event carries the avatar URI, not the URL that is downloaded.
                it.put("avatar_uri", readAvatarUri())
            },
            context = this
        )
    }

    /**
     * 停止时手动分发一次 onPreDraw，配合 EnterTransitionCrashOptimizer 使用
     */
    override fun onStop() {
        super.onStop()
        // This runs only when the optimizer holds a context and the device is on API 21 or later,
        // and any throwable from the dispatch is swallowed so stopping the page goes on.
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    window.decorView.viewTreeObserver.dispatchOnPreDraw()
                } catch (t: Throwable) {
                    // ignored
                }
            }
        }
    }

    private object ButtonStyler {
        fun applyBackground(button: TuxButton) {
            val bg = GradientDrawable()
            // The alpha byte 0x29 gives white at about 16% opacity behind the button, with 20 dp
            // corners.
            bg.setColor(Color.parseColor("#29FFFFFF"))
            bg.cornerRadius = 20.dpToPxFloat
            button.background = bg
        }
    }
}
