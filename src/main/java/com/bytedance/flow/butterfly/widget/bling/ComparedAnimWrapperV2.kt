/*
 * Wraps two before/after compare layouts, a style one and an outpaint one, and a compare button
 * inside a FrameLayout whose children are clipped to selectively rounded corners. bindCompareData
 * picks the active layout from the style flag, hands it both images and tracking data, and then
 * wires the touch listeners. The button's touch handler drives a tap or a 500 ms long press
 * through handleLongPress and onPressEnd, which show or hide the active layout and report a click
 * event. Button visibility follows setAnimationPlayStatus, setPlaying switches between the static
 * icon and the Lottie animation, and stop and setProgress fade the button through its alpha.
 */
package com.bytedance.flow.butterfly.widget.bling

import android.animation.Animator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.bytedance.assem.arch.utils.getMainHandler
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.platform_xspace.R
import com.bytedance.flow.butterfly.timer.ButterflyHelper
import com.bytedance.flow.butterfly.vm.safeLaunch
import com.bytedance.flow.butterfly.widget.bling.IComparedAnimAbility.CompareAnimStatus
import com.bytedance.flow.butterfly.widget.bling.IComparedAnimAbility.CompareAnimStatus.ANIMATION_READY_TO_MANUAL_PLAY
import com.bytedance.flow.butterfly.widget.bling.IComparedAnimAbility.CompareAnimStatus.ANIMATION_STOPPED
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.ss.android.agilelogger.ALog
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject

/**
 * Passed as the status listener of whichever compare layout bindCompareData binds.
 */
open class ComparedAnimWrapperV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IComparedAnimAbility, BlingPlayer {

    /**
     * Invoked on every ACTION_DOWN on the compare button, before the 500 ms long-press wait, so it
     * fires for taps as well as long presses.
     */
    var onLongPressPreListener: (() -> Unit)? = null
    /**
     * Tracking ids read by reportCompareAction; while this is null, presses still change the
     * layouts but no click event is sent.
     */
    protected var etData: EtDataWrapper? = null
    /**
     * Wall-clock time of the last ACTION_DOWN, which checkLongPress compares against the 500 ms
     * threshold.
     */
    private var pressStartTime = 0L
    /**
     * Reset on ACTION_DOWN and set by handleLongPress; ACTION_UP reads it to choose between the
     * long-press end (trigger 1) and the tap path (trigger 0).
     */
    private var longPressTriggered = false
    var renderImg = ""
    var oriImg = ""
    /**
     * True selects the style layout and false the outpaint layout; every later show, hide, play
     * and cancel call follows it, so bindCompareData must set it before those calls run.
     */
    var style = true
    private var animationStatus = ANIMATION_STOPPED

    /**
     * Kept as one instance so ACTION_UP and ACTION_CANCEL cancel exactly the check that
     * ACTION_DOWN posted.
     */
    private val longPressCheckRunnable = Runnable {
        checkLongPress()
    }

    /**
     * A single instance lets each tap remove a still-pending hide before posting a new one, so the
     * last tap's 100 ms window is the one that counts.
     */
    private val hideLayoutsRunnable = Runnable {
        hideLayouts()
    }

    /**
     * Pixel radius from the cornerRadius attribute, 0 when the attribute is absent;
     * bindCompareData also forwards it to the outpaint layout.
     */
    protected val cornerRadius: Float
    /**
     * Each corner flag defaults to false, so a view without these attributes gets no rounded
     * corners.
     */
    private val roundTopLeft: Boolean
    private val roundTopRight: Boolean
    private val roundBottomLeft: Boolean
    private val roundBottomRight: Boolean
    /**
     * Empty until onSizeChanged builds the rounded rectangle for the view's actual size.
     */
    private var clipPath: Path

    init {
        MethodCollector.i(4930)
        // attachToRoot is true, so the compare layouts and the button become children of this
        // wrapper, and findViewById on it can reach them.
        LayoutInflater.from(context)
            .inflate(R.layout.layout_compared_anim_wrapper_v2, this, true)

        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.ComparedAnimWrapperV2,
            defStyleAttr,
            0
        )
        cornerRadius = typedArray.getDimensionPixelSize(R.styleable.ComparedAnimWrapperV2_cornerRadius, 0).toFloat()
        roundTopLeft = typedArray.getBoolean(R.styleable.ComparedAnimWrapperV2_roundTopLeft, false)
        roundTopRight = typedArray.getBoolean(R.styleable.ComparedAnimWrapperV2_roundTopRight, false)
        roundBottomLeft = typedArray.getBoolean(R.styleable.ComparedAnimWrapperV2_roundBottomLeft, false)
        roundBottomRight = typedArray.getBoolean(R.styleable.ComparedAnimWrapperV2_roundBottomRight, false)
        // All attribute values are read into vals first, so they are fixed once construction
        // finishes.
        typedArray.recycle()
        clipPath = Path()
        MethodCollector.o(4930)
    }

    /**
     * Puts the button into the ready state at once, then, on the main thread, reports the trigger
     * (0 tap, 1 long-press release by touch, 2 finishPress) and either briefly shows the active
     * layout or hides both layouts. When the view tree has no lifecycle owner, only the status
     * change happens.
     */
    private fun onPressEnd(
        delay: Long, 
        fromLongPress: Boolean,
        trigger: Int
    ) {
        setAnimationPlayStatus(ANIMATION_READY_TO_MANUAL_PLAY)
        findViewTreeLifecycleOwner()?.lifecycleScope?.safeLaunch(Dispatchers.Main) {
            reportCompareAction(this@ComparedAnimWrapperV2, trigger)
            if (isStyleMode()) {
                // A tap shows the style layout with displayOriginImage(false) for 100 ms before
                // hideLayoutsRunnable hides it; the end of a long press hides both layouts at
                // once.
                if (!fromLongPress) {
                    getMainHandler().removeCallbacks(hideLayoutsRunnable)
                    findViewById<StyleComparedAnimLayoutV2>(R.id.styleCompareLayout)?.visible()
                    findViewById<StyleComparedAnimLayoutV2>(R.id.styleCompareLayout)?.displayOriginImage(false)
                    getMainHandler().postDelayed(hideLayoutsRunnable, 100L)
                } else {
                    findViewById<StyleComparedAnimLayoutV2>(R.id.styleCompareLayout)?.gone()
                    findViewById<OutpaintComparedAnimLayoutV2>(R.id.outpaintCompareLayout)?.gone()
                }
            } else {
                // Same flow as the style branch, applied to the outpaint layout.
                if (!fromLongPress) {
                    getMainHandler().removeCallbacks(hideLayoutsRunnable)
                    findViewById<OutpaintComparedAnimLayoutV2>(R.id.outpaintCompareLayout)?.visible()
                    findViewById<OutpaintComparedAnimLayoutV2>(R.id.outpaintCompareLayout)?.displayOriginImage(false)
                    getMainHandler().postDelayed(hideLayoutsRunnable, 100L)
                } else {
                    findViewById<StyleComparedAnimLayoutV2>(R.id.styleCompareLayout)?.gone()
                    findViewById<OutpaintComparedAnimLayoutV2>(R.id.outpaintCompareLayout)?.gone()
                }
            }
        }
    }

    /**
     * Reached after holding for 500 ms, or through startLongPress. It shows the active layout
     * immediately, while displayOriginImage runs in a main-thread coroutine that is skipped when
     * the view tree has no lifecycle owner.
     */
    private fun handleLongPress() {
        longPressTriggered = true
        ButterflyHelper.onLongPress()
        if (style) {
            findViewById<StyleComparedAnimLayoutV2>(R.id.styleCompareLayout)?.visible()
            findViewTreeLifecycleOwner()?.lifecycleScope?.safeLaunch(Dispatchers.Main) {
                findViewById<StyleComparedAnimLayoutV2>(R.id.styleCompareLayout)?.displayOriginImage(false)
            }
        } else {
            findViewById<OutpaintComparedAnimLayoutV2>(R.id.outpaintCompareLayout)?.visible()
            findViewTreeLifecycleOwner()?.lifecycleScope?.safeLaunch(Dispatchers.Main) {
                findViewById<OutpaintComparedAnimLayoutV2>(R.id.outpaintCompareLayout)?.displayOriginImage(false)
            }
        }
    }

    /**
     * Shows only the active layout and restarts its automatic animation; the compare button is
     * left as it is.
     */
    open fun resetLayouts() {
        if (style) {
            findViewById<StyleComparedAnimLayoutV2>(R.id.styleCompareLayout)?.visible()
            findViewById<OutpaintComparedAnimLayoutV2>(R.id.outpaintCompareLayout)?.gone()
            findViewById<StyleComparedAnimLayoutV2>(R.id.styleCompareLayout)?.autoPlayAnim()
        } else {
            findViewById<StyleComparedAnimLayoutV2>(R.id.styleCompareLayout)?.gone()
            findViewById<OutpaintComparedAnimLayoutV2>(R.id.outpaintCompareLayout)?.visible()
            findViewById<OutpaintComparedAnimLayoutV2>(R.id.outpaintCompareLayout)?.autoPlayAnim()
        }
    }

    override fun setPlaying(playing: Boolean) {
        // Hide both compare layouts
        findViewById<StyleComparedAnimLayoutV2>(R.id.styleCompareLayout)?.gone()
        findViewById<OutpaintComparedAnimLayoutV2>(R.id.outpaintCompareLayout)?.gone()

        if (!playing) {
            // Not playing: show the static icon
            setAnimationPlayStatus(ANIMATION_STOPPED)
            findViewById<FrameLayout>(R.id.compareButton)?.visible()
            ALog.d(TAG, "compareButton-visible, hashCode =  " + this.hashCode() + ", alpha = " + findViewById<FrameLayout>(R.id.compareButton)?.alpha)

            findViewById<ImageView>(R.id.compareButtonIcon)?.visible()
            findViewById<LottieAnimationView>(R.id.compareLottie)?.gone()
            // Reset progress to the end state of lottie
            findViewById<LottieAnimationView>(R.id.compareLottie)?.progress = 1f
        } else {
            // Playing switches the button over to the Lottie view; animationStatus stays unchanged
            // until the animation ends.
            findViewById<ImageView>(R.id.compareButtonIcon)?.gone()
            findViewById<LottieAnimationView>(R.id.compareLottie)?.visible()
            findViewById<LottieAnimationView>(R.id.compareLottie)?.playAnimation()
            // Clearing the listeners before adding one keeps repeated setPlaying(true) calls from
            // stacking callbacks.
            findViewById<LottieAnimationView>(R.id.compareLottie)?.removeAllAnimatorListeners()
            findViewById<LottieAnimationView>(R.id.compareLottie)?.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                    ALog.d(TAG, "compare_btn_lottie onAnimationStart")
                }

                override fun onAnimationEnd(p0: Animator) {
                    ALog.d(TAG, "compare_btn_lottie onAnimationEnd")
                    // When the animation ends, the status goes back to ANIMATION_STOPPED, which
                    // swaps the Lottie view back to the static icon at progress 1.
                    setAnimationPlayStatus(ANIMATION_STOPPED)
                }

                // A cancel only logs; the status is not changed, so the button keeps its current
                // look.
                override fun onAnimationCancel(p0: Animator) {
                    ALog.d(TAG, "compare_btn_lottie onAnimationCancel")

                }

                override fun onAnimationRepeat(p0: Animator) {
                    ALog.d(TAG, "compare_btn_lottie onAnimationRepeat")
                }

            })
        }
    }

    /**
     * Stores the mode, images and tracking data. When both images are present, it binds them into
     * the active layout, hides the other layout, and sets the button's visibility from isShow.
     */
    open fun bindCompareData(
        style: Boolean,
        renderImg: String?,
        oriImg: String?,
        playStartAnim: Boolean,
        isShow : Boolean,
        etDataWrapper: EtDataWrapper
    ) {
        this.style = style
        this.renderImg = renderImg ?: ""
        this.oriImg = oriImg ?: ""
        this.etData = etDataWrapper
        // This runs before the readiness check, so the outpaint layout gets the radius even when
        // binding stops early.
        findViewById<OutpaintComparedAnimLayoutV2>(R.id.outpaintCompareLayout)?.setCornerRadius(this.cornerRadius, playStartAnim)

        // The fallback fields were just assigned from these same arguments, so ready is false
        // whenever either argument is null or blank.
        val finalRenderImg = if (renderImg.isNullOrBlank()) this.renderImg else renderImg
        val finalOriImg = if (oriImg.isNullOrBlank()) this.oriImg else oriImg

        // Both images are required
        val ready = finalRenderImg.isNotBlank() && finalOriImg.isNotBlank()
        // An early return leaves the layouts, the button and the touch listeners as they were,
        // although the new mode and images are already stored.
        if (!ready) return

        val styleLayout = findViewById<StyleComparedAnimLayoutV2>(R.id.styleCompareLayout)
        if (style) {
            if (isShow){
                styleLayout?.visible()
            }else{
                styleLayout?.gone()
            }
            findViewById<OutpaintComparedAnimLayoutV2>(R.id.outpaintCompareLayout)?.gone()
            findViewById<StyleComparedAnimLayoutV2>(R.id.styleCompareLayout)?.bindArtwork(
                true,
                finalRenderImg,
                finalOriImg,
                playStartAnim,
                isShow,
                etDataWrapper
            )
            // This wrapper becomes the status listener of the bound style layout.
            findViewById<StyleComparedAnimLayoutV2>(R.id.styleCompareLayout)?.setStatusListener(this)
        } else {
            styleLayout?.gone()
            val outpaintLayout = findViewById<OutpaintComparedAnimLayoutV2>(R.id.outpaintCompareLayout)
            if (isShow) {
                outpaintLayout?.visible()
            }else{
                outpaintLayout?.gone()
            }
            findViewById<OutpaintComparedAnimLayoutV2>(R.id.outpaintCompareLayout)?.setCompareImages(
                false,
                finalRenderImg,
                finalOriImg,
                playStartAnim,
                isShow,
                etDataWrapper
            )
            findViewById<OutpaintComparedAnimLayoutV2>(R.id.outpaintCompareLayout)?.setStatusListener(this)
        }
        // The button and the layout are exclusive. With isShow the layout is visible and the
        // button hidden; otherwise the button shows its static icon with Lottie at its end frame.
        val buttonLayout =   findViewById<FrameLayout>(R.id.compareButton)
        if (isShow){
            buttonLayout?.gone()
        }else{
            buttonLayout?.visible()
            findViewById<ImageView>(R.id.compareButtonIcon)?.visible()
            findViewById<LottieAnimationView>(R.id.compareLottie)?.gone()
            findViewById<LottieAnimationView>(R.id.compareLottie)?.progress = 1f
        }

        // Touch handling is wired only after a bind that gets past the readiness check.
        bindTouchListeners()
    }

    /**
     * Leaves the button laid out but fully transparent, so setProgress can fade it in afterwards.
     */
    override fun stop() {
        findViewById<FrameLayout>(R.id.compareButton)?.visible()
        findViewById<FrameLayout>(R.id.compareButton)?.alpha = 0f
        ALog.d(TAG, "compareButton-visible, hashCode =  " + this.hashCode() + ", alpha = " + findViewById<FrameLayout>(R.id.compareButton)?.alpha)
    }

    /**
     * progress is used directly as alpha, so 0.5 draws the button half transparent; the log line
     * prints the alpha as it was before the update.
     */
    override fun setProgress(progress: Float) {
        ALog.d(TAG, "compareButton-visible, hashCode =  " + this.hashCode() + ", alpha = " + findViewById<FrameLayout>(R.id.compareButton)?.alpha)
        findViewById<FrameLayout>(R.id.compareButton)?.alpha = progress
    }


    fun isStyleMode() = style

    /**
     * The compare layouts' listeners always return true, so touches on them never reach the views
     * below. The button's handler receives this wrapper explicitly because the handler lives in
     * the companion.
     */
    protected fun bindTouchListeners() {
        findViewById<FrameLayout>(R.id.compareButton)?.setOnTouchListener { view, motionEvent ->
            onCompareTouch(this, view, motionEvent)
        }
        findViewById<StyleComparedAnimLayoutV2>(R.id.styleCompareLayout)?.setOnTouchListener { v, event ->
            consumeStyleTouch(v, event)
        }
        findViewById<OutpaintComparedAnimLayoutV2>(R.id.outpaintCompareLayout)?.setOnTouchListener { v, event ->
            consumeOutpaintTouch(v, event)
        }
    }

    /**
     * Target of hideLayoutsRunnable, which fires 100 ms after a tap.
     */
    private fun hideLayouts() {
        findViewById<StyleComparedAnimLayoutV2>(R.id.styleCompareLayout)?.gone()
        findViewById<OutpaintComparedAnimLayoutV2>(R.id.outpaintCompareLayout)?.gone()
    }

    /**
     * Clipping before super.dispatchDraw confines every child, including the images and the Lottie
     * view, to the current clip path.
     */
    override fun dispatchDraw(canvas: Canvas) {
        canvas.clipPath(clipPath)
        super.dispatchDraw(canvas)
    }

    /**
     * Runs from longPressCheckRunnable after ACTION_DOWN. For example, a DOWN at t=1000 and a run
     * at t=1500 gives 500 ≥ 500, so the long press starts.
     */
    private fun checkLongPress() {
        if (System.currentTimeMillis() - pressStartTime >= 500) {
            handleLongPress()
        }
    }

    /**
     * Lets outside code drive the long-press flow without touches; finishPress reports trigger 2
     * and hides both layouts.
     */
    open fun startLongPress()= handleLongPress()
    open fun finishPress()  = onPressEnd(0L, true, 2)

    /**
     * Only the active layout's animation is cancelled, but both layouts are hidden and the button
     * returns to the stopped state.
     */
    open fun stopAnimation() {
        if (style) {
            findViewById<StyleComparedAnimLayoutV2>(R.id.styleCompareLayout)?.cancelAnimation()
        } else {
            findViewById<OutpaintComparedAnimLayoutV2>(R.id.outpaintCompareLayout)?.cancelAnimation()
        }
        findViewById<StyleComparedAnimLayoutV2>(R.id.styleCompareLayout)?.gone()
        findViewById<OutpaintComparedAnimLayoutV2>(R.id.outpaintCompareLayout)?.gone()
        setAnimationPlayStatus(ANIMATION_STOPPED)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // A fresh Path is needed because addRoundRect appends, so reusing the old path would keep
        // the shape from the previous size.
        clipPath = Path()
        // Radii are x,y pairs in the order top-left, top-right, bottom-right, bottom-left. With
        // cornerRadius 24 and only the top flags set, the array is 24,24,24,24,0,0,0,0: the top
        // corners are rounded and the bottom ones stay square.
        clipPath.addRoundRect(
            RectF(0f, 0f, w.toFloat(), h.toFloat()), floatArrayOf(
                if (roundTopLeft) cornerRadius else 0f,
                if (roundTopLeft) cornerRadius else 0f,  // 左上角
                if (roundTopRight) cornerRadius else 0f,
                if (roundTopRight) cornerRadius else 0f, // 右上角
                if (roundBottomRight) cornerRadius else 0f,
                if (roundBottomRight) cornerRadius else 0f, // 右下角
                if (roundBottomLeft) cornerRadius else 0f,
                if (roundBottomLeft) cornerRadius else 0f  // 左下角
            ), Path.Direction.CW
        )
        clipPath.close()
    }


   /**
    * Both ANIMATION_STOPPED and ANIMATION_READY_TO_MANUAL_PLAY show the button with its static
    * icon and the Lottie view reset to its end frame; any other status hides the whole button.
    */
   override fun setAnimationPlayStatus(status: CompareAnimStatus) {
        animationStatus = status
       if (status == ANIMATION_STOPPED || status == ANIMATION_READY_TO_MANUAL_PLAY) {
           findViewById<FrameLayout>(R.id.compareButton)?.visible()


           findViewById<ImageView>(R.id.compareButtonIcon)?.visible()
           findViewById<LottieAnimationView>(R.id.compareLottie)?.gone()
           // Reset progress to the end state of lottie
           findViewById<LottieAnimationView>(R.id.compareLottie)?.progress = 1f
           ALog.d(TAG, "compareButton-visible, hashCode =  " + this.hashCode() + ", alpha = " + findViewById<FrameLayout>(R.id.compareButton)?.alpha)
       }else{
           ALog.d(TAG, "compareButton-gone, hashCode =  " + this.hashCode() + ", alpha = " + findViewById<FrameLayout>(R.id.compareButton)?.alpha)
           findViewById<FrameLayout>(R.id.compareButton)?.gone()
       }
    }

    companion object {

        private const val TAG = "ComparedAnimWrapperV2"
        /**
         * Always returns true, so the button consumes the whole gesture. DOWN schedules the 500 ms
         * check, and UP cancels it and ends the press as a long press (trigger 1) or a tap
         * (trigger 0). CANCEL only drops the pending check, without reporting anything or hiding
         * layouts.
         */
        private fun onCompareTouch(wrapper: ComparedAnimWrapperV2, view: View, event: MotionEvent): Boolean {
            var consumeParent = true
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    wrapper.longPressTriggered = false
                    wrapper.pressStartTime = System.currentTimeMillis()
                    wrapper.onLongPressPreListener?.invoke()
                    getMainHandler().postDelayed(wrapper.longPressCheckRunnable, 500L)
                }

                MotionEvent.ACTION_UP -> {
                    // Removing the runnable first means a release before 500 ms keeps
                    // handleLongPress from firing after the finger is lifted.
                    getMainHandler().removeCallbacks(wrapper.longPressCheckRunnable)
                    if (wrapper.longPressTriggered) {
                        wrapper.onPressEnd(0L, true, 1)
                    } else {
                        wrapper.onPressEnd(600L, false, 0)
                    }
                }

                MotionEvent.ACTION_CANCEL -> {
                    getMainHandler().removeCallbacks(wrapper.longPressCheckRunnable)
                }
            }
            return consumeParent
        }

        private fun consumeStyleTouch(view: View, event: MotionEvent): Boolean = true

        private fun consumeOutpaintTouch(view: View, event: MotionEvent): Boolean = true

        private fun reportCompareAction(wrapper: ComparedAnimWrapperV2, trigger: Int) {
            // A wrapper without etData sends no event.
            val etData = wrapper.etData ?: return
            val params = JSONObject()
            // action_type carries the trigger passed to onPressEnd: 0 for a tap, 1 for a
            // long-press release, 2 for finishPress.
            params.put("action_type", trigger)
            params.put("work_id", etData.workId)
            params.put("record_id", etData.recordId)
            params.put("image_uri", etData.imageUri)
            params.put("template_id", etData.templateId)
            params.put("image_id", etData.imageId)
            CommonEventTracker.trackEvent("click_compare_effect", params, context = wrapper.context)
        }

    }
}
