package com.ss.android.ugc.playerkit.feedback

/** The answer of a feedback request; each outcome is optional to handle. */
abstract class FeedbackCallback<T> {
    open fun onSuccess(result: T) {}

    open fun onFailed(error: Throwable?) {}
}
