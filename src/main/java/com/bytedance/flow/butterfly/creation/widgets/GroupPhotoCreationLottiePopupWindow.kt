/*
 * Shows a full-screen Lottie animation while a group photo is being created, with two downloaded
 * user images placed into the animation. The show function downloads both images on the IO
 * dispatcher, then decodes each one and center-crops it to a 282-pixel square. If any of these
 * steps yields nothing, it stops without showing anything. On the main thread it builds the popup,
 * anchors it above a visible dialog or the activity, waits 50 ms and then shows the notice. The
 * constructor starts the animation right away, and the popup dismisses itself when the animation
 * ends.
 */
package com.bytedance.flow.butterfly.creation.widgets

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieImageAsset
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.flow.butterfly.imageviewer.download.ImageDownloader
import com.bytedance.flow.butterfly.platform_xspace.R
import com.bytedance.flow.butterfly.push.PushBuilder
import com.bytedance.flow.butterfly.utils.launchSafely
import com.bytedance.tux.util.dpToPx
import com.ss.android.agilelogger.ALog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import kotlin.math.max
import kotlin.math.roundToInt

/**
 * 数字合照生成中的动画
 * */
class GroupPhotoCreationLottiePopupWindow(activity: FragmentActivity, selfBitmap: Bitmap, otherBitmap: Bitmap) : PopupWindow() {

    private var animationView: LottieAnimationView? = null

    /**
     * Maps the animation's image assets by file name: "Image 22.png" gets selfBitmap and "Image
     * 11.png" gets otherBitmap. Any other asset name gets null.
     */
    private fun resolveImageAsset(selfBitmap: Bitmap, otherBitmap: Bitmap, asset: LottieImageAsset): Bitmap? {
        if (asset.fileName == "Image 22.png") {
            return selfBitmap
        } else if (asset.fileName == "Image 11.png") {
            return otherBitmap
        }
        return null
    }

    init {

        // The layout is inflated with a null parent, so its root layout params are not applied.
        // The popup's own width and height set below decide its size.
        val contentView =
            LayoutInflater.from(ProcessContext.getApplication())
                .inflate(R.layout.xspace_group_photo_creation_result_popup, null)
        // 设置PopupWindow的View
        this.contentView = contentView
        // 设置PopupWindow的宽高
        height = ViewGroup.LayoutParams.MATCH_PARENT
        width = ViewGroup.LayoutParams.MATCH_PARENT


        //寻找animationView
        animationView = contentView.findViewById(R.id.lottie_view)

        //处理lottie动画size的计算
        val lottieSize = 266.dpToPx().roundToInt()
        val screenSize = Point()
        activity.windowManager.defaultDisplay?.getSize(screenSize)
        // Centers the free space with a weighting toward the top. For example, a screen height of
        // 2000 and a lottieSize of 800 give (2000 - 800) * 0.258 = 309.6, which becomes a
        // topMargin of 309.
        val marginTop = (screenSize.y - lottieSize) * 0.258
        ALog.d(
            "GroupPhotoCreationLottiePopupWindow",
            "activity size = ${screenSize.y} marginTop = ${marginTop}"
        )


        (animationView?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = marginTop.toInt()

        // Lottie calls this delegate whenever it needs a bitmap for an image asset.
        animationView?.setImageAssetDelegate { asset ->
            return@setImageAssetDelegate resolveImageAsset(selfBitmap, otherBitmap, asset)
        }
        // Any exception thrown by dismiss is printed instead of propagated.
        animationView?.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                //动画结束时自动关闭pop
                try {
                    dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        // Playback starts here, before show calls showAtLocation.
        animationView?.playAnimation()

    }

    companion object {

        /**
         * Returns null for a null input. Otherwise it scales the image so that both sides cover
         * sizePx, then cuts the centered square. For example, 400x200 at 282 gives a scale of
         * max(0.705, 1.41) = 1.41, a 564x282 scaled image, offsetX 141 and offsetY 0.
         */
        private fun cropToSquare(bitmap: Bitmap?, sizePx: Int): Bitmap? {
            if (bitmap == null) {
                return null
            }

            val width = bitmap.width
            val height = bitmap.height

            // 1. 计算缩放比例
            val scaleX: Float = sizePx.toFloat() / width.toFloat()
            val scaleY: Float = sizePx.toFloat() / height.toFloat()
            val scale = max(scaleX.toDouble(), scaleY.toDouble()).toFloat()

            // 2. 按比例缩放图片
            val scaledWidth = Math.round(scale * width)
            val scaledHeight = Math.round(scale * height)
            val scaledBitmap =
                Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true)

            // 3. 计算裁剪区域
            val offsetX = (scaledWidth - sizePx) / 2 // 中心裁剪
            // Integer division rounds the offset down when the overflow is odd.
            val offsetY = (scaledHeight - sizePx) / 2

            // 4. 裁剪成正方形
            val croppedBitmap = Bitmap.createBitmap(
                scaledBitmap,
                offsetX,
                offsetY,
                sizePx,
                sizePx
            )

            // 5. 如果缩放图和裁剪图不是同一个对象，可以回收缩放图以节省内存
            if (scaledBitmap != croppedBitmap) {
                // The scaled copy is recycled only when it is a different object from the result,
                // so the returned bitmap stays usable.
                scaledBitmap.recycle()
            }

            return croppedBitmap
        }

        /**
         * Returns the first visible DialogFragment among the activity's top-level fragments. It
         * returns null for an activity that is not a FragmentActivity.
         */
        private fun findVisibleDialog(activity: Activity):DialogFragment? {
            (activity as? FragmentActivity)?.apply {
                supportFragmentManager.fragments?.let { fragmentList ->
                    for (i in 0 until fragmentList.size) {
                        val f = fragmentList[i]
                        if (f is DialogFragment && f.isVisible) {
                            return f
                        }
                    }
                }
            }
            return null
        }


        fun show(
            activity: FragmentActivity?,
            selfUserAvatarUrl: String,
            otherUserImageUrl: String,
            notice: PushBuilder
        ) {
            activity ?: return
            // Tied to the activity's lifecycleScope, so the work does not outlive that lifecycle.
            activity.lifecycleScope.launchSafely(Dispatchers.IO) {
                val selfImageFile = ImageDownloader.saveImage(selfUserAvatarUrl)
                val otherImageFile = ImageDownloader.saveImage(otherUserImageUrl)
                // Both downloads finish, one after the other, before either result is checked.
                if (selfImageFile == null || !selfImageFile.exists()) {
                    return@launchSafely
                }
                if (otherImageFile == null || !otherImageFile.exists()) {
                    return@launchSafely
                }
                val selfUserAvatar = cropToSquare(
                    BitmapFactory.decodeFile(
                        selfImageFile.absolutePath
                    ), 282
                )
                val otherUserAvatar =
                    cropToSquare(
                        BitmapFactory.decodeFile(
                            otherImageFile.absolutePath
                        ), 282
                    )
                // decodeFile may return null for a file that cannot be decoded, and cropToSquare
                // passes that null through.
                if (selfUserAvatar == null || otherUserAvatar == null) {
                    return@launchSafely
                }
                withContext(Dispatchers.Main) {
                    val pop = GroupPhotoCreationLottiePopupWindow(
                        activity,
                        selfUserAvatar,
                        otherUserAvatar
                    )
                    try {
                        // Anchors to a visible dialog's window when there is one, so the popup is
                        // drawn above that dialog. Otherwise it falls back to the activity's decor
                        // view.
                        val topView = findVisibleDialog(activity)?.dialog?.window?.decorView as? ViewGroup ?:
                        activity.window?.decorView as? ViewGroup ?: activity.window.decorView
                        // 显示PopupWindow
                        pop.showAtLocation(topView, Gravity.TOP, 0, 0)

                        // 等待50ms后执行
                        delay(50)

                        notice.show()

                    } catch (e: Exception) {
                        // If showing fails, the popup is dismissed in a separate try block, so a
                        // second failure cannot escape the handler.
                        try {
                            pop.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        e.printStackTrace()
                    }
                }

            }
        }
    }
}
