/*
 * Records review state for each Scene: one status per scene, and for each scene a map from Long
 * keys to submission details.
 */
package butterfly.api.common.artwork.kotlin

import butterfly.api.common.review.kotlin.Scene

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ReviewStatusDetail(
        @SerializedName("scene_status_map") var sceneStatusMap: Map<Scene, ArtworkStatus>,
        @SerializedName("review_submit") var reviewSubmit: Map<Scene, Map<Long, ReviewSubmitInfo>>): Serializable
