package com.ss.android.ugc.aweme.player.sdk.psmv3.pool

/** A bounded pool of kept sessions, oldest first. */
interface SessionPool<T> {

    /** Told when a session is put into a full pool, to make room. */
    interface SessionPoolListener<T> {
        fun trim(pool: SessionPool<T>, put: T)
    }

    /** The oldest session, left in the pool; null when empty. */
    fun first(): T?

    /** Takes the oldest session that matches out of the pool; null when none does. */
    fun obtain(matches: (T) -> Boolean): T?

    /** Keeps a session; false when the pool stays full even after trimming. */
    fun put(session: T): Boolean

    fun remove(session: T): Boolean

    fun visit(visitor: (T) -> Unit)

    fun size(): Int

    fun clear()
}
