/*
 * Starts an avatar animation on every MainActivity in the activity stack, using the AI self-show
 * avatar image and a box placed in dp-converted pixels.
 */
package com.fenleza.business.home.main.util

import com.fenleza.business.home.creation.ai_self_show.AISelfShowModel
import com.fenleza.business.home.main.MainActivity
import com.fenleza.fly.roma.SourceAnimElement
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.flow.butterfly.util2.dpToPxInt
import com.bytedance.flow.butterfly.util2.dpToPxFloat

object AvatarAnimLauncher {

    /**
     * 在所有 MainActivity 上播放头像动画
     * 宽高 240*320dp，圆角 28dp
     */
    fun playAvatarAnimation() {
        // Any exception is swallowed, so a failure stops the remaining activities silently and
        // never reaches the caller.
        runCatching {
            ActivityStack.getActivityList()
                .filterIsInstance<MainActivity>()
                .forEach { mainActivity ->
                    val cornerRadius = 28.dpToPxFloat
                    val width = 240.dpToPxInt()
                    val height = 320.dpToPxInt()
                    // Half the screen width minus half of 240dp centres the box, e.g. a 1080px
                    // screen at density 3 gives 540 − 360 = 180px.
                    val startX = (ScreenUtils.getScreenWidth(mainActivity) / 2) - (240 / 2).dpToPxInt() // 居中
                    // The top edge sits 420dp above the screen bottom, leaving 100dp under the
                    // 320dp-high box.
                    val startY = (ScreenUtils.getScreenHeight(mainActivity) - 420.dpToPxInt())

                    mainActivity.handleSourceAnimElement(
                        SourceAnimElement(
                            width,
                            height,
                            startX,
                            startY,
                            AISelfShowModel.getResponse()?.avatar?.avatar?.imageUrl ?: "",
                            floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius),
                            0,
                            0L
                        )
                    )
                }
        }
    }
}
