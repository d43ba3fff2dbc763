/*
 * Turns camera face-scan results into avatar parameters, then into a FaceInfo for generation
 * requests. createAvatarInfos pairs face and expression results by index, flips the vertical
 * coordinates, drops boxes with no area and sorts the rest by ascending area. When more than one
 * face remains, it pre-selects either all of them, if isSameFace judges the feature vectors to be
 * one person, or a single face matching the self-show service's gender. createFaceInfo then reads
 * those isSelected flags to choose the single, all-selected or one-selected form.
 */
package com.bytedance.flow.butterfly.creation

import butterfly.api.common.gender.kotlin.Gender
import butterfly.api.common.reference.kotlin.Coordinate
import butterfly.api.common.reference.kotlin.FaceBBox
import butterfly.api.common.reference.kotlin.FaceGenType
import butterfly.api.common.reference.kotlin.FaceInfo
import butterfly.api.common.reference.kotlin.FaceType
import butterfly.api.common.reference.kotlin.MultiFaceInfo
import butterfly.api.common.reference.kotlin.SingleFaceInfo
import com.bytedance.flow.butterfly.algorithm.ilasdk.ILASdkAlbumHelper as IlaSdkAlbumHelper
import com.bytedance.flow.butterfly.service.IAISelfShowService
import com.bytedance.flow.butterfly.settings.ScanFaceSettings
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.bytedance.news.common.settings.SettingsManager
import com.fenleza.bach.sdk.api.ExpressionAttribute
import com.fenleza.bach.sdk.api.FaceAttribute
import com.fenleza.bach.sdk.api.FaceSceneResult
import com.fenleza.fly.roma.AvatarParams
import com.ss.android.agilelogger.ALog

/**
 * Helper of [FaceInfo].
 */
object FaceInfoHelper {

    /**
     * Read once, on first use, so later settings changes are not seen; 0.5 when the config or the
     * field is null.
     */
    private val portraitSimilarityThreshold: Float by lazy {
        (SettingsManager.get(ScanFaceSettings::class.java).config?.portraitSimilarity ?: 0.5f)
    }

    fun createAvatarInfos(result: FaceSceneResult?, allFaceFeatures: List<List<Float>>?): MutableList<AvatarParams> {
        // 将摄像头扫描的结果解析为头像参数列表
        var faceInfoList = mutableListOf<AvatarParams>()
        val faceResults = result?.faceAttributeArray
        val expressionResults = result?.expressionAttributeArray
        ALog.d(
            "FaceInfoHelper",
            "Call getAvatarParams, faceScanResult size = ${faceResults?.size}, allFaceFeatures size = ${allFaceFeatures?.size}"
        )
        // Faces and expressions are paired by index, so a missing array or a size mismatch yields
        // an empty list.
        if (faceResults == null || expressionResults == null || faceResults.size != expressionResults.size) {
            return faceInfoList
        }

        for (index in expressionResults.indices) {
            val faceResult = faceResults[index]
            val expressionResult = expressionResults[index]

            // 需要注意人脸框的坐标系需要倒置上下！
            val left = faceResult.faceLeft
            val right = faceResult.faceRight
            // Example: faceTop 0.8 and faceBottom 0.2 become top 0.2 and bottom 0.8.
            val top = 1 - faceResult.faceTop
            val bottom = 1 - faceResult.faceBottom
            // Also rejects zero-width or zero-height boxes, which have no area to rank.
            if (right <= left || bottom <= top) {
                ALog.e(
                    "FaceInfoHelper",
                    "Parameter illegal, left = $left, right = $right, top = $top, bottom = $bottom"
                )
                continue
            }

            // Every gender code other than 1 maps to female.
            val gender = if (expressionResult.gender == 1) "male" else "female"
            val faceInfo = AvatarParams(left, right, top, bottom, gender)
            faceInfoList.add(faceInfo)
        }
        // Selection flags are set only when more than one valid box remains.
        if (faceInfoList.size > 1) {
            // Ascending order, so the last entry is the largest box.
            faceInfoList = faceInfoList.sortedWith(AreaComparator).toMutableList()

            if (!isSameFace(allFaceFeatures)) {
                // 不同的人脸
                val service = ServiceLocator.get(IAISelfShowService::class)
                val gender = service?.gender
                // Reversed so the search starts at the largest box; when no box has the service's
                // gender, the largest box is selected.
                val candidates = faceInfoList.reversed()
                (candidates.find { it.gender == gender }
                    ?: candidates.getOrNull(0))?.let {
                    it.isSelected = true
                    it.lastSelected = true
                }
            } else {
                // 相同的人脸
                faceInfoList.forEach { it.isSelected = true }
                faceInfoList.last().lastSelected = true
            }
        }
        return faceInfoList
    }

    /**
     * Compares each vector only against the first; null or empty gives false, one vector gives
     * true. Example with threshold 0.5: similarities 0.7 and 0.4 give false at the second
     * comparison.
     */
    fun isSameFace(allFaceFeatures: List<List<Float>>?): Boolean {
        if (allFaceFeatures.isNullOrEmpty()) {
            return false
        }
        if (allFaceFeatures.size == 1) {
            return true
        }
        val baseFaceFeature = allFaceFeatures[0]
        for (i in 1 until allFaceFeatures.size) {
            val cosineSimilarity = IlaSdkAlbumHelper.cosineSimilarity(
                baseFaceFeature.toMutableList(),
                allFaceFeatures[i].toMutableList()
            )
            if (cosineSimilarity < portraitSimilarityThreshold) {
                return false
            }
        }
        return true
    }

    object AreaComparator : Comparator<AvatarParams> {
        override fun compare(p0: AvatarParams, p1: AvatarParams): Int {
            // Width times height in normalized units, e.g. 0.2 × 0.3 = 0.06.
            return compareValues(
                (p0.right - p0.left) * (p0.bottom - p0.top),
                (p1.right - p1.left) * (p1.bottom - p1.top)
            )
        }
    }

    /**
     * Null input falls through every branch and returns null, as does a multi-face list with
     * nothing selected.
     */
    fun createFaceInfo(avatars: MutableList<AvatarParams>?): FaceInfo? {
        val faceInfo = if (avatars?.size == 1) {
            // 单人
            FaceInfo(
                faceType = FaceType.Single,
                singleFaceInfo = SingleFaceInfo(
                    gender = if (avatars[0].gender == "male") Gender.Male else Gender.Female
                )
            )
        } else if (avatars?.isEmpty() == true) {
            FaceInfo(FaceType.Unknown)
        } else if (avatars?.all { it.isSelected } == true) {
            // 多人，且全选
            FaceInfo(
                faceType = FaceType.Multi,
                multiFaceInfo = MultiFaceInfo(
                    faceGenType = FaceGenType.SelectedAll
                )
            )
        } else {
            // Takes the first selected avatar in list order; after createAvatarInfos sorts by
            // area, that is the smallest selected box.
            val selectedAvatar = avatars?.firstOrNull { it.isSelected }
            if (selectedAvatar == null) {
                ALog.e("createByPortraitPrompt", "No avatar selected")
                null
            } else {
                // 多人，选择了一个或多个
                FaceInfo(
                    faceType = FaceType.Multi,
                    multiFaceInfo = MultiFaceInfo(
                        faceGenType = FaceGenType.SelectedSingle,
                        faceBBox = FaceBBox(
                            topLeft = Coordinate(selectedAvatar.left, selectedAvatar.top),
                            bottomRight = Coordinate(selectedAvatar.right, selectedAvatar.bottom)
                        )
                    )
                )
            }
        }
        return faceInfo
    }
}
