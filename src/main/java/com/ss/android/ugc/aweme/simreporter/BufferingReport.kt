package com.ss.android.ugc.aweme.simreporter

/** The report of a play's buffering: the state the play was in when it stalled or resumed. */
class BufferingReport
