// Stand-in for the image library fork's DiskCacheConfig under its obfuscated name (com.facebook.cache.disk.b_2;
// outside code, no registry serves the fork): its builder hands on to the served DiskCacheConfig.Builder, and
// config is the served DiskCacheConfig.
package com.facebook.cache.disk

import android.content.Context
import java.io.File

class b_2 private constructor(val config: DiskCacheConfig) {
    companion object {
        @JvmStatic
        fun a(context: Context): Builder = Builder(DiskCacheConfig.newBuilder(context))
    }

    class Builder(private val builder: DiskCacheConfig.Builder) {
        fun a(baseDirectory: File) = apply { builder.setBaseDirectoryPath(baseDirectory) }
        fun a(maxSize: Long) = apply { builder.setMaxCacheSize(maxSize) }
        fun b(maxSizeOnLowDiskSpace: Long) = apply { builder.setMaxCacheSizeOnLowDiskSpace(maxSizeOnLowDiskSpace) }
        fun c(maxSizeOnVeryLowDiskSpace: Long) = apply { builder.setMaxCacheSizeOnVeryLowDiskSpace(maxSizeOnVeryLowDiskSpace) }
        fun a(): b_2 = b_2(builder.build())
    }
}
