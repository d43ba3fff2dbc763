/*
 * Declares sharing for profiles, creations, screen captures and tip intros, each started from an
 * Activity. It also covers share info requests, work after sharing, and reflux by share id. A
 * creation can be named by an optional Artwork, resource, CreationRecord or id, and tracking
 * parameters travel as a JSONObject.
 */
package com.bytedance.flow.butterfly.service

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import butterfly.api.aigc.creation.kotlin.CreationRecord
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.ArtworkResource
import com.bytedance.news.common.service.manager.IService
import org.json.JSONObject

interface IShareService : IService {

    fun jumpShareProfile(activity: Activity, userId: Long?, trackerParams: JSONObject?)

    /**
     * Every argument after activity defaults to null, so callers pass only the identifiers they
     * have.
     */
    fun jumpShareCreation(
        activity: Activity,
        artwork: Artwork? = null,
        resource: ArtworkResource? = null,
        record: CreationRecord? = null,
        id: Long? = null,
        params: JSONObject? = null,
        callback: ShareCallback? = null,
    )

    /**
     * Only uri is required here, and it comes after the defaulted arguments, so callers that skip
     * those defaults must pass uri by name.
     */
    fun jumpShareScreenCapture(
        activity: Activity,
        containerView: ViewGroup,
        artwork: Artwork? = null,
        record: CreationRecord? = null,
        imgId: Long? = null,
        params: JSONObject? = null,
        uri: Uri
    )

    /**
     * isDownload comes before the activity, and the call returns a Boolean.
     */
    fun jumpShareTipsIntro(
        isDownload: Boolean,
        activity: Activity,
        containerView: ViewGroup? = null,
        artwork: Artwork? = null,
        record: CreationRecord? = null,
        imgId: Long? = null,
        params: JSONObject? = null,
    ): Boolean

    /**
     * A creation without an artwork is shared by its image id; the callback receives four Strings.
     */
    fun requestShareInfoAndCreateShareRequest(
        context: Context,
        artwork: Artwork?,
        id: Long?,
        callback: (String, String, String, String) -> Unit
    )

    fun afterShare()

    fun onShareReflux(context: Context, shareId: Long)
}
