/*
 * Reports whether any registered artwork provider is available, and the first name and description
 * that emptyToNull keeps, in map iteration order. While providers is null, available is false and
 * both strings are null.
 */
package com.bytedance.flow.butterfly.artwork

import com.bytedance.flow.butterfly.extensions.emptyToNull

object ArtworkRegistry {

    interface ArtworkProvider {
        val name: String
        val description: String

        fun isAvailable(): Boolean
    }

    val available: Boolean
        get() = providers?.values?.toList()?.any { it.isAvailable() } == true

    val firstName: String?
        get() = providers?.values?.toList()?.firstNotNullOfOrNull { it.name.emptyToNull() }

    val firstDescription: String?
        get() = providers?.values?.toList()?.firstNotNullOfOrNull { it.description.emptyToNull() }

    @Volatile
    private var providers: Map<String, ArtworkProvider>? = null
}
