package com.ss.android.ugc.aweme.player.sdk.psmv3.pool

/**
 * A pool of at most capacity sessions. A session put into a full pool first lets the listener
 * trim it; it is kept only if that made room. A session already in the pool is not kept twice.
 */
class SessionPoolImpl<T>(
    private val capacity: Int,
    private val listener: SessionPool.SessionPoolListener<T>?
) : SessionPool<T> {

    private val sessions = ArrayList<T>()

    @Synchronized
    override fun first(): T? = sessions.firstOrNull()

    @Synchronized
    override fun obtain(matches: (T) -> Boolean): T? {
        val index = sessions.indexOfFirst(matches)
        return if (index < 0) null else sessions.removeAt(index)
    }

    override fun put(session: T): Boolean {
        synchronized(this) {
            if (sessions.contains(session)) return true
            if (sessions.size < capacity) {
                sessions.add(session)
                return true
            }
        }
        listener?.trim(this, session)
        synchronized(this) {
            if (sessions.size < capacity) {
                sessions.add(session)
                return true
            }
            return false
        }
    }

    @Synchronized
    override fun remove(session: T): Boolean = sessions.remove(session)

    override fun visit(visitor: (T) -> Unit) {
        val snapshot = synchronized(this) { ArrayList(sessions) }
        snapshot.forEach(visitor)
    }

    @Synchronized
    override fun size(): Int = sessions.size

    @Synchronized
    override fun clear() {
        sessions.clear()
    }

    @Synchronized
    override fun toString(): String = "SessionPool(${sessions.size}/$capacity: $sessions)"
}
