package com.bytedance.forest.model

import com.bytedance.forest.listener.ForestProgressListener
import com.bytedance.forest.model.provider.DataProviderHolder
import java.io.InputStream

class ForestResponse(val request: Request) {
    var isSucceed = false
    var from: ResourceFrom? = null

    /** Served from the memory cache, or revalidated against it (304). */
    var isCache = false
    var statusCode = 0
    var headers: Map<String, String> = emptyMap()
    var filePath: String? = null
    var dataProviderHolder: DataProviderHolder? = null

    /** Why each source that was tried did not serve, in order. */
    val errorInfo = StringBuilder()
    var writeFileCallback: ((DataProviderHolder) -> Unit)? = null
    var innerListener: ForestProgressListener? = null
    var outerListener: ForestProgressListener? = null

    /** The body, buffered so that it may be read more than once; null when loading failed. */
    fun provideBytes(): ByteArray? {
        val holder = dataProviderHolder ?: return null
        holder.ensureBuffer(this)
        return holder.getBytes() ?: holder.createResult(this)?.inputStream?.use { it.readBytes() }
    }

    fun provideInputStream(): InputStream? = dataProviderHolder?.createResult(this)?.inputStream

    internal fun addError(source: ResourceFrom, reason: String) {
        errorInfo.append(source.name.lowercase()).append(": ").append(reason).append("; ")
    }

    override fun toString(): String =
        "ForestResponse(url=${request.url}, succeed=$isSucceed, from=$from, cache=$isCache, errors=$errorInfo)"
}
