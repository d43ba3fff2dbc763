/*
 * Shows a cropped screenshot in a panel with two share buttons. The panel fades in, can be dragged
 * right to dismiss, closes on a mask touch and closes itself after five seconds. Setting uri loads
 * the image through Fresco with a postprocessor that trims the status-bar strip and keeps the
 * result in captureBitmap. A share click logs an event and asks IShareService for a share URL.
 * composeAndShare then paints background, capture, logo, text and a QR code of that URL onto a
 * screen-sized bitmap and hands it to ShareChannelsDelegate. Each exit path goes through
 * hidePanel, which cancels the timer, fades out and detaches the view.
 */
package com.fenleza.business.home.share.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.net.Uri
import android.text.TextPaint
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import butterfly.api.common.artwork.kotlin.Artwork

import com.fenleza.business.home.R
import com.fenleza.business.home.share.ShareChannelsDelegate
import com.fenleza.business.home.share.WrapShareChannelType
import com.fenleza.venus.ShapeLinearLayout
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.animation.valueAnim
import com.bytedance.flow.butterfly.extensions.findLifecycleOwner
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.service.IShareService
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.flow.butterfly.util2.QrCodeGenerator
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.flow.butterfly.util2.ScreenUtils2
import com.bytedance.tux.util.findActivity
import com.bytedance.tux.input.TuxTextView
import com.bytedance.ug.sdk.share.api.panel.ShareChannelType
import com.facebook.common.references.CloseableReference
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory
import com.facebook.imagepipeline.request.BasePostprocessor
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.ss.android.agilelogger.ALog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

/** 截屏分享界面
 * 左右滑动关闭界面
 * 5秒后自动关闭界面
 * 点击遮罩关闭界面
 * 点击按钮，分享到微信
 * */
class ShareScreenCaptureView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {
    /**
     * Assigning a non-null Uri starts a new preview load on every assignment. Assigning null only
     * clears the field and leaves the current image in iv_capture.
     */
    internal var uri: Uri? = null
        set(value) {
            field = value
            field?.run { loadPreviewImage(this) }
        }
    /**
     * Filled by CaptureCropPostprocessor once Fresco decodes the image. composeAndShare returns
     * without sharing while it is still null.
     */
    internal var captureBitmap: Bitmap? = null
    /**
     * imgId and artwork are handed unchanged, possibly null, to IShareService when a share is
     * requested.
     */
    internal var imgId: Long? = null
    internal var artwork: Artwork? = null
    /**
     * Event parameters reused by both share clicks; each click writes its platform keys into this
     * same object before tracking.
     */
    internal var trackerParams: JSONObject? = null

    /**
     * Handle of the pending five-second dismissal, null when no timer is running.
     */
    private var autoDismissJob: Job? = null

    /**
     * Inflation must come first because every later step looks up children by id. The timer starts
     * at construction, not when the view is attached.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_share_screen_capture, this)
        initChannelViews()
        setupListeners()
        startAutoDismissTimer()
    }

    /** 根据渠道更新展示效果 UI */
    private fun initChannelViews() {


        // Both channels get a label and an icon from a fresh ShareChannelsDelegate, with the
        // second argument false.
        findViewById<TuxTextView>(R.id.tv_share_wx)?.text = "分享至微信"
        findViewById<ImageView>(R.id.iv_share_wx)
            ?.setImageResource(
                ShareChannelsDelegate().getIconResId(
                    WrapShareChannelType.WX,
                    false
                )
            )

        findViewById<TuxTextView>(R.id.tv_share_timeline)?.text = "分享至朋友圈"
        findViewById<ImageView>(R.id.iv_share_timeline)
            ?.setImageResource(
                ShareChannelsDelegate().getIconResId(
                    WrapShareChannelType.WX_TIMELINE,
                    false
                )
            )

        // The panel starts fully transparent so that fadeIn, started right after, can animate it
        // from 0 to 1.
        findViewById<LinearLayout>(R.id.ll_share_panel)?.alpha = 0f
        // 显示弹框
        fadeIn()
    }

    /**
     * 对截屏图进行crop，去掉顶部状态栏区域
     * */
    private inner class CaptureCropPostprocessor() : BasePostprocessor() {
        /**
         * Crops off a top strip as tall as the status bar: for a 1080x2400 capture and a 72px bar,
         * the result is 1080x2328 starting at row 72. The cropped bitmap is also stored in the
         * enclosing view's captureBitmap, so sharing uses the trimmed image. The base
         * implementation then produces the reference that Fresco displays.
         */
        override fun process(
            bitmap: Bitmap,
            bitmapFactory: PlatformBitmapFactory
        ): CloseableReference<Bitmap> {
            bitmap?.run {
                val w = this.width
                val h = this.height
                val croppedBitmap = Bitmap.createBitmap(
                    this,
                    0,
                    ScreenUtils2.getStatusBarHeight(context),
                    w,
                    h - ScreenUtils2.getStatusBarHeight(context)
                )
                captureBitmap = croppedBitmap
                return super.process(croppedBitmap, bitmapFactory)
            }

            return super.process(bitmap, bitmapFactory)
        }
    }


    /** 更新截屏图片 */
    private fun loadPreviewImage(uri: Uri) {
        // The request carries the crop postprocessor, so both the on-screen preview and
        // captureBitmap come from the cropped image.
        val imageRequest: ImageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
            .setPostprocessor(CaptureCropPostprocessor())
            .build()

        // Passing the current controller of iv_capture lets the builder reuse it for the new
        // request.
        val controller =
            Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest)
                .setOldController(findViewById<SimpleDraweeView>(R.id.iv_capture)?.controller)
                .build()
        findViewById<SimpleDraweeView>(R.id.iv_capture)?.controller = controller
    }


    /**
     * Asks the service for share info on artwork and imgId, provided getService finds one. The
     * callback's last argument is the share URL, which becomes the QR code. If the lookup returns
     * null, the click has no effect.
     */
    private fun startShare(type: WrapShareChannelType) {
        com.bytedance.news.common.service.manager.a.KtServiceManager.getService(IShareService::class)
            ?.requestShareInfoAndCreateShareRequest(
                context,
                artwork,
                imgId
            ) { _, _, _, shareUrl ->
                composeAndShare(type, shareUrl)
            }
    }


    //完成图片截取、绘制、分享等。
    private fun composeAndShare(type: WrapShareChannelType, shareUrl: String) {
        // Without a decoded capture there is nothing to compose, so nothing is shared.
        val sourceBitmap = captureBitmap ?: return
        //图像copy出来进行绘制。
        val captureBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true)
        //各类位图信息
        val cW = captureBitmap.width
        val cH = captureBitmap.height
        //整个分享图的位图、画布
        val bmp = Bitmap.createBitmap(
            ScreenUtils.getScreenWidth(context),
            ScreenUtils.getScreenHeight(context),
            Bitmap.Config.ARGB_8888
        )
        // The output canvas matches the screen width and height and starts white. That white shows
        // wherever the background drawable does not reach.
        val canvas = Canvas(bmp)
        canvas.drawColor(android.graphics.Color.WHITE)
        try {
            //1、背景图绘制
            val bg =
                context.resources.getDrawable(R.drawable.share_capture_bg, null)
            val tempBgBitmap = bg.toBitmap()
            val cropBgBitmap = tempBgBitmap
            val bgW = cropBgBitmap.width
            val bgH = cropBgBitmap.height
            // The background is scaled uniformly by screenWidth / bgW. A 360px-wide drawable on a
            // 1080px screen is enlarged 3x in both directions and drawn from the top-left; its
            // height is not fitted to the screen.
            Matrix().run {
                this.setScale(
                    ScreenUtils.getScreenWidth(this@ShareScreenCaptureView.context)
                        .toFloat() / bgW,
                    ScreenUtils.getScreenWidth(this@ShareScreenCaptureView.context)
                        .toFloat() / bgW
                )//按照宽度等比拉伸背景
                val newBgBitmap =
                    Bitmap.createBitmap(
                        tempBgBitmap,
                        0,
                        0,
                        bgW,
                        bgH,
                        this,
                        true
                    ) //根据scale生成
                val p = Paint()
                p.isAntiAlias = true
                canvas.drawBitmap(newBgBitmap, 0f, 0f, p)
            }
        } catch (t: Throwable) {
        }

        try {
            //2、底部的背景蒙层绘制
            val paint = Paint()
            // A vertical gradient over the bottom 40dp of the output, clamped outside that band,
            // fades from the first parsed color at its top to the second at the screen bottom.
            val shader: Shader = LinearGradient(
                0f,
                ScreenUtils.getScreenHeight(this@ShareScreenCaptureView.context)
                    .toFloat() - DimensionUtils.dpToPx(40), 0f,
                ScreenUtils.getScreenHeight(this@ShareScreenCaptureView.context)
                    .toFloat(), intArrayOf(
                    Color.parseColor("#00f4f7eb"),
                    Color.parseColor("#fff4f7eb")
                ), null, Shader.TileMode.CLAMP
            )
            paint.setShader(shader)
            canvas.drawRect(
                Rect(
                    0,
                    ScreenUtils.getScreenHeight(this@ShareScreenCaptureView.context)
                            - DimensionUtils.dpToPx(40),
                    ScreenUtils.getScreenWidth(this@ShareScreenCaptureView.context),
                    ScreenUtils.getScreenHeight(this@ShareScreenCaptureView.context)
                ), paint
            )
        } catch (t: Throwable) {
        }


        //3、等比截图的绘制

        //上下左右各留出一边margin
        val margin = DimensionUtils.dpToPx(32)
        val cWDisplay =
            ScreenUtils.getScreenWidth(context) - 2 * margin
        // Worked example with a 1080x2340 screen, dpToPx(32)=96 and a 1080x2100 capture:
        // cWDisplay=1080-192=888 and cHDisplay=888*2100/1080=1726 in integer division.
        var cHDisplay = cW.let { (cWDisplay * cH / it) }
        //截图距顶部的间距
        val screenTopMargin = DimensionUtils.dpToPx(35)
        //绘制界面最大高度，由于中间需要绘制二维码和文字图标，这里需要预留出部分空间
        val cHMaxDisplay =
            (ScreenUtils.getScreenHeight(this@ShareScreenCaptureView.context) - DimensionUtils.dpToPx(40)
                    - DimensionUtils.dpToPx(48) //图标高度
                    - DimensionUtils.dpToPx(35)) //间距
        //实际需要展示出截图的高度，如果绘制高度在该高度内，上方预留部分镂空，可以丰富绘制排版
        val screenTopVerticalMargin =
            if (cHDisplay > cHMaxDisplay) {
                //从上到下刚好填充，没有上部分镂空
                cHDisplay = cHMaxDisplay
                // A capture taller than the limit is capped to cHMaxDisplay and starts right at
                // screenTopMargin, with no extra gap.
                0
            } else {
                //上下居中
                (cHMaxDisplay - cHDisplay) / 2
            }
        // Continuing the example, with dpToPx giving 120, 144 and 105 for 40, 48 and 35dp:
        // cHMaxDisplay=2340-120-144-105=1971. The capture fits, so
        // screenTopVerticalMargin=(1971-1726)/2=122 and the capture box spans y 227 to 1953.
        Matrix().run {
            // One uniform factor, the smaller of the height and width ratios, so the capture keeps
            // its aspect ratio and fits within cWDisplay x cHDisplay.
            val scale = minOf(cHDisplay.toFloat() / cH, cWDisplay.toFloat() / cW)
            setScale(
                scale,
                scale
            )
            postTranslate(
                margin.toFloat(),
                (screenTopMargin + screenTopVerticalMargin).toFloat()
            )
            // Bitmap.createBitmap with a matrix returns a bitmap of the scaled size only; the
            // translation does not offset its pixels. Placement on the canvas therefore comes from
            // the shader matrix below.
            val captureScaledBitmap = Bitmap.createBitmap(
                //截图进行等比例拉伸，缩放到绘制界面
                captureBitmap,
                0,
                0,
                cW,
                cH,
                this,
                true
            )
            // Bounds come from the scaled bitmap. After the min-scale and rounding, it can be a
            // pixel narrower or shorter than cWDisplay x cHDisplay.
            val rectF =
                RectF(
                    margin.toFloat(),
                    (screenTopMargin + screenTopVerticalMargin).toFloat(),
                    captureScaledBitmap.width.toFloat() + margin,
                    screenTopMargin + screenTopVerticalMargin + captureScaledBitmap.height.toFloat()
                )
            val paint = Paint()
            paint.isAntiAlias = true
            // The shader samples the bitmap from its own origin. Translating it to the rect's
            // top-left lines the pixels up with rectF, and drawRoundRect clips them to 9dp
            // corners. CLAMP repeats edge pixels only where the rect exceeds the bitmap.
            val bitmapShader =
                BitmapShader(
                    captureScaledBitmap,
                    Shader.TileMode.CLAMP,
                    Shader.TileMode.CLAMP
                )
            val m = Matrix()
            m.postTranslate(
                margin.toFloat(),
                (screenTopMargin + screenTopVerticalMargin).toFloat()
            )
            bitmapShader.setLocalMatrix(m)
            paint.shader = bitmapShader
            canvas.drawRoundRect(
                rectF,
                DimensionUtils.dpToPx(9).toFloat(),
                DimensionUtils.dpToPx(9).toFloat(),
                paint
            )
        }


        //4、中间图标和文字的绘制
        //图标区域的margin 和二维码区域是一致的，保持水平布局
        val iconY =
            ((screenTopMargin + screenTopVerticalMargin + cHDisplay + screenTopVerticalMargin
                    ).toFloat()).toInt()
        // iconY is the capture box bottom plus one more screenTopVerticalMargin, so the gap below
        // the capture equals the gap above it. In the example, 105+122+1726+122=2075, and the 48dp
        // logo ends at 2219, just above the gradient band at 2220. When the capture was capped,
        // that margin is 0 and the logo touches the capture.
        val d =
            context.resources
                .getDrawable(R.drawable.share_capture_logo, null)
        // The logo fills a 48dp square at the left margin, top-aligned with iconY.
        d.setBounds(
            margin,
            iconY,
            DimensionUtils.dpToPx(48) + margin,
            iconY + DimensionUtils.dpToPx(48)
        )
        d.draw(canvas)
        //文字的第一行、第二行绘制
        val textStart =
            margin + DimensionUtils.dpToPx(48) + DimensionUtils.dpToPx(12)
        try {
            val w: Int =
                ScreenUtils.getScreenWidth(this@ShareScreenCaptureView.context) - 2 * margin -
                        DimensionUtils.dpToPx(48) -
                        DimensionUtils.dpToPx(12)
            val textPaint = TextPaint()
            textPaint.color = Color.parseColor("#202020")
            textPaint.textSize =
                DimensionUtils.dpToPx(16).toFloat()
            textPaint.textAlign = Paint.Align.LEFT
            val bounds = Rect()
            val text1 = "长按屏幕识别图中二维码"
            textPaint.getTextBounds(text1, 0, text1.length, bounds)
            canvas.drawText(
                text1, textStart.toFloat(),
                (iconY + bounds.height() +
                        DimensionUtils.dpToPx(4))
                    .toFloat(), textPaint
            )
        } catch (t: Throwable) {
        }
        // The second line uses a smaller 13dp size, and its baseline is the logo's bottom edge,
        // iconY + 48dp.
        try {
            val w: Int =
                ScreenUtils.getScreenWidth(this@ShareScreenCaptureView.context) - 2 * margin -
                        DimensionUtils.dpToPx(48) -
                        DimensionUtils.dpToPx(12)
            val textPaint = TextPaint()
            textPaint.color = Color.parseColor("#7A000000")
            textPaint.textSize =
                DimensionUtils.dpToPx(13).toFloat()
            textPaint.textAlign = Paint.Align.LEFT
            val bounds = Rect()
            val text1 = "快速进入星绘查看精彩内容"
            textPaint.getTextBounds(text1, 0, text1.length, bounds)
            val textHeight = bounds.height() + DimensionUtils.dpToPx(4)
            canvas.drawText(
                text1, textStart
                    .toFloat(),
                (iconY + DimensionUtils.dpToPx(48)).toFloat(), textPaint
            )
        } catch (t: Throwable) {
        }


        //5、二维码的绘制
        //根据分享链接生成二维码
        val qrBitmap =
            QrCodeGenerator.generateQrCode(
                shareUrl,
                DimensionUtils.dpToPx(48),
                DimensionUtils.dpToPx(48)
            )
        // The QR code is the same 48dp square as the logo, right-aligned at the margin on the icon
        // row. If the generator returns null, the image is shared without it.
        qrBitmap?.run {
            val paint = Paint()
            paint.setAntiAlias(true)
            canvas.drawBitmap(
                this,
                (ScreenUtils.getScreenWidth(context) - margin - DimensionUtils.dpToPx(48)).toFloat(),
                iconY
                    .toFloat(), paint
            )
        }
        canvas.save()
        canvas.restore()

        // Sends the composed bitmap to the chosen channel through the current activity. The
        // callback hides the panel on the main thread, but only when a view-tree lifecycle owner
        // is found.
        ShareChannelsDelegate().shareBitmap(
            type,
            bmp,
            context.findActivity()
        ) {
            //分享回调后，退出掉当前的视图。
            findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main) {
                hidePanel()
            }
        }
    }

    /** 设置交互事件
     * 用户点击分享按钮
     * 用户点击遮罩层
     * 用户进行左右滑动
     * */
    private fun setupListeners() {
        // The detector only moves the panel. Release and cancel are handled by the panel's touch
        // listener without reaching it, and the dismiss decision there reads the translation the
        // detector left.
        val gestureDetector =
            GestureDetector(
                context,
                object : GestureDetector.OnGestureListener {
                    // Returning true on down keeps the detector receiving the rest of the gesture,
                    // which onScroll depends on.
                    override fun onDown(e: MotionEvent): Boolean {
                        ALog.i("dwedqwdwq", "ondown")
                        return true
                    }

                    // Flings are logged but not acted on, so a fast swipe is judged only by the
                    // offset reached at release.
                    override fun onFling(
                        e1: MotionEvent?,
                        e2: MotionEvent,
                        velocityX: Float,
                        velocityY: Float
                    ): Boolean {
                        ALog.i("dwedqwdwq", "onFling")
                        return false
                    }

                    override fun onLongPress(e: MotionEvent) {
                        ALog.i("dwedqwdwq", "onLongPress")
                    }

                    override fun onScroll(
                        e1: MotionEvent?,
                        e2: MotionEvent,
                        distanceX: Float,
                        distanceY: Float
                    ): Boolean {
                        ALog.i("dwedqwdwq", "onScroll")
                        // deltaX is the offset from the gesture's first event to the current one,
                        // added to whatever translation the panel already has. A missing first
                        // event counts as x 0.
                        val deltaX = e2.x - (e1?.x ?: 0f)
                        val currentTranslationX =
                            (findViewById<LinearLayout>(R.id.ll_share_panel)?.translationX
                                ?: 0f) + deltaX
                        // Negative results clamp to 0, so the panel can only be dragged to the
                        // right of its resting place.
                        if (currentTranslationX < 0) {
                            findViewById<LinearLayout>(R.id.ll_share_panel)
                                ?.translationX = 0f
                        } else {
                            findViewById<LinearLayout>(R.id.ll_share_panel)
                                ?.translationX = currentTranslationX
                        }
                        return true
                    }

                    override fun onShowPress(e: MotionEvent) {
                        ALog.i("dwedqwdwq", "onShowPress")
                    }

                    override fun onSingleTapUp(e: MotionEvent): Boolean {
                        ALog.i("dwedqwdwq", "onSingleTapUp")
                        return false
                    }
                })

        // 左右滑动 面板
        findViewById<LinearLayout>(R.id.ll_share_panel)?.setOnTouchListener { view, event ->
            cancelAutoDismissTimer()
            // Any touch on the panel cancels the auto-dismiss timer, and nothing restarts it. On
            // release or cancel, the panel hides if dragged past half its width (more than 198px
            // for a 396px panel) and springs back otherwise. The 132dp fallback applies only if
            // the panel lookup fails. All other events feed the detector.
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                if ((findViewById<LinearLayout>(R.id.ll_share_panel)?.translationX
                        ?: 0f) > ((findViewById<LinearLayout>(R.id.ll_share_panel)?.width
                        ?: DimensionUtils.dpToPx(132)) / 2f)
                ) {
                    hidePanel()
                } else {
                    slideBack()
                }
            } else {
                gestureDetector.onTouchEvent(event)
            }
            true
        }
        // 点击关闭
        findViewById<LinearLayout>(R.id.ll_share_mask)?.setOnTouchListener { view, event ->
            cancelAutoDismissTimer()
            // The first touch event of any kind on the mask, down included, closes the view, and
            // the listener consumes every event.
            hidePanel()
            true
        }
        // 点击微信分享
        findViewById<ShapeLinearLayout>(R.id.ll_share_wx)
            ?.setDebouncedClickListener() {
                // trackerParams is changed in place, so keys set here remain in the object for
                // later tracking calls. When it is null, null is passed as the params.
                CommonEventTracker
                    .trackWithContext(
                        "choose_share_platform",
                        trackerParams?.apply {
                            put(
                                "share_platform_choice",
                                ShareChannelType.getShareItemTypeName(ShareChannelType.WX)
                            )
                            put("share_guide_type", "3")
                        },
                        context = context
                    )
                // composeAndShare runs later from the service callback, not from this click.
                startShare(WrapShareChannelType.WX)
            }

        // 点击朋友圈分享
        findViewById<ShapeLinearLayout>(R.id.ll_share_timeline)
            ?.setDebouncedClickListener() {

                // Same flow as the WX button, with the timeline channel type written into the
                // shared params.
                CommonEventTracker
                    .trackWithContext(
                        "choose_share_platform",
                        trackerParams?.apply {
                            put(
                                "share_platform_choice",
                                ShareChannelType.getShareItemTypeName(ShareChannelType.WX_TIMELINE)
                            )
                            put("share_guide_type", "3")
                        },
                        context = context
                    )
                startShare(WrapShareChannelType.WX_TIMELINE)
            }
    }

    /** 进场动画 */
    private fun fadeIn() {
        // Animates the panel's alpha from 0 to 1 over 260ms; each update value is cast to Float.
        valueAnim {
            duration(260)
            values(0f, 1f)
            onUpdate {
                val value = it as Float
                findViewById<LinearLayout>(R.id.ll_share_panel)?.alpha = value
            }
        }.start()
    }

    /** 滑动回弹 */
    private fun slideBack() {
        // Animates from the current drag offset back to 0 over 260ms; if the panel is missing, it
        // animates from 0 to 0.
        val startX = findViewById<LinearLayout>(R.id.ll_share_panel)?.translationX ?: 0f
        valueAnim {
            duration(260)
            values(startX, 0f)
            onUpdate { animation ->
                val value = animation as Float
                findViewById<LinearLayout>(R.id.ll_share_panel)?.translationX = value
            }
        }.start()
    }

    /** 隐藏退场 */
    private fun hidePanel() {
        // Cancelling first keeps the five-second timer from starting a second fade-out during this
        // one.
        cancelAutoDismissTimer()
        valueAnim {
            duration(260)
            // The fade always starts from alpha 1, whatever the panel's current alpha. Removal
            // waits for the animation to end.
            values(1f, 0f)
            onUpdate { animation ->
                val value = animation as Float
                findViewById<LinearLayout>(R.id.ll_share_panel)?.alpha = value
            }
            onEnd {
                removeSelf()
            }
        }.start()
    }

    /** 从父容器移除 */
    private fun removeSelf() {
        // Removes this view from its parent only when the parent is a ViewGroup. A detached view
        // is left as it is, and any exception is swallowed.
        cancelAutoDismissTimer()
        try {
            (parent as? ViewGroup)?.removeView(this)
        } catch (t: Throwable) {
        }
    }

    /** 启动自动关闭定时器，5秒后关闭界面 */
    private fun startAutoDismissTimer() {
        // Uses the lifecycle owner found from the context; if none is found, no timer starts and
        // autoDismissJob stays null. The job ends with that lifecycle scope, waits 5000ms on the
        // IO dispatcher, then switches to Main to run hidePanel.
        autoDismissJob = context.findLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.IO) {
            delay(5_000)
            withContext(Dispatchers.Main) {
                hidePanel()
            }
        }
    }

    /** 取消定时器 */
    private fun cancelAutoDismissTimer() {
        // Nulling the handle makes repeated calls from touches, hidePanel and removeSelf harmless
        // no-ops.
        autoDismissJob?.cancel()
        autoDismissJob = null
    }
}
