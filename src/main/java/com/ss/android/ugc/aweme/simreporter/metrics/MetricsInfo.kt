package com.ss.android.ugc.aweme.simreporter.metrics

/** The engine's playback metrics that go with a stop report. */
class MetricsInfo
