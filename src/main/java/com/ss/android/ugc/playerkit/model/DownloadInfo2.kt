package com.ss.android.ugc.playerkit.model

/** One download of a part of a video (a preload or a play's block) that a stop report lists. */
class DownloadInfo2
