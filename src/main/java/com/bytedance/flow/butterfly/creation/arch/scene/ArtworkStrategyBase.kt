/*
 * Base type that fixes the feed strategy's source type to Artwork.
 */
package com.bytedance.flow.butterfly.creation.arch.scene

import butterfly.api.common.artwork.kotlin.Artwork

abstract class ArtworkStrategyBase : FeedStrategy<Artwork>
