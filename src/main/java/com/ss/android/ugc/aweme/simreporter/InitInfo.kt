package com.ss.android.ugc.aweme.simreporter

/** What the reporter is started with. */
class InitInfo
