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
import com.bytedance.common.utility.UIUtils
import com.bytedance.flow.butterfly.framework.base.navigation.activity.ActivityNavigator
import com.bytedance.flow.butterfly.gson.GsonFactory
import com.bytedance.flow.butterfly.imageviewer.FrescoLoadUtils
import com.bytedance.flow.butterfly.imageviewer.ImageType
import com.bytedance.flow.butterfly.imageviewer.parseUri
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.photodraweeview.PhotoDraweeView
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.bytedance.tux.TuxThemeActivity
import com.bytedance.tux.window.DialogLifecycleBinder
import com.fenleza.business.creation.dressup.DressUpConstants
import com.facebook.drawee.a.a.Fresco
import com.facebook.drawee.drawable.q
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder

class DressUpPreviewActivity : TuxThemeActivity() {
    override fun layoutId(): Int {
        MethodCollector.i(6160)
        val layout = DressUpConstants.ViewTypes.DRESS_UP_PREVIEW
        MethodCollector.o(6160)
        return layout
    }

    private var y: Float = Float.NaN

    private var x = Float.NaN


    protected override fun initViews() {
        MethodCollector.i(6196)
        DialogLifecycleBinder.with(this).statusBar().translucent(true).lightIcons(true).backgroundColor(Color.BLACK).commit()
        (findViewById<ImageView>(DressUpConstants.DressUpViewIds.CLOSE_BUTTON)?.layoutParams as? ViewGroup.MarginLayoutParams?)?.apply {
            // This pushes the close button below the translucent status bar so it stays tappable.
            topMargin = UIUtils.getStatusBarHeight(this@DressUpPreviewActivity)
        }
        findViewById<ImageView>(DressUpConstants.DressUpViewIds.CLOSE_BUTTON)?.setOnClickListener {
            MethodCollector.i(6298)
            finish()
            MethodCollector.o(6298)
        }
        val top = (findViewById<Guideline>(DressUpConstants.DressUpViewIds.STATUS_BAR_GUIDELINE)?.layoutParams as? ConstraintLayout.LayoutParams)?.guideBegin
                ?: 0
        // The status bar is translucent, so its height is added to the guideline's existing begin
        // offset. The offset counts as 0 when the params are not ConstraintLayout params.
        findViewById<Guideline>(DressUpConstants.DressUpViewIds.STATUS_BAR_GUIDELINE)?.setGuidelineBegin(top + UIUtils.getStatusBarHeight(this))
        MethodCollector.o(6196)
    }

    protected override fun initData(savedInstanceState: Bundle?) {
        MethodCollector.i(6198)

        val urlstr: String? = intent?.getStringExtra("key_preview_local_image_url")
        val imgstr: String? = intent?.getStringExtra("key_remote_image")
        // A missing extra or unparsable JSON gives a null Image instead of an exception. If the
        // local URL is also null or empty, nothing is loaded.
        loadImage(urlstr, try {
            GsonFactory.fromJson(imgstr, Image::class.java)
        } catch (e: Exception) {
            null
        })
        MethodCollector.o(6198)
    }

    private fun loadImage(urlStrLocal: String?, imageObj: Image?) {
        MethodCollector.i(6199)
        val defaultHierarchy = GenericDraweeHierarchyBuilder(resources)
                .e(q.b_2.c)
                .t()


        (findViewById<PhotoDraweeView>(DressUpConstants.DressUpViewIds.DETAIL_IMAGE_VIEW))?.hierarchy = defaultHierarchy

        val draweeView = findViewById<PhotoDraweeView>(DressUpConstants.DressUpViewIds.DETAIL_IMAGE_VIEW)
        if (draweeView != null) {
            draweeView.apply {
                setImageBoundsUseView(true)
                // The min and max scale are both pinned to 1, and translation and double-tap zoom
                // are off, so the preview can't be zoomed or panned.
                setMaxScaleFactor(1f)
                setMinScaleFactor(1f)
                setTranslationEnabled(false)
                setDoubleClickScaleEnabled(false)
            }.apply {
                // A non-empty local URL always wins, and the remote Image is used only when there
                // is no local URL.
                if (!urlStrLocal.isNullOrEmpty()) {
                    // The resize target is a square of the screen width, for example 1080x1080 on
                    // a 1080 px wide screen, so the decode stays near display size.
                    val req = ImageRequestBuilder.a(parseUri(urlStrLocal))
                            .g(true)
                            .a(ResizeOptions(ScreenUtils.getScreenWidth(draweeView.context), ScreenUtils.getScreenWidth(draweeView.context)))
                            .H()
                    val controller = Fresco.newDraweeControllerBuilder()
                            .b(req)
                            .build()

                    this@DressUpPreviewActivity.findViewById<PhotoDraweeView>(DressUpConstants.DressUpViewIds.DETAIL_IMAGE_VIEW)?.controller = controller
                } else {
                    imageObj?.let {
                        this@DressUpPreviewActivity.findViewById<PhotoDraweeView>(DressUpConstants.DressUpViewIds.DETAIL_IMAGE_VIEW)?.let {
                            FrescoLoadUtils.setImage(it, imageObj, ImageType.LARGE, requestBuilder = {
                                a(ResizeOptions(ScreenUtils.getScreenWidth(draweeView.context), ScreenUtils.getScreenWidth(draweeView.context)))
                            })
                        }
                    }
                }
            }

            draweeView.setTapListener(object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    // Any single tap on the image closes the preview.
                    finish()
                    return super.onSingleTapUp(e)
                }
            })
        }
        MethodCollector.o(6199)
    }

    protected override fun onStop() {
        MethodCollector.i(6401)

        // super.onStop() is not called here because dispatchPreDraw() already calls it through
        // callSuperOnStop(). Calling it here as well would run the base onStop twice.
        dispatchPreDraw(this)
        MethodCollector.o(6401)
    }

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
            if (EnterTransitionCrashOptimizer.getContext() != null) {
                if (Build.VERSION.SDK_INT >= 21) {
                    try {
                        // Any Throwable from the forced pre-draw is swallowed so it can never
                        // escape from onStop.
                        activity.window.decorView.viewTreeObserver.dispatchOnPreDraw()
                    } catch (e: Throwable) {
                    }
                }
            }
            MethodCollector.o(6394)
        }

         fun start(context: Context?, urlStrLocal: String?, imageObj: Image?) {
            // A null context makes the call a no-op.
            if (context == null) return

            val intent = Intent(context, DressUpPreviewActivity::class.java)
            // The local URL extra is always put, even when null. The remote image extra is added
            // only when an Image is given.
            intent.putExtra("key_preview_local_image_url", urlStrLocal)
            if (null != imageObj) {
                intent.putExtra("key_remote_image", GsonFactory.toJson(imageObj))
            }
            ActivityNavigator.startActivity(context, intent)
        }
    }
}
