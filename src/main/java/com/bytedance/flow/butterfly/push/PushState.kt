package com.bytedance.flow.butterfly.push

/**
 * Only Shown carries a PushType, which PushManager uses for queue order, replacement and block
 * rules.
 */
sealed class PushState {

    /**
     * Push is shown.
     *
     * @param needAutoDismiss whether push will dismiss after a specific time.
     * @param stayDuration stay duration if [needAutoDismiss] is true.
     */
    class Shown(
        val pushType: PushType,
        val needAutoDismiss: Boolean = true,
        val stayDuration: Long = 3000L,
        var dismissListener: (() -> Unit)? = null
    ) :
        PushState()

    /**
     * PushManager never queues a bundle in this state; enqueueBundle drops it on arrival.
     */
    object Hidden : PushState()
}
