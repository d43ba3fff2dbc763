/*
 * Suspending wrapper that fetches one batch through getVideosByVid.
 */
package com.bytedance.flow.butterfly.download

import butterfly.api.common.resource.kotlin.Video

private suspend fun ResourceSaveHelper.invokeOnScope(
    batch: List<String>
): Map<String, Video> {
    return getVideosByVid(batch)
}
