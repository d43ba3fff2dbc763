/*
 * Opens the reference image adjust screen, built either from raw face detection output or from a
 * saved AvatarReferImage, and passes along whether several images are involved.
 */
package com.fenleza.business.prompt.prompt_impl.launcher

import android.content.Context
import butterfly.api.common.resource.kotlin.Image
import com.fenleza.bach.sdk.api.FaceSceneResult
import com.fenleza.business.prompt.prompt_impl.R
import com.fenleza.business.prompt.prompt_impl.activity.adjust.ReferImgAdjustActivityV2
import com.bytedance.flow.butterfly.creation.FaceInfoHelper
import com.bytedance.flow.butterfly.creation.entity.AvatarReferImage
import com.bytedance.flow.butterfly.experiment.DefaultDegree
import com.ss.android.ugc.aweme.tux.theme.toast.TuxToaster

object ReferImageLauncher {

    // 携带人脸信息
    fun openAdjustWithResult(
        context: Context,
        faceSceneResult: FaceSceneResult?,
        faceBoxList: List<List<Float>>?,
        referImage: Image,
        isMulti: Boolean
    ) {
        // Face results and boxes are turned into avatar entries. If none come out, the user sees a
        // retry toast instead of the screen. Otherwise the screen opens with the default rotation
        // degree.
        val avatarInfoList = FaceInfoHelper.createAvatarInfos(faceSceneResult, faceBoxList)
        if (avatarInfoList.isNotEmpty()) {
            ReferImgAdjustActivityV2.launch(
                context,
                referImage,
                DefaultDegree.degree,
                avatarInfoList,
                isMulti
            )
        } else {
            TuxToaster.LegacyToast.show(context.getString(R.string.failed_to_process_picture_please_retry_5458))
        }
    }


    fun openAdjustWithEntity(
        context: Context,
        avatarReferImage: AvatarReferImage?,
        isMulti: Boolean
    ) {
        // A null entity still launches the screen, with a null image and null avatars and the
        // default degree. An entity that is present keeps its own degree.
        ReferImgAdjustActivityV2.launch(
            context,
            avatarReferImage?.image,
            avatarReferImage?.degree ?: DefaultDegree.degree,
            avatarReferImage?.avatar,
            isMulti
        )
    }
}
