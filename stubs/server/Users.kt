// The server replacement's users (AppServer): one a phone number, made on first sign-in, with profile fields.
package server

class Users(private val store: Store) {
    private val table = store.table("users", UserRow::class.java)

    @Synchronized
    fun findOrCreateByPhone(phone: String): UserRow = table.all().firstOrNull { it.phone == phone }
        ?: store.nextId().let { id -> table.put(id, UserRow(id, phone, signUpName(phone))) }

    operator fun get(id: Long): UserRow? = table[id]

    fun all(): List<UserRow> = table.all()

    /** Changes a user's profile and keeps it. */
    fun update(id: Long, change: (UserRow) -> Unit): UserRow? = table.update(id, change)
}

/** The name the server gives a user at sign-up. */
fun signUpName(phone: String) = "user${phone.takeLast(4)}"

data class UserRow(
    var id: Long,
    var phone: String,
    var name: String,
    var avatarImage: Long? = null,
    var bio: String = "",
    var gender: Int = 0,
    var createTime: Long = System.currentTimeMillis() / 1000,
    var settings: MutableMap<String, String> = mutableMapOf(),
    /** Set by an operator in the data folder's users.json: the user's calls answer ACCOUNT_FROZEN (Call.requireUser). */
    var frozen: Boolean = false,
) {
    /** The user keeps the name the server gave at sign-up (is_default_name). */
    fun hasDefaultName() = name == signUpName(phone)
}
