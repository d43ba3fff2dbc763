package com.bytedance.mota.status

/** The request ran, and its result waits for the requests queued behind it. */
class QueuedStatus : RunStatus()
