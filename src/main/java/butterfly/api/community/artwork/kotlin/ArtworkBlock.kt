/*
 * Groups a named, typed block of artworks with paging data: hasMore tells whether more artworks
 * can still be fetched, and offset is optional.
 */
package butterfly.api.community.artwork.kotlin

import butterfly.api.common.artwork.kotlin.Artwork

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * canUseNewPoint and offset are nullable and default to null, while every other field must be
 * supplied.
 */
data class ArtworkBlock(
    /** ブロックID */
    @SerializedName("block_id") var blockId: Long,
    /** ブロック名 */
    @SerializedName("block_name") var blockName: String,
    /** 作品情報 */
    @SerializedName("artworks") var artworks: List<Artwork>,
    /** ブロックタイプ情報 */
    @SerializedName("block_type") var blockType: ArtworkBlockType,
    /** 新ポイントを使用できるかどうか */
    @SerializedName("can_use_new_point") var canUseNewPoint: Boolean? = null,
    /** まだ取得可能な作品が存在するかどうか */
    @SerializedName("has_more") var hasMore: Boolean,
    /** オフセット */
    @SerializedName("offset") var offset: Long? = null
) : Serializable
