// Stand-in for the image library fork's ImagePipelineConfig under its obfuscated name
// (com.facebook.imagepipeline.e.j; outside code, no registry serves the fork): its builder and experiments hand
// on to the served ImagePipelineConfig.Builder and build the served ImagePipelineConfig. The served
// pipeline has no separate cache for animated frames: the supplier given
// to b(Supplier) is kept, and animated frames share the bitmap memory cache. y() builds on Java heap buffer
// memory chunks (MemoryChunkType.BUFFER_MEMORY) and the Java JPEG transcoder: the native chunks' library
// (libimagepipeline) and the native transcoder's are not on this host, and Fresco's native defaults would fail every
// fetch (every JPEG's).
package com.facebook.imagepipeline.e

import android.content.Context
import com.facebook.cache.disk.DiskCacheConfig
import com.facebook.common.internal.Supplier
import com.facebook.common.memory.MemoryTrimmableRegistry
import com.facebook.imagepipeline.cache.MemoryCacheParams
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.ImagePipelineExperiments
import com.facebook.imagepipeline.decoder.ImageDecoderConfig
import com.facebook.imagepipeline.listener.RequestListener
import com.facebook.imagepipeline.core.MemoryChunkType
import com.facebook.imagepipeline.memory.PoolFactory
import com.facebook.imagepipeline.producers.NetworkFetcher
import com.facebook.imagepipeline.core.ImageTranscoderType

class j private constructor() {
    companion object {
        @JvmStatic
        fun a(context: Context): Builder = Builder(ImagePipelineConfig.newBuilder(context))
    }

    class Builder(private val builder: ImagePipelineConfig.Builder) {
        var animatedCacheParams: Supplier<MemoryCacheParams>? = null
            private set

        fun a(listeners: Set<RequestListener>) = apply { builder.setRequestListeners(listeners) }
        fun a(fetcher: NetworkFetcher<*>) = apply { builder.setNetworkFetcher(fetcher) }
        fun a(diskCache: DiskCacheConfig) = apply { builder.setMainDiskCacheConfig(diskCache) }
        fun a(poolFactory: PoolFactory) = apply { builder.setPoolFactory(poolFactory) }
        fun a(downsample: Boolean) = apply { builder.setDownsampleEnabled(downsample) }
        fun a(bitmapCache: Supplier<MemoryCacheParams>) = apply { builder.setBitmapMemoryCacheParamsSupplier(bitmapCache) }
        fun b(animatedCache: Supplier<MemoryCacheParams>) = apply { animatedCacheParams = animatedCache }
        fun c(encodedCache: Supplier<MemoryCacheParams>) = apply { builder.setEncodedMemoryCacheParamsSupplier(encodedCache) }
        fun a(registry: MemoryTrimmableRegistry) = apply { builder.setMemoryTrimmableRegistry(registry) }
        fun b(resizeAndRotateForNetwork: Boolean) = apply { builder.setResizeAndRotateEnabledForNetwork(resizeAndRotateForNetwork) }
        fun a(decoders: ImageDecoderConfig) = apply { builder.setImageDecoderConfig(decoders) }
        fun x(): Experiments = Experiments(this, builder.experiment())
        fun y(): ImagePipelineConfig = builder.setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER).build()
    }

    /** The experiments; each setter gives back the config's builder. */
    class Experiments(private val owner: Builder, private val experiments: ImagePipelineExperiments.Builder) {
        fun b(cancelDecodes: Boolean): Builder = owner.also { experiments.setDecodeCancellationEnabled(cancelDecodes) }
        fun a(downsampleLarge: Boolean): Builder = owner.also { experiments.setDownsampleIfLargeBitmap(downsampleLarge) }
        fun a(maxBitmapSize: Int): Builder = owner.also { experiments.setMaxBitmapSize(maxBitmapSize) }
        fun a(prepareToDraw: Boolean, minBytes: Int, maxBytes: Int, forPrefetch: Boolean): Builder =
            owner.also { experiments.setBitmapPrepareToDraw(prepareToDraw, minBytes, maxBytes, forPrefetch) }
    }
}
