/*
 * Builds request-ready EffectRef objects for creation. It picks an AlgoConfig for each effect from
 * the effect bundle's detectionConfig map, keyed either by the scene types BachLib reports for a
 * bitmap or by the avatar's gender. It then rewrites that config's reqJson with the prompt and,
 * for outpainting, the expansion margins and size caps. fillEffectRecParams is the shared last
 * step for getSingleEffectRef and changeFirstEffectWithNewPrompt, filling in the name, ratio,
 * theme, reference image and face info. getPortraitEffectList picks configs for every effect but
 * passes only the first entry through that step.
 */
package com.bytedance.flow.butterfly.creation

import android.graphics.Bitmap
import android.net.Uri

import butterfly.api.common.effect.kotlin.AlgoConfig
import butterfly.api.common.effect.kotlin.EffectOperate
import butterfly.api.common.effect.kotlin.EffectRef
import butterfly.api.common.effect.kotlin.EffectType
import butterfly.api.common.effect.kotlin.Outpainting
import butterfly.api.common.effect.kotlin.Portrait
import butterfly.api.common.effect.kotlin.TabType
import butterfly.api.common.effect.kotlin.Txt2Img
import butterfly.api.common.prompt.kotlin.Prompt
import butterfly.api.common.reference.kotlin.Degree
import butterfly.api.common.reference.kotlin.FaceInfo
import butterfly.api.common.reference.kotlin.ReferenceImage
import butterfly.api.common.resource.kotlin.Image

import com.fenleza.bach.sdk.api.BachLib
import com.fenleza.bach.sdk.api.DetectScene
import com.bytedance.flow.butterfly.creation.entity.ExpandRatioV2
import com.bytedance.flow.butterfly.creation.entity.ExpansionParams
import com.bytedance.flow.butterfly.creation.entity.ExpansionRatioV2
import com.bytedance.flow.butterfly.creation.extension.toCanvasRatio
import com.bytedance.flow.butterfly.facescan.IFaceScanService
import com.bytedance.flow.butterfly.imageviewer.FrescoUtils
import com.bytedance.flow.butterfly.service.IAISelfShowService
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.flow.butterfly.utils.getLargeImageUrl
import com.bytedance.flow.butterfly.utils.getMiddleImageUrl
import com.bytedance.news.common.service.manager.locator.ServiceLocator
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.ss.android.agilelogger.ALog

/**
 * Holds no mutable fields of its own; the only member state is the lazily built bachLib, which
 * every bitmap detection shares.
 */
object EffectsHandler {

    /**
     * Created on first access with the application context and the Photo scene, then reused by
     * every getAlgoConfigWithBitmap call.
     */
    private val bachLib: BachLib? by lazy { BachLib(ProcessContext.getApplication().applicationContext, DetectScene.Photo) }

    // 按扩图比例取最大高度
    private fun getMaxHeight(ratioType: ExpansionRatioV2?): Int {
        // Used only for Outpainting requests that carry a ratioPercent; a null or unlisted ratio
        // gets the same cap as RATIO_4_3.
        return when (ratioType) {
            ExpansionRatioV2.RATIO_3_4 -> 1560
            ExpansionRatioV2.RATIO_4_3 -> 877
            ExpansionRatioV2.RATIO_16_9 -> 658
            ExpansionRatioV2.RATIO_1_1 -> 1170
            else -> 877
        }
    }

    /**
     * Keeps reqKey and replaces reqJson with a version parsed into the model for the effect type,
     * patched and serialized again. A null innerAlgoConfig yields an AlgoConfig with empty key and
     * JSON. A type not listed below keeps the key but gets an empty reqJson.
     */
    private fun getAlgoConfig(innerAlgoConfig: AlgoConfig?, effectId: Long, type: EffectType, prompt: String, ratioPercent: ExpandRatioV2?, ratioType: ExpansionRatioV2?): AlgoConfig {
        val innerAlgoConfig = innerAlgoConfig ?: return AlgoConfig("","")
        val reqKey = innerAlgoConfig.reqKey
        val reqJson = innerAlgoConfig.reqJson
        val finalReqJson = when (type) {
            EffectType.Style, EffectType.Img2Img -> {
                val type = object : TypeToken<HashMap<String, Any>>() {}.type
                // Gson returns null for an empty reqJson, and then the map seeded with the prompt
                // is used. A non-empty prompt overwrites the stored one, while an empty prompt
                // keeps it.
                val requestJsonMap: HashMap<String, Any> = Gson().fromJson(reqJson, type) ?: hashMapOf("prompt" to prompt)
                if(prompt.isNotEmpty()) {
                    requestJsonMap["prompt"] = prompt
                }
                // HTML escaping is off, so characters such as < > & = in the prompt are written
                // as-is rather than as unicode escapes.
                GsonBuilder().disableHtmlEscaping().create().toJson(requestJsonMap)
            }
            EffectType.Portrait, EffectType.TxtPortrait -> {
                val requestJson: Portrait = Gson().fromJson(reqJson, Portrait::class.java) ?: Portrait()
                if(prompt.isNotEmpty()) {
                    requestJson.prompt = prompt
                }
                // The effect id is always written into Portrait requests and overrides any id in
                // the stored JSON.
                requestJson.effectId = effectId
                GsonBuilder().disableHtmlEscaping().create().toJson(requestJson)
            }
            EffectType.Txt2Img -> {
                val requestJson: Txt2Img = Gson().fromJson(reqJson, Txt2Img::class.java) ?: Txt2Img(prompt, null, null, "")
                if(prompt.isNotEmpty()) {
                    requestJson.prompt = prompt
                }
                GsonBuilder().disableHtmlEscaping().create().toJson(requestJson)
            }
            EffectType.Outpainting -> {
                val requestJson: Outpainting = Gson().fromJson(reqJson, Outpainting::class.java) ?: Outpainting()
                if(prompt.isNotEmpty()) {
                    requestJson.prompt = prompt
                }
                // A missing ratioPercent or side gives 0.0 for that side. For example, a
                // ratioPercent with only topRadio set yields a top value and 0.0 for bottom, left
                // and right.
                requestJson.bottom = ratioPercent?.bottomRadio?.toDouble() ?: 0.0
                requestJson.top = ratioPercent?.topRadio?.toDouble() ?: 0.0
                requestJson.left = ratioPercent?.leftRadio?.toDouble() ?: 0.0
                requestJson.right = ratioPercent?.rightRadio?.toDouble() ?: 0.0
                // Without ratioPercent both caps are 0. With it, the width is 1170 and the height
                // comes from getMaxHeight, so RATIO_16_9 gives 1170 by 658.
                requestJson.maxWidth = (if(ratioPercent != null) 1170 else 0)
                requestJson.maxHeight = (if(ratioPercent != null) getMaxHeight(ratioType) else 0)
                // Unlike the other branches, this uses a default Gson, so HTML characters in the
                // prompt are escaped.
                Gson().toJson(requestJson)
            }
            else -> {
                ""
            }
        }
        return AlgoConfig(
            reqKey,
            finalReqJson
        )
    }

    // 根据效果类型确定面板 Tab
    private fun getExpansionRatio(effectRef: EffectRef): TabType {
        // Portrait and TxtPortrait fall through to Unknown here.
        return when (effectRef.type) {
            EffectType.Style -> TabType.Style
            EffectType.Img2Img -> TabType.WithoutTab
            EffectType.Txt2Img -> TabType.WithoutTab
            EffectType.Outpainting -> TabType.Outpainting
            else -> TabType.Unknown
        }
    }

    private suspend fun getAlgoConfigWithAvatar(
        effectId: Long,
        type: EffectType
    ): AlgoConfig? {
        // The gender of an avatar still being created wins over the saved avatar. If both are
        // null, the value is null and counts as not male below.
        val avatarRef = ServiceLocator.getService(IAISelfShowService::class)?.data?.creatingAvatar?.gender
            ?: ServiceLocator.getService(IAISelfShowService::class)?.data?.avatar?.gender
        // 风格化/图生图按形象性别取配置：男性为 1，其他为 2；其余类型为 0
        val sceneResType = if (type != EffectType.Img2Img && type != EffectType.Style) {
            0
        } else {
            if (avatarRef == "male") 1 else 2
        }
        // Config keys are the decimal strings of the scene type; for example, a male avatar with
        // Style looks up "1".
        val effect = EffectProvider.getEffectsBundle()?.firstOrNull { it.id == effectId }
        val resultTypes = effect?.detectionConfig?.configs

        // An absent key falls back to the first config in map iteration order. A missing effect or
        // detectionConfig yields null, which callers store as the effect's algoConf.
        return resultTypes?.get(sceneResType.toString()) ?: resultTypes?.values?.first()
    }

    private suspend fun getAlgoConfigWithBitmap(
        bitmap: Bitmap?,
        effectId: Long,
        type: EffectType
    ): AlgoConfig {
        // Ordered detection results. Only Style and Img2Img fill this list, so every other type
        // keeps it empty and later looks up key "0".
        val resultTypes = mutableListOf<Int>()
        if (type == EffectType.Style || type == EffectType.Img2Img) {
            if (bitmap != null) {
                bachLib?.startAlgorithmProcess(bitmap)
                // Result types are read from the same instance right after startAlgorithmProcess,
                // in the order it reports them; a null result adds nothing.
                bachLib?.photoSceneResult?.resultTypes?.let { resultTypes.addAll(it) }
            } else {
                // 没有图片时使用默认检测类型
                resultTypes.add(20)
            }
        }
        val primaryType = resultTypes.firstOrNull() ?: 0
        val effect = EffectProvider.getEffectsBundle()?.firstOrNull { it.id == effectId }
        val bachResultTypes = effect?.detectionConfig?.configs?.let {
            // For example, detection reports [5, 7] and configs holds only "7". "5" misses, the
            // loop retries "5" and removes it, then finds "7" and stops. If no key matches, the
            // list empties and the first config is used.
            var result = it[primaryType.toString()]
            // 依次尝试其余检测结果，都没有配置时取第一个
            while (result == null && resultTypes.isNotEmpty()) {
                val inner = resultTypes.firstOrNull() ?: 0
                result = it[inner.toString()]
                resultTypes.removeAt(0)
            }
            result ?: it.values.first()
        }

        // No effect, detectionConfig or configs map gives an AlgoConfig with empty key and JSON,
        // never null.
        return bachResultTypes ?: AlgoConfig("","")
    }

    private suspend fun getEffectName(effectType: EffectType, effectId: Long): String? {
        // The per-type effect map is checked first. An id found in neither source yields no
        // name.
        EffectProvider.getEffectMap()[effectType]?.firstOrNull { it.id == effectId }?.name?.let { return it }
        val effect = EffectProvider.getEffectsBundle()?.firstOrNull { it.id == effectId } ?: return null
        return effect.name
    }

    private suspend fun fillFaceInfo(image: Image?): FaceInfo? {
        // No image or no large URL returns null, so the reference image is built without face
        // info.
        val largeImageUrl = image?.getLargeImageUrl() ?: return null
        val faceInfo = ServiceLocator.getService(IFaceScanService::class)?.getFaceScanResult(Uri.parse(largeImageUrl))
        // All face features are fetched only when the scan finds more than one face. A single face
        // or a failed scan passes null features to FaceInfoHelper.
        val allFaceFeatures = if ((faceInfo?.faceCount ?: 0) > 1) {
            ServiceLocator.getService(IFaceScanService::class)?.getAllFaceFeatures(Uri.parse(largeImageUrl))
        } else {
            null
        }
        val avatarInfos = FaceInfoHelper.createAvatarInfos(faceInfo, allFaceFeatures)
        return FaceInfoHelper.createFaceInfo(avatarInfos)
    }

    // 加载形象头像 bitmap，供 bachSDK 检测使用
    private suspend fun loadServerBachSdkBitmap(): Bitmap? {
        // When loadBitmapAwait returns null, getPortraitEffectList falls back to the gender-based
        // config.
        val avatarUrl = ServiceLocator.getService(IAISelfShowService::class)?.data?.avatar?.avatar?.getMiddleImageUrl()
            ?: ""
        ALog.d("AbsGenerateArtViewModel", "loadServerBachSDKNeedBitmap:$avatarUrl")
        return FrescoUtils.loadBitmapAwait(avatarUrl, true)
    }

    private suspend fun fillEffectRecParams(
        effectRef: EffectRef,
        prompt: String?,
        degree: Degree?,
        recommendParams: ExpansionParams? = null,
        replaceThemeId: Long? = null,
        hasFaceImage: Boolean = false,
        needFaceInfo: Boolean = false,
        avatarImage: Image? = null,
    ): EffectRef {
        val effectAlgoConfig = effectRef.algoConf
        val effectId = effectRef.id
        val type = effectRef.type
        // An explicit prompt wins. Otherwise the effect's prompts are joined with the default ", "
        // separator, so ["a","b"] becomes "a, b". With no prompts this is empty, and getAlgoConfig
        // then keeps the stored prompt.
        val prompt2 = prompt ?: effectRef.prompts?.joinToString { it.content } ?: ""
        val innerAlgoConfig = getAlgoConfig(effectAlgoConfig, effectId, type, prompt2, recommendParams?.ratioPercent, recommendParams?.ratioType)

        // A degree replaces the degree of the first reference image only. Any later reference
        // images are dropped when the copy is built.
        val refImage = degree?.let { effectRef.referenceImages?.firstOrNull()?.copy(degree = it) }
            ?: effectRef.referenceImages?.firstOrNull()

        // 需要人脸信息时用形象图替换参考图
        val recImage = if (hasFaceImage && needFaceInfo) {
            // Runs only when both flags are set. A null avatarImage then yields no reference image
            // at all, even if refImage existed.
            val faceInfo = fillFaceInfo(avatarImage)
            if (refImage == null) {
                avatarImage?.let { ReferenceImage(it, Degree.Ref, faceInfo = faceInfo) }
            } else {
                avatarImage?.let { refImage.copy(image = it, degree = Degree.Ref, faceInfo = faceInfo) }
            }
        } else {
            refImage
        }

        // A recommended ratio type overrides the effect's ratio; otherwise the existing ratio is
        // kept.
        val recommendRatio = recommendParams?.ratioType?.toCanvasRatio()
        val finalRatio = recommendRatio ?: effectRef.ratio
        val finalThemeId = replaceThemeId ?: effectRef.themeId
        val needAssociation = effectRef.needAssociation == true

        // operate is forced to Append. needAssociation mirrors hasFaceImage when face info is
        // requested; otherwise it is the effect's own flag, with null read as false. Prompts stay
        // as the effect's own unless an explicit prompt is given.
        return effectRef.copy(
            name = getEffectName(type, effectId) ?: effectRef.name,
            ratio = finalRatio,
            prompts = prompt?.let { listOf(Prompt(it)) } ?: effectRef.prompts,
            algoConf = innerAlgoConfig,
            operate = EffectOperate.Append,
            tabType = getExpansionRatio(effectRef),
            referenceImages = recImage?.let { listOf(it) } ?: emptyList(),
            themeId = finalThemeId,
            needAssociation = if (needFaceInfo) hasFaceImage else needAssociation
        )
    }

    // 生成单个效果
    suspend fun getSingleEffectRef(bitmap: Bitmap?, effectRef: EffectRef?, prompt: String?, recommendParams: ExpansionParams? = null, replaceThemeId: Long? = null, hasFaceImage: Boolean = false, needFaceInfo: Boolean = false, avatarImage: Image? = null): EffectRef? {
        // A null effectRef returns null before any detection runs.
        val effffectRef = effectRef ?: return null
        val effectId = effffectRef.id
        val type = effffectRef.type
        val algoConfig = getAlgoConfigWithBitmap(bitmap, effectId, type)
        // Mutates the caller's EffectRef in place. fillEffectRecParams then reads this as the base
        // config to patch.
        effffectRef.algoConf = algoConfig
        // replaceThemeId defaults to the effect's own themeId, so the theme changes only when a
        // replacement is given.
        return fillEffectRecParams(effffectRef, prompt, null, recommendParams, replaceThemeId ?: effffectRef.themeId, hasFaceImage = hasFaceImage, needFaceInfo = needFaceInfo, avatarImage = avatarImage)
    }

    // 更新列表中每个效果的算法配置：能加载到形象图时按图片检测结果，否则按形象性别
    suspend fun getPortraitEffectList(effectsList: List<EffectRef>, prompt: String? = null, degree: Degree? = null): List<EffectRef> {
        val newEffectList = mutableListOf<EffectRef>()
        for (effect in effectsList) {
            // The avatar bitmap is loaded once for each effect in the list.
            val bachSdkServerBitmap = loadServerBachSdkBitmap()
            val algoConfig = if (bachSdkServerBitmap == null) {
                // May be null, and that null is stored as the effect's algoConf.
                getAlgoConfigWithAvatar(effect.id, effect.type)
            } else {
                getAlgoConfigWithBitmap(bachSdkServerBitmap, effect.id, effect.type)
            }

            newEffectList.add(effect.copy(
                algoConf = algoConfig,
                operate = EffectOperate.Append,
            ))
        }

        // Only the first effect gets prompt, degree and reference handling; the rest keep just the
        // new config and Append.
        return changeFirstEffectWithNewPrompt(newEffectList, prompt, degree)
    }

    // 修改首个效果的 prompt
    suspend fun changeFirstEffectWithNewPrompt(effectsList: List<EffectRef>, prompt: String?, degree: Degree? = null, hasFaceImage: Boolean = false, needFaceInfo: Boolean = false, avatarImage: Image? = null): List<EffectRef> {
        val newEffectsList = effectsList.toMutableList()
        // An empty list is returned as given.
        val firstEffect = newEffectsList.firstOrNull() ?: return effectsList
        // No recommendParams or replaceThemeId are passed, so ratio and theme stay as the effect
        // has them.
        val putHandledEffect = fillEffectRecParams(firstEffect, prompt, degree, hasFaceImage = hasFaceImage, needFaceInfo = needFaceInfo, avatarImage = avatarImage)
        newEffectsList[0] = putHandledEffect
        return newEffectsList
    }
}
