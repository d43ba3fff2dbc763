/*
 * Shows the screen after a face scan. It sizes the camera area and a grid of one large and two
 * small captured photos. Then it animates three camera cards onto the matching photos while the
 * Lottie view leaves and the text and buttons arrive. onViewCreated caches the views and sets
 * sizes, and it calls bindLayout, which reads the three drawables, so those must be assigned
 * first. initViews loads photo file paths from the activity-scoped view model, wires the buttons
 * to the listener and posts the animation so it measures views that are already laid out. onResume
 * sets the shared scan step to Checking.
 */
package com.fenleza.business.facescan.finish

import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieAnimationView
import com.fenleza.business.facescan.FaceScanResources
import com.fenleza.business.facescan.introduce.AlgorithmGraphConfig
import com.fenleza.business.facescan.viewmodel.FaceScanStep
import com.fenleza.business.facescan.viewmodel.FaceScanViewModel
import com.fenleza.venus.ShapeButton
import com.bytedance.flow.butterfly.animation.animSet
import com.bytedance.flow.butterfly.animation.valueAnim
import com.bytedance.flow.butterfly.extensions.invisible
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.setMargins
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.framework.base.page.BaseFragment
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.tux.animation.interpolator.InterpolatorHolder
import com.facebook.drawee.view.SimpleDraweeView

/**
 *@Description 拍摄完成页
 **/
class ScanFinishFragment : BaseFragment() {

    companion object {
        /**
         * Converted once, when the companion is first used. All instances share it as the gap
         * between the two small photos and the gap before their column.
         */
        private val spacing = DimensionUtils.dpToPx(8)
    }

    /**
     * Scoped to the activity, so this fragment reads the same upload keys and paths, and writes
     * the same step, as anything else in that activity that uses FaceScanViewModel.
     */
    private val viewModel: FaceScanViewModel by lazy {
        ViewModelProvider(requireActivity()).get(FaceScanViewModel::class.java)
    }

    /**
     * Receives the button clicks. While it is null, the clicks do nothing.
     */
    var listener: ScanPhotoExampleCallback? = null

    /**
     * These views are looked up once in onViewCreated and used through safe calls in
     * startAnimation, so a missing view only skips its own part of the animation.
     */
    private var lottieView: LottieAnimationView? = null
    private var mainFaceImage: SimpleDraweeView? = null
    private var sideFaceImage: SimpleDraweeView? = null
    private var leftFaceImage: SimpleDraweeView? = null
    private var cameraImage: SimpleDraweeView? = null
    private var centerCameraImage: SimpleDraweeView? = null
    private var rightCameraImage: SimpleDraweeView? = null
    private var cameraCard: CardView? = null
    private var centerCameraCard: CardView? = null
    private var rightCameraCard: CardView? = null
    private var titleText: TextView? = null
    private var subtitleText: TextView? = null
    private var rescanContainer: LinearLayout? = null
    private var scanOkButton: ShapeButton? = null
    private var cameraImageLayout: LinearLayout? = null

    private fun isReady(): Boolean {
        // 始终视为已完成
        return true
    }

    override fun getLayoutId(): Int {
        return FaceScanResources.FaceScanLayouts.fragment_scan_finish
    }

    override fun getPageName(): String {
        return "scan_face"
    }

    /**
     * These drawables are read only by bindLayout, which runs inside onViewCreated. They must be
     * set before the view is created. A null value clears the matching camera image.
     */
    var leftDrawable:BitmapDrawable? = null
    var centerDrawable:BitmapDrawable? = null
    var rightDrawable:BitmapDrawable? = null

    private fun bindLayout(){
        if(!AlgorithmGraphConfig.isExperimentalFeatureEnabled()){
            // Width is the screen width minus the container's left and right margins. If its
            // params are not MarginLayoutParams, both margins count as 0. The margins are read
            // before the params are replaced, because the new LinearLayout.LayoutParams carries no
            // margins.
            val width = (ScreenUtils.getSystemScreenWidth() - ((requireView().findViewById<FrameLayout>(FaceScanResources.FaceScanIds.camera_container)!!.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0) - ((requireView().findViewById<FrameLayout>(FaceScanResources.FaceScanIds.camera_container)!!.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0))
            requireView().findViewById<FrameLayout>(FaceScanResources.FaceScanIds.camera_container)?.layoutParams = LinearLayout.LayoutParams(width, width)

        }else{
            val width = (ScreenUtils.getSystemScreenWidth() - ((requireView().findViewById<FrameLayout>(FaceScanResources.FaceScanIds.camera_container)!!.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0) - ((requireView().findViewById<FrameLayout>(FaceScanResources.FaceScanIds.camera_container)!!.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0))
            // Example: width 1001 gives 1001*3/4 = 750 in integer math, then 1001 - 750 = 251,
            // then /2 gives 125, then *2 gives 250, so height = 1251. The halving and doubling
            // keep the added part even.
            var height = ((width - width * 3 / 4)/2 ) * 2 + width  // 高度为宽度再加约四分之一宽度（取偶数）
            requireView().findViewById<FrameLayout>(FaceScanResources.FaceScanIds.camera_container)?.layoutParams = LinearLayout.LayoutParams(width, height)
        }
        // The Lottie view is fixed on one frame instead of playing. startAnimation then slides it
        // up and fades it out.
        requireView().findViewById<LottieAnimationView>(FaceScanResources.FaceScanIds.lottie_view)!!.frame = 50
        // The left drawable goes to camera_image, which the first card group later moves onto the
        // main photo. The center and right drawables follow the same pairing.
        requireView().findViewById<SimpleDraweeView>(FaceScanResources.FaceScanIds.camera_image)!!.setImageDrawable(leftDrawable)
        requireView().findViewById<SimpleDraweeView>(FaceScanResources.FaceScanIds.center_camera_image)!!.setImageDrawable(centerDrawable)
        requireView().findViewById<SimpleDraweeView>(FaceScanResources.FaceScanIds.right_camera_image)!!.setImageDrawable(rightDrawable)
    }

    private fun startAnimation() {
        // Every animator below is chained with `with`, so all of them start together. The card
        // groups run 500 ms. The text starts at 200 ms and lasts 300 ms, so everything ends at
        // about 500 ms.
        animSet {
            interpolator = InterpolatorHolder.defaultInterpolator()
            play(
                    // 隐藏 lottie 动画
                    valueAnim {
                        duration = 300
                        // The Lottie view moves 300 px up while the next animator fades it from 1
                        // to 0 over the same 300 ms.
                        setFloatValues(0f, -300f)
                        doEvaluate {
                            lottieView?.translationY = it
                        }
                    } with valueAnim {
                        duration = 300
                        setFloatValues(1f, 0f)
                        doEvaluate {
                            lottieView?.alpha = it
                        }
                    } with
                    // 显示拍照结果动画
                    valueAnim {
                        duration = 500
                        // Window coordinates for both views are read once, when the animator is
                        // built. The views must already be laid out, or the offsets come from zero
                        // sizes and positions.
                        val input = IntArray(2)
                        val output = IntArray(2)
                        mainFaceImage?.getLocationInWindow(input)
                        cameraImage?.getLocationInWindow(output)
                        val inputX = input[0] + (mainFaceImage?.width ?: 0) / 2f
                        val outputX = output[0] + (cameraImage?.width ?: 0) / 2f
                        // The card moves by the horizontal distance between the two centers.
                        // Example: photo center at x 300 and camera center at x 500 give transla =
                        // -200, so the card slides 200 px left.
                        val transla = inputX - outputX
                        setFloatValues(0f, transla)
                        doEvaluate {
                            cameraCard?.translationX = it
                        }
                    } with valueAnim {
                        duration = 500
                        val input = IntArray(2)
                        val output = IntArray(2)
                        mainFaceImage?.getLocationInWindow(input)
                        cameraImage?.getLocationInWindow(output)
                        val inputY = input[1] + (mainFaceImage?.height ?: 0) / 2f
                        val outputY = output[1] + (cameraImage?.height ?: 0) / 2f
                        val translaY = inputY - outputY
                        setFloatValues(0f, translaY)
                        doEvaluate {
                            cameraCard?.translationY = it
                        }
                    } with valueAnim {
                        duration = 500
                        // The scale makes the camera image as wide as the photo. Example: photo
                        // 250 px and camera 500 px give 0.5. If both widths are 0, 0/0f is NaN,
                        // and the scale stays 1.
                        val scale = ((mainFaceImage?.width ?: 1) / ((cameraImage?.width ?: 1) * 1f)).let {
                            if (it.isNaN()) 1f else it
                        } // 特殊处理 scale 为 NaN 情况
                        setFloatValues(1f, scale)
                        doEvaluate {
                            cameraCard?.scaleX = it
                            cameraCard?.scaleY = it
                            // The corner radius is divided by the current scale so the corners
                            // still look 12 dp on screen. Example: at scale 0.5 the card radius is
                            // set to 24 dp, and scaling shrinks it back to 12 dp. The image's
                            // rounding gets the same value.
                            cameraCard?.radius = DimensionUtils.dpToPx(12) / it
                            cameraImage?.hierarchy?.let { h -> h.roundingParams = h.roundingParams?.setCornersRadius(DimensionUtils.dpToPx(12) / it) }
                        }
                    } with
                    // 显示 side_face_image 结果动画
                    valueAnim {
                        duration = 500
                        val input = IntArray(2)
                        val output = IntArray(2)
                        sideFaceImage?.getLocationInWindow(input)
                        centerCameraImage?.getLocationInWindow(output)
                        val translaX =
                            (input[0] + (sideFaceImage?.width ?: 0) / 2f) - (output[0] + (centerCameraImage?.width ?: 0) / 2f)
                        setFloatValues(0f, translaX)
                        doEvaluate {
                            centerCameraCard?.translationX = it
                        }
                    } with valueAnim {
                        duration = 500
                        val input = IntArray(2)
                        val output = IntArray(2)
                        sideFaceImage?.getLocationInWindow(input)
                        centerCameraImage?.getLocationInWindow(output)
                        // This delta uses the y coordinates and heights, so it is the vertical
                        // offset even though the variable is named translaX.
                        val translaX =
                            (input[1] + (sideFaceImage?.height ?: 0) / 2f) - (output[1] + (centerCameraImage?.height ?: 0) / 2f)
                        setFloatValues(0f, translaX)
                        doEvaluate {
                            centerCameraCard?.translationY = it
                        }
                    } with valueAnim {
                        duration = 500
                        val scale = ((sideFaceImage?.width ?: 1) / ((centerCameraImage?.width ?: 1) * 1f)).let {
                            if (it.isNaN()) 1f else it
                        } // 特殊处理 scale 为 NaN 情况
                        setFloatValues(1f, scale)
                        doEvaluate {
                            centerCameraCard?.scaleX = it
                            centerCameraCard?.scaleY = it
                            centerCameraCard?.radius = DimensionUtils.dpToPx(12) / it
                            centerCameraImage?.hierarchy?.let { h -> h.roundingParams = h.roundingParams?.setCornersRadius(
                                DimensionUtils.dpToPx(12) / it) }
                        }
                    } with
                    // 显示 left_face_image 结果动画
                    valueAnim {
                        duration = 500
                        val input = IntArray(2)
                        val output = IntArray(2)
                        leftFaceImage?.getLocationInWindow(input)
                        rightCameraImage?.getLocationInWindow(output)
                        val translaX =
                            (input[0] + (leftFaceImage?.width ?: 0) / 2f) - (output[0] + (rightCameraImage?.width ?: 0) / 2f)
                        setFloatValues(0f, translaX)
                        doEvaluate {
                            rightCameraCard?.translationX = it
                        }
                    } with valueAnim {
                        duration = 500
                        val input = IntArray(2)
                        val output = IntArray(2)
                        leftFaceImage?.getLocationInWindow(input)
                        rightCameraImage?.getLocationInWindow(output)
                        val translaX =
                            (input[1] + (leftFaceImage?.height ?: 0) / 2f) - (output[1] + (rightCameraImage?.height ?: 0) / 2f)
                        setFloatValues(0f, translaX)
                        doEvaluate {
                            rightCameraCard?.translationY = it
                        }
                    } with valueAnim {
                        duration = 500
                        val scale = ((leftFaceImage?.width ?: 1) / ((rightCameraImage?.width ?: 1) * 1f)).let {
                            if (it.isNaN()) 1f else it
                        } // 特殊处理 scale 为 NaN 情况
                        setFloatValues(1f, scale)
                        doEvaluate {
                            rightCameraCard?.scaleX = it
                            rightCameraCard?.scaleY = it
                            rightCameraCard?.radius = DimensionUtils.dpToPx(12) / it
                            rightCameraImage?.hierarchy?.let { h -> h.roundingParams = h.roundingParams?.setCornersRadius(
                                DimensionUtils.dpToPx(12) / it) }
                        }
                    } with
                    // 显示文案动画
                    valueAnim {
                        // The text and buttons wait 200 ms, then rise from 300 px below and fade
                        // in over 300 ms, finishing together with the 500 ms card moves.
                        startDelay = 200
                        duration = 300
                        setFloatValues(300f, 0f)
                        doEvaluate {
                            titleText?.translationY = it
                            subtitleText?.translationY = it
                            rescanContainer?.translationY = it
                            scanOkButton?.translationY = it
                        }
                    } with valueAnim {
                        startDelay = 200
                        duration = 300
                        setFloatValues(0f, 1f)
                        doEvaluate {
                            titleText?.alpha = it
                            subtitleText?.alpha = it
                            rescanContainer?.alpha = it
                            scanOkButton?.alpha = it
                        }
                        // When the fade-in ends, the camera layout is hidden and the three photos
                        // are set fully opaque. The photos then show where the cards stopped.
                        doOnEnd {
                            cameraImageLayout?.invisible()
                            mainFaceImage?.alpha = 1f
                            sideFaceImage?.alpha = 1f
                            leftFaceImage?.alpha = 1f
                        }
                    }
            )
        }.start()
    }

    override fun initViews() {
        viewModel.getUploadKeyList().firstOrNull()?.let {
            requireView().findViewById<SimpleDraweeView>(FaceScanResources.FaceScanIds.main_face_image)!!
                    .setImageURI(Uri.parse("file://" + viewModel.getUploadPath(it)))
        }
        viewModel.getUploadKeyList().getOrNull(1)?.let {
            requireView().findViewById<SimpleDraweeView>(FaceScanResources.FaceScanIds.side_face_image)!!
                    .setImageURI(Uri.parse("file://" + viewModel.getUploadPath(it)))
        }
        viewModel.getUploadKeyList().getOrNull(2)?.let {
            requireView().findViewById<SimpleDraweeView>(FaceScanResources.FaceScanIds.left_face_image)!!
                    .setImageURI(Uri.parse("file://" + viewModel.getUploadPath(it)))
        }

        // The debounced listener ignores rapid repeat taps. Both branches only forward to
        // listener, so routing depends on isReady.
        requireView().findViewById<ShapeButton>(FaceScanResources.FaceScanIds.scan_ok_button)!!.setDebouncedClickListener {
            if (isReady()) {
                listener?.onContinue()
            } else {
                listener?.onCreateReplica()
            }
        }
        requireView().findViewById<LinearLayout>(FaceScanResources.FaceScanIds.re_scan_container)!!.setDebouncedClickListener {
            listener?.onClose()
        }
        // Posting delays startAnimation to a later message on the view's thread. It then reads
        // positions and sizes after the layout that onViewCreated requested.
        view?.post { startAnimation() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Activity params, when present, are added to the stay-time params before the base
        // onCreate runs.
        getActivityParams()?.let { getStayTimeParams().params.putAll(it) }
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including a return from the background, so the view model's
        // step is set back to Checking each time.
        viewModel.setStep(FaceScanStep.Checking)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These lookups must happen before bindLayout and before the posted animation, because
        // both rely on these fields.
        lottieView = requireView().findViewById(FaceScanResources.FaceScanIds.lottie_view)
        mainFaceImage = requireView().findViewById(FaceScanResources.FaceScanIds.main_face_image)
        sideFaceImage = requireView().findViewById(FaceScanResources.FaceScanIds.side_face_image)
        leftFaceImage = requireView().findViewById(FaceScanResources.FaceScanIds.left_face_image)
        cameraImage = requireView().findViewById(FaceScanResources.FaceScanIds.camera_image)
        centerCameraImage = requireView().findViewById(FaceScanResources.FaceScanIds.center_camera_image)
        rightCameraImage = requireView().findViewById(FaceScanResources.FaceScanIds.right_camera_image)
        cameraCard = requireView().findViewById(FaceScanResources.FaceScanIds.camera_card)
        centerCameraCard = requireView().findViewById(FaceScanResources.FaceScanIds.center_camera_card)
        rightCameraCard = requireView().findViewById(FaceScanResources.FaceScanIds.right_camera_card)

        titleText = requireView().findViewById<BFTextView>(FaceScanResources.FaceScanIds.finish_title)
        subtitleText = requireView().findViewById<BFTextView>(FaceScanResources.FaceScanIds.finish_subtitle)

        rescanContainer = requireView().findViewById(FaceScanResources.FaceScanIds.re_scan_container)
        scanOkButton = requireView().findViewById(FaceScanResources.FaceScanIds.scan_ok_button)
        cameraImageLayout = requireView().findViewById(FaceScanResources.FaceScanIds.camera_image_layout)

        bindLayout()

        // The 184 px square scales with the screen, using 390 as the base width. Example: a 1080
        // px screen gives 184 * 1080 / 390 ≈ 509.5, which truncates to 509.
        val real3x4 = (184 * (ScreenUtils.getSystemScreenWidth()/ 390f)).toInt()
        // 设置 mainFaceImage
        requireView().findViewById<SimpleDraweeView>(FaceScanResources.FaceScanIds.main_face_image).let {
            val width = real3x4
            val height = width
            it!!.layoutParams = LinearLayout.LayoutParams(width, height)
        }
        // Each small photo's side is half of what is left of the main photo's height after the gap
        // and half a dp. With 8 dp = 24 px and 0.5 dp = 1.5 px, (509 - 24 - 1.5) / 2 = 241.75,
        // which truncates to 241. The two stacked squares plus the gap then nearly match the main
        // photo's height.
        val wh = (real3x4 - spacing - DimensionUtils.dpToPx(0.5)) / 2f
        // 设置 sideFaceImage、leftFaceImage
        requireView().findViewById<SimpleDraweeView>(FaceScanResources.FaceScanIds.side_face_image).let {
            val width = wh.toInt()
            it!!.layoutParams = LinearLayout.LayoutParams(width, width)
        }
        requireView().findViewById<SimpleDraweeView>(FaceScanResources.FaceScanIds.left_face_image).let {
            val width = wh.toInt()
            it!!.layoutParams = LinearLayout.LayoutParams(width, width)
            // The top margin goes on after the layout params are replaced. Setting it first would
            // be lost, because the new params start with zero margins.
            it!!.setMargins(top = spacing)
        }
        // 设置 sideLayout
        requireView().findViewById<LinearLayout>(FaceScanResources.FaceScanIds.right_left_image_container).let {
            val width = wh.toInt()
            val height = real3x4
            it!!.layoutParams = LinearLayout.LayoutParams(width, height)
            it!!.setMargins(left = spacing + DimensionUtils.dpToPx(0.5))
        }
        // This asks for a new layout pass so the replaced params take effect before the posted
        // animation measures the views.
        view.requestLayout()
    }
}
