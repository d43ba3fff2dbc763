package com.fenleza.business.profile.record.detail

import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.creation.kotlin.CreateImg2ImgWorkV2Request
import butterfly.api.aigc.creation.kotlin.CreationRecord
import butterfly.api.aigc.creation.kotlin.CreationScene
import butterfly.api.aigc.creation.kotlin.GetCreationRecordRequest
import com.bytedance.flow.butterfly.creation.CreationQuotaManager
import com.bytedance.flow.butterfly.extensions.addSafe
import com.bytedance.flow.butterfly.extensions.insertAllSafe
import com.bytedance.flow.butterfly.profile.ProfileFeatures
import com.bytedance.flow.butterfly.record.detail.RecordHistoryCardData
import com.bytedance.flow.butterfly.record.detail.isProcessing
import com.bytedance.flow.butterfly.status.StatusThrowable

/**
 * 作者创更多需要走两次rpc：1.createImg2ImgWorkV2 2.getCreationRecord
 */
internal fun RecordHistoryViewModel.requestGenerateMore(
    record: CreationRecord,
    prompt: String
) {
    viewModelApiCall {
        api {
            //构造的占位数据
            val fakeItems = buildPlaceholders(
                recordId = record.recordId,
                resourceType = record.creationImgs.firstOrNull()?.resourceType
            )

            /*
                查找需要插入占位数据的位置
                如果只有单张图，则在图片后插入占位数据即可
                如果是多图，则在整个recordId的所有图的最后插入
             */
            val items = getItems()
            val baseDataWithSameRecordId = items.findLast {
                it is RecordHistoryCardData && it.relatedRecord?.recordId == record.recordId
            }
            // With no card of this recordId the placeholders go at the end; e.g. 5 items and a
            // match at index 2 insert at 3, no match inserts at 5.
            val insertIndex = baseDataWithSameRecordId?.let { items.indexOf(it) } ?: items.lastIndex

            //将占位数据插入items
            synchronized(lock) {
                items.insertAllSafe(insertIndex + 1, fakeItems)
            }
            // Posting a copy keeps observers from seeing later changes to the list.
            recordsLive.postValue(Pair(getItems().toList(), true))

            //二次创作
            val response = AigcApiService.createImg2ImgWorkV2Sync(
                CreateImg2ImgWorkV2Request(
                    workId = record.workId,
                    parentRecordId = record.recordId,
                    creationScene = CreationScene.EditPage,
                    useDigitalAvatar = record.useDigitalAvatar,
                    enablePortraitSuperResolution = ProfileFeatures.isDigitalAvatarEnabled(),
                    prompt = prompt,
                )
            ).also {
                // Quota is refreshed whatever the status code, because this runs before the check
                // below.
                CreationQuotaManager.updateQuota()
            }
            // On success the placeholders stay visible until the second request replaces them.
            if (response.statusInfo.statusCode == 0) {
                //调用getCreationRecord更新图片
                requestNewGeneratedRecord(response.recordId)
            } else {
                // 失败时移除占位数据
                (items - fakeItems).apply {
                    // Rebuilding in place keeps the same list object that getItems() returns,
                    // dropping every entry equal to a placeholder.
                    items.clear()
                    items.addAll(this)
                }
                recordsLive.postValue(Pair(getItems().toList(), true))
                // Throwing hands over to onError, which refreshes items and reports the error.
                throw StatusThrowable(response.statusInfo)
            }
        }

        onError {
            refreshItems()
            recordsLive.postValue(Pair(getItems(), true))
            errorEvent.postValue(it)
        }
    }
}

/**
 * This runs as its own call, so its failures reach its own onError, not the caller's.
 */
private fun RecordHistoryViewModel.requestNewGeneratedRecord(recordId: Long) {
    viewModelApiCall {
        //创作完成，查询接口创作结果
        api {
            val response = AigcApiService.getCreationRecordSync(GetCreationRecordRequest(recordId))
            if (response.statusInfo.statusCode != 0) {
                throw StatusThrowable(response.statusInfo)
            }
            mutableListOf<RecordHistoryCardData>().apply {
                // Every item flagged isFake is removed, including placeholders from other pending
                // requests.
                synchronized(lock) {
                    // 移除占位数据
                    getItems().removeAll { item -> item is RecordHistoryCardData && item.isFake }

                    // A missing record adds no cards, but the placeholders are still removed.
                    val imgs = response.record?.creationImgs.orEmpty()
                    for (img in imgs) {
                        // Images already shown are skipped so a repeated result adds no duplicate
                        // card.
                        if (getItems().any { it is RecordHistoryCardData && it.coverImg?.imgId == img.imgId }) continue
                        addSafe(
                            RecordHistoryCardData(
                                coverImg = img,
                                relatedRecord = response.record,
                                //这里的值决定了items的默认多选状态
                                isMutliSelectEnabled = _awakeMultiSelectLiveData.value ?: false
                            )
                        )
                    }

                    val insertIndex = getItems().run {
                        val record = findLast {
                            it is RecordHistoryCardData && it.relatedRecord?.recordId == recordId
                        }
                        record?.let { indexOf(it) } ?: lastIndex
                    }

                    //插入到同一recordId的最后一张卡片之后
                    getItems().insertAllSafe(insertIndex + 1, this)
                }
                refreshItems()

                //如果是生成中的数据，新增多选图的时候需要将其选中
                synchronized(selectedIds) {
                    // Processing images become selected and others deselected; cards without an
                    // imgId are skipped.
                    for (data in this) {
                        if (data.coverImg?.isProcessing() == true) {
                            selectedIds.add(data.coverImg?.imgId ?: continue)
                        } else {
                            selectedIds.remove(data.coverImg?.imgId ?: continue)
                        }
                    }
                }

                ensureSynced()
                recordsLive.postValue(Pair(getItems().toList(), true))
            }
        }

        onError {
            synchronized(lock) {
                // 移除占位数据
                getItems().removeAll { item -> item is RecordHistoryCardData && item.isFake }
            }
            refreshItems()
            recordsLive.postValue(Pair(getItems().toList(), true))
            errorEvent.postValue(it)
        }
    }
}
