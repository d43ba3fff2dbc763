package com.ss.ugc.effectplatform.download

/** What a download fetches. */
enum class DownloadType {
    EFFECT
}
