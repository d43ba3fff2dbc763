/*
 * Hands a fixed set of response and model classes to RpcCheckOptionalAdapterFactory.warmUp at
 * startup, one call per class, all inside a single try block. A failure in any call stops the
 * calls after it. The throwable is then logged and reported to ApmErrorReporter instead of
 * escaping run.
 */
package com.valrorel.butterfly.startup.initializers

import butterfly.api.aigc.creation.kotlin.CreationRecordUserExposureResponse
import butterfly.api.aigc.home.kotlin.HomeCreationProgressResponse
import butterfly.api.aigc.home.kotlin.HomeV2Response
import butterfly.api.aigc.user.kotlin.GetUserInfoResponse
import butterfly.api.aigc.user.kotlin.GetUserSettingsResponse
import butterfly.api.aigc.user.kotlin.UserSettings
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.ArtworkBaseInfo
import butterfly.api.common.status_info.kotlin.StatusInfo
import butterfly.api.community.artwork.kotlin.ArtworkBlock
import butterfly.api.community.artwork.kotlin.GetArtWorkListForHomeResponse
import butterfly.api.community.artwork.kotlin.GetArtworkListBySceneResponse
import butterfly.api.community.artwork.kotlin.GetRecArtworksResponse
import butterfly.api.community.artwork.kotlin.RecordBrowsedArtworksResponse
import com.bytedance.lego.init.model.InitTask
import com.bytedance.services.apm.api.ApmErrorReporter
import com.valrorel.butterfly.middleware.network.gson.RpcCheckOptionalAdapterFactory
import com.ss.android.agilelogger.ALog

/**
 * Json解析，预加载类
 */
class RpcCheckOptionalInitializer : InitTask() {
    override fun run() {
        // All 15 calls share one try, so a throw on Artwork, the second call, skips the 13 classes
        // after it.
        try {
            RpcCheckOptionalAdapterFactory.warmUp(GetRecArtworksResponse::class.java)
            RpcCheckOptionalAdapterFactory.warmUp(Artwork::class.java)
            RpcCheckOptionalAdapterFactory.warmUp(ArtworkBaseInfo::class.java)
            RpcCheckOptionalAdapterFactory.warmUp(RecordBrowsedArtworksResponse::class.java)
            RpcCheckOptionalAdapterFactory.warmUp(HomeV2Response::class.java)
            RpcCheckOptionalAdapterFactory.warmUp(GetArtWorkListForHomeResponse::class.java)
            RpcCheckOptionalAdapterFactory.warmUp(ArtworkBlock::class.java)
            RpcCheckOptionalAdapterFactory.warmUp(HomeCreationProgressResponse::class.java)
            RpcCheckOptionalAdapterFactory.warmUp(CreationRecordUserExposureResponse::class.java)
            RpcCheckOptionalAdapterFactory.warmUp(GetUserInfoResponse::class.java)
            RpcCheckOptionalAdapterFactory.warmUp(GetArtworkListBySceneResponse::class.java)
            RpcCheckOptionalAdapterFactory.warmUp(GetUserSettingsResponse::class.java)
            RpcCheckOptionalAdapterFactory.warmUp(UserSettings::class.java)
            RpcCheckOptionalAdapterFactory.warmUp(StatusInfo::class.java)
            // Map::class.java is the raw java.util.Map class and carries no key or value types.
            RpcCheckOptionalAdapterFactory.warmUp(Map::class.java)
        } catch (e : Throwable){
            // The log tag is the literal TaskInitTask, not this class's name.
            ALog.w("TaskInitTask", e)
            ApmErrorReporter.report(e)
        }
    }
}
