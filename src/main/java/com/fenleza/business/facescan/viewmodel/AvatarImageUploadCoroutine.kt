/*
 * Builds a digital-avatar creation request from the view model's upload items and reports the
 * result through processingState. Path keys are resolved through getPathKeyMap, and the best image
 * is swapped to the front. That key order then drives the preprocess flags, the upload info list
 * and the request. On success the self-show service is refreshed and true is posted. An empty key
 * list or a nonzero status posts false instead.
 */
package com.fenleza.business.facescan.viewmodel

import android.net.Uri

import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.digital_avatar.kotlin.CreateDigitalAvatarRequest
import butterfly.api.aigc.digital_avatar.kotlin.DigitalAvatarUploadType
import butterfly.api.aigc.digital_avatar.kotlin.DigitalAvatarUserStatus
import butterfly.api.aigc.digital_avatar.kotlin.Preprocess
import butterfly.api.aigc.digital_avatar.kotlin.RawUploadInfo

import com.bytedance.flow.butterfly.extensions.addSafe
import com.bytedance.flow.butterfly.messaging.handleStatusInfo
import com.bytedance.flow.butterfly.service.IAISelfShowService
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.fenleza.business.facescan.viewmodel.api.PhotoSource
import com.ss.android.agilelogger.ALog

class AvatarImageUploadCoroutine(private val model: FaceScanViewModel) {

    suspend fun startRun() {
        val pathKeyMap: Map<String, String> = model.getPathKeyMap()
        // Keeps only upload keys that have a path key, in upload-list order, and drops unknown
        // keys.
        val filteredKeys = model.getUploadKeyList().mapNotNull { key ->
            pathKeyMap[key]
        }.toMutableList()

        // With nothing to upload, false is posted and no request is sent.
        if (filteredKeys.isEmpty()) {
            model.processingState.postValue(false)
            return
        }

        // Maps each item's Uri to its raw key, found by reverse lookup through pathKeyMap. Keys
        // with no upload entry or no Uri are skipped.
        val rawKeyToPath = mutableMapOf<Uri, String>()
        filteredKeys.forEach { pathKey ->
            val raw = pathKeyMap.keys.firstOrNull { pathKeyMap[it] == pathKey } ?: return@forEach
            val uri = model.uploadItemMap[raw]?.uri ?: return@forEach
            rawKeyToPath[uri] = raw
        }

        // Move the best image to the front of the list
        val bestUri = model.chooseBestImage(rawKeyToPath.values.toSet())
        val bestPathKey = pathKeyMap[bestUri]
        // Swaps the best key with the first, so [a,b,c] with best c becomes [c,b,a]. If the best
        // key is absent, indexOf gives -1, which is coerced to 0, and the second write restores
        // the original first entry.
        bestPathKey?.let { bestKey ->
            val currentIndex = filteredKeys.indexOf(bestKey).coerceAtLeast(0)
            val firstValue = filteredKeys.first()
            filteredKeys[0] = bestKey
            filteredKeys[currentIndex] = firstValue
        }

        // Gender falls back in this order: the scene gender, then the most frequent
        // getUriStringMap value among Uris that belong to upload items, then the first
        // getUriStringMap value, then "female".
        val gender = model.getSceneResult()?.gender ?: run {
            val categoryMap = mutableMapOf<Uri, String>()
            model.getUriStringMap().forEach { (uri, path) ->
                if (model.uploadItemMap.values.any { it.uri == uri }) {
                    categoryMap[uri] = path
                }
            }
            CroppedUrlGrouping(categoryMap.values).eachCount().maxByOrNull { it.value }?.key
        } ?: model.getUriStringMap().values.firstOrNull() ?: "female"

        // True only when no upload item came from a scan, which includes the case of an empty map.
        val checkQuality = model.uploadItemMap.values.none { it.source == PhotoSource.SCAN }

        // Gives one flag per key, in the same order. A flag is true when its Uri's score is at or
        // below getSharpnessLimit, and a missing score counts as 0.
        val preprocessList = filteredKeys.map { key ->
            val rawKey = pathKeyMap.keys.firstOrNull { pathKeyMap[it] == key }
            if (rawKey == null) {
                Preprocess(false)
            } else {
                val uri = rawKeyToPath.keys.firstOrNull { rawKeyToPath[it] == rawKey }
                if (uri == null) {
                    Preprocess(false)
                } else {
                    val score = model.getUriScoreMap()[uri] ?: 0f
                    Preprocess(score <= model.getSharpnessLimit())
                }
            }
        }.toList()

        val infoList = mutableListOf<RawUploadInfo>()
        filteredKeys.forEach { key ->
            val rawKey = pathKeyMap.keys.firstOrNull { pathKeyMap[it] == key }
            // rawKey is always found here, because every key came from pathKeyMap's values.
            if (rawKey != null) {
                val item = model.uploadItemMap[rawKey]
                val uri = item?.uri
                val pathKey = item?.pathKey
                // The Uri score map takes precedence over the path-key score map; with neither
                // entry, the score is null.
                val score = when {
                    uri != null && model.getUriScoreMap().containsKey(uri) -> model.getUriScoreMap()[uri]
                    pathKey != null && model.getScoreMap().containsKey(pathKey) -> model.getScoreMap()[pathKey]
                    else -> null
                }
                infoList.addSafe(
                    RawUploadInfo(
                        item?.resultPath,
                        uri?.toString(),
                        item?.source == PhotoSource.UPLOAD,
                        score?.toDouble(),
                    )
                )
            }
        }

        val request = CreateDigitalAvatarRequest(
            DigitalAvatarUploadType.Image,
            filteredKeys,
            gender,
            checkQuality,
            preprocessList,
            infoList,
        )

        // A status code of 0 is treated as success.
        val response = AigcApiService.createDigitalAvatarSync(request)
        if (response.statusInfo.statusCode == 0) {
            ALog.i(model.logTag, "createDigitalAvatar succeed. imageUrls:$filteredKeys")
            // If the avatar status is already Success, refresh gets no argument; otherwise the new
            // digitalAvatarId is passed.
            if (ServiceLocator.getService(IAISelfShowService::class)
                    ?.data?.avatarStatus == DigitalAvatarUserStatus.Success
            ) {
                ServiceLocator.getService(IAISelfShowService::class)?.refresh()
            } else {
                ServiceLocator.getService(IAISelfShowService::class)?.refresh(
                    response.digitalAvatarId,
                )
            }
            model.processingState.postValue(true)
        } else {
            ALog.e(model.logTag, "createDigitalAvatar failed, ${response.statusInfo.statusCode}")
            model.processingState.postValue(false)
            // The failed status is passed to handleStatusInfo only after false has been posted.
            response.statusInfo.handleStatusInfo()
        }
    }
}
