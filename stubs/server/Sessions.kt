// The server replacement's sessions (AppServer): a token (the x-tt-token header) for a signed-in user.
package server

import java.util.UUID

class Sessions(store: Store) {
    private val table = store.table("sessions", SessionRow::class.java)

    /** A new session for [userId]; its token. */
    fun open(userId: Long): String = UUID.randomUUID().toString().replace("-", "").also { table.put(it, SessionRow(it, userId)) }

    fun close(token: String) {
        table.remove(token)
    }

    fun userId(token: String): Long? = table[token]?.userId
}

data class SessionRow(var token: String, var userId: Long)
