package com.ss.ugc.effectplatform.task.result

/** What a fetch of an effect ends with. */
class FetchResult
