// The server replacement's data (AppServer): tables kept as JSON files in a folder, so a later start sees what
// an earlier one made; ids come from one counter. The artwork table is shared by the community and AIGC routes.
package server

import butterfly.api.common.artwork.kotlin.ArtworkType
import com.google.gson.JsonArray
import java.io.File
import java.util.concurrent.ConcurrentHashMap

class Store(val dir: File) {
    private val tables = ConcurrentHashMap<String, Table<*>>()
    private val counter = File(dir, "counter.txt")

    init {
        dir.mkdirs()
    }

    /** A new id, never given before in this folder. */
    @Synchronized
    fun nextId(): Long {
        val next = (counter.takeIf { it.exists() }?.readText()?.trim()?.toLongOrNull() ?: 1000L) + 1
        counter.writeText(next.toString())
        return next
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> table(name: String, type: Class<T>): Table<T> =
        tables.getOrPut(name) { Table(File(dir, "$name.json"), type) } as Table<T>

    val artworks: Table<ArtworkRow> get() = table("artworks", ArtworkRow::class.java)
}

/** Rows by key, written to its file on each change. */
class Table<T : Any>(private val file: File, private val type: Class<T>) {
    private val rows = LinkedHashMap<String, T>()

    init {
        if (file.exists()) {
            val json = AppServer.GSON.fromJson(file.readText(), com.google.gson.JsonObject::class.java)
            json?.entrySet()?.forEach { rows[it.key] = AppServer.GSON.fromJson(it.value, type) }
        }
    }

    @Synchronized
    operator fun get(key: Any): T? = rows[key.toString()]

    @Synchronized
    fun put(key: Any, row: T): T {
        rows[key.toString()] = row
        save()
        return row
    }

    @Synchronized
    fun remove(key: Any): T? = rows.remove(key.toString())?.also { save() }

    /** Changes the row under [key] in place (if there is one) and saves. */
    @Synchronized
    fun update(key: Any, change: (T) -> Unit): T? = rows[key.toString()]?.also { change(it); save() }

    @Synchronized
    fun all(): List<T> = rows.values.toList()

    private fun save() = file.writeText(AppServer.GSON.toJson(rows))
}

/** A published artwork: its author, words, images (Images ids, the first is the cover) and topics; its type is the
 *  creation's it was published from (null for a row that names none), its effects the creation record's. */
data class ArtworkRow(
    var id: Long,
    var authorId: Long,
    var title: String = "",
    var prompt: String = "",
    var images: List<Long> = emptyList(),
    var width: Int = 0,
    var height: Int = 0,
    var topics: List<String> = emptyList(),
    var publishTime: Long = System.currentTimeMillis() / 1000,
    var templateId: Long = 0,
    var deleted: Boolean = false,
    var type: ArtworkType? = null,
    var effects: JsonArray? = null,
)
