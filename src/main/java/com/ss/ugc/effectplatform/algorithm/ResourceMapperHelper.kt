/*
 * Maps requirement names to resource names through the native RequirementResourceMapper; if the
 * native library is not yet linked, it logs the error, tries to load the "effect" library and
 * retries once.
 */
package com.ss.ugc.effectplatform.algorithm

import belvanex.foundation.log.LogHub
import com.bef.effectsdk.RequirementResourceMapper

object ResourceMapperHelper {

    @JvmStatic
    fun mapRequirements(requirements: Array<String>): Array<String> {
        try {
            return RequirementResourceMapper.a(requirements)
        } catch (e: UnsatisfiedLinkError) {
            LogHub.error("RequirementResourceMapper", "not load effect so")
            // load the native library, ignoring any failure, before trying again
            runCatching {
                LibraryLoaderProvider.getLoader().loadLibrary("effect")
            }
            // A second UnsatisfiedLinkError is not caught here and propagates to the caller.
            return RequirementResourceMapper.a(requirements) // retry..
        }
    }

}
