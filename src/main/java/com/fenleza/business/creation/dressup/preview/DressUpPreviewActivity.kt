/*
 * Shows one picture full-screen on a black background and closes it on a tap or on the close
 * button. start packs a local image location and, when given, a JSON-serialized Image into the
 * Intent. initData reads both back, and loadImage prefers the local location, falling back to the
 * Image. The viewer is locked at scale 1, with no panning and no double-tap zoom. onStop is routed
 * through the companion's dispatchPreDraw, which calls back into callSuperOnStop before it
 * triggers a pre-draw pass.
 */
package com.fenleza.business.creation.dressup.preview

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import butterfly.api.common.resource.kotlin.Image
import com.bytedance.flow.butterfly.framework.base.route.navigation.ActivityNavigator
import com.bytedance.flow.butterfly.gson.GsonFactory
import com.bytedance.flow.butterfly.imageviewer.setImage
import com.bytedance.flow.butterfly.util2.StatusBarHelper
import com.bytedance.flow.butterfly.imageviewer.ImageType
import com.bytedance.flow.butterfly.imageviewer.parseUri
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.flow.butterfly.widget.PhotoDraweeView
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.bytedance.tux.TuxThemeActivity
import com.fenleza.business.creation.dressup.DressUpConstants
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder

class DressUpPreviewActivity : TuxThemeActivity() {
    override fun getLayoutId(): Int {
        MethodCollector.i(6160)
        val layout = DressUpConstants.ViewTypes.DRESS_UP_PREVIEW
        MethodCollector.o(6160)
        return layout
    }

    private var y: Float = Float.NaN

    private var x = Float.NaN


    /**
     * setLayoutFullscreen lets content draw under the status bar, so the close button's top margin
     * and the guideline are both pushed down by the status-bar height.
     */
    protected override fun initViews() {
        MethodCollector.i(6196)
        StatusBarHelper.setLayoutFullscreen(this)
        StatusBarHelper.disableDarkIcons(this)
        window.decorView.setBackgroundColor(Color.BLACK)
        (findViewById<ImageView>(DressUpConstants.DressUpViewIds.CLOSE_BUTTON)?.layoutParams as? ViewGroup.MarginLayoutParams?)?.apply {
            topMargin = ScreenUtils.statusBarHeight
        }
        findViewById<ImageView>(DressUpConstants.DressUpViewIds.CLOSE_BUTTON)?.setOnClickListener {
            MethodCollector.i(6298)
            finish()
            MethodCollector.o(6298)
        }
        // A guideline without ConstraintLayout params counts as beginning at 0. With a begin of 16
        // px and a 24 px status bar, it ends up at 40 px.
        val top = (findViewById<Guideline>(DressUpConstants.DressUpViewIds.STATUS_BAR_GUIDELINE)?.layoutParams as? ConstraintLayout.LayoutParams)?.guideBegin
                ?: 0
        findViewById<Guideline>(DressUpConstants.DressUpViewIds.STATUS_BAR_GUIDELINE)?.setGuidelineBegin(top + ScreenUtils.statusBarHeight)
        MethodCollector.o(6196)
    }

    protected override fun initData(savedInstanceState: Bundle?) {
        MethodCollector.i(6198)

        // These keys must match the ones written in start; either extra may be absent and read as
        // null.
        val urlstr: String? = intent?.getStringExtra("key_preview_local_image_url")
        val imgstr: String? = intent?.getStringExtra("key_remote_image")
        // Any exception thrown while parsing, for example on malformed JSON, yields a null Image
        // rather than a crash. Only the local location can then supply the picture.
        loadImage(urlstr, try {
            GsonFactory.fromJson<Image>(imgstr, Image::class.java)
        } catch (e: Exception) {
            null
        })
        MethodCollector.o(6198)
    }

    private fun loadImage(urlStrLocal: String?, imageObj: Image?) {
        MethodCollector.i(6199)
        // FIT_CENTER scales the whole picture to fit inside the view without cropping.
        val defaultHierarchy = GenericDraweeHierarchyBuilder(resources)
                .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                .build()


        (findViewById<PhotoDraweeView>(DressUpConstants.DressUpViewIds.DETAIL_IMAGE_VIEW))?.hierarchy = defaultHierarchy

        val draweeView = findViewById<PhotoDraweeView>(DressUpConstants.DressUpViewIds.DETAIL_IMAGE_VIEW)
        if (draweeView != null) {
            draweeView.apply {
                // Minimum and maximum scale are both 1, and translation and double-tap zoom are
                // off, so the picture stays fixed at its fitted size.
                setImageBoundsUseView(true)
                maxScaleFactor = 1f
                setMinScaleFactor(1f)
                setTranslationEnabled(false)
                setDoubleClickScaleEnabled(false)
            }.apply {
                if (!urlStrLocal.isNullOrEmpty()) {
                    // The decode is resized toward a square whose side is the screen width, for
                    // example 1080 x 1080 on a 1080 px wide screen. Local thumbnail previews may
                    // show while the full image loads.
                    val req = ImageRequestBuilder.newBuilderWithSource(parseUri(urlStrLocal))
                            .setLocalThumbnailPreviewsEnabled(true)
                            .setResizeOptions(ResizeOptions(ScreenUtils.getScreenWidth(draweeView.context), ScreenUtils.getScreenWidth(draweeView.context)))
                            .build()
                    val controller = Fresco.newDraweeControllerBuilder()
                            .setImageRequest(req)
                            .build()

                    this@DressUpPreviewActivity.findViewById<PhotoDraweeView>(DressUpConstants.DressUpViewIds.DETAIL_IMAGE_VIEW)?.controller = controller
                } else {
                    // This branch runs only when the local location is null or empty. If imageObj
                    // is also null, nothing is loaded and the view stays blank.
                    imageObj?.let {
                        this@DressUpPreviewActivity.findViewById<PhotoDraweeView>(DressUpConstants.DressUpViewIds.DETAIL_IMAGE_VIEW)?.let {
                            it.setImage(imageObj, ImageType.LARGE, configureRequest = { builder ->
                                builder.setResizeOptions(ResizeOptions(ScreenUtils.getScreenWidth(draweeView.context), ScreenUtils.getScreenWidth(draweeView.context)))
                            })
                        }
                    }
                }
            }

            // A single tap anywhere on the picture closes the screen, the same as the close
            // button.
            draweeView.setTapListener(object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    finish()
                    return super.onSingleTapUp(e)
                }
            })
        }
        MethodCollector.o(6199)
    }

    /**
     * super.onStop is not called here. It runs inside dispatchPreDraw through callSuperOnStop, and
     * Android requires that call, so that path must stay.
     */
    protected override fun onStop() {
        MethodCollector.i(6401)

        dispatchPreDraw(this)
        MethodCollector.o(6401)
    }

    /**
     * This is the only route to super.onStop, and it is public so the companion object can reach
     * it.
     */
    fun callSuperOnStop() {
        MethodCollector.i(6457)
        super.onStop()
        MethodCollector.o(6457)
    }

    companion object {
        // Runs the regular onStop, then forces a pre-draw pass on the decor view while the crash optimizer is active.
        @JvmStatic
        fun dispatchPreDraw(activity: DressUpPreviewActivity) {
            MethodCollector.i(6394)
            activity.callSuperOnStop()
            // The pre-draw pass runs only when the optimizer reports a context and the device is
            // on Lollipop or newer. Any Throwable it throws is swallowed, so onStop still
            // completes.
            if (EnterTransitionCrashOptimizer.getContext() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    try {
                        activity.window.decorView.viewTreeObserver.dispatchOnPreDraw()
                    } catch (e: Throwable) {
                    }
                }
            }
            MethodCollector.o(6394)
        }

         /**
          * A null context makes this a no-op. The remote Image extra is written only when imageObj
          * is non-null, so initData then reads null for it.
          */
         fun start(context: Context?, urlStrLocal: String?, imageObj: Image?) {
            if (context == null) return

            val intent = Intent(context, DressUpPreviewActivity::class.java)
            intent.putExtra("key_preview_local_image_url", urlStrLocal)
            if (null != imageObj) {
                intent.putExtra("key_remote_image", GsonFactory.toJson(imageObj))
            }
            ActivityNavigator.navigate(context, intent, null)
        }
    }
}
