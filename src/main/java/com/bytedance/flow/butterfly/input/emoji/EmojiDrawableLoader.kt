/*
 * Maps emoji names to drawable resource ids and builds the emoji list for the picker. A string
 * array of entries, each holding a number, a pipe and a name, is read once when the object is
 * initialised. initNameIdMap parses it lazily, under a lock, into the name-to-id map and the
 * ordered name list. getRealDrawable looks a name up in that map and inflates the drawable.
 * getEmojiList walks positions, pairing each parsed name with the drawable at the same position.
 */
package com.bytedance.flow.butterfly.input.emoji

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import com.bytedance.flow.butterfly.input.EmojiEntity
import com.bytedance.flow.butterfly.platform_xspace.ResourceIds
import com.bytedance.flow.butterfly.util2.DisplayUtils
import com.ss.android.agilelogger.ALog
import java.util.concurrent.CopyOnWriteArrayList

object EmojiDrawableLoader {
    /**
     * Null until initNameIdMap has parsed the array; a non-null value is what tells later callers
     * that parsing has already been done.
     */
    @Volatile
    private var emojiNameIdMap: MutableMap<String, Int>? = null
    /**
     * Holds only entries that parsed, so skipped entries shift later names to lower positions than
     * in emojiIndexNameArray.
     */
    private val emojiNames = CopyOnWriteArrayList<String>() //emoji名字，按数组顺序保存。
    private var emojiIndexNameArray: Array<String>? = null

    /**
     * The array is read once, on first access to the object; if it comes back empty, initNameIdMap
     * never builds the map, so every lookup then yields 0 and getEmojiList returns an empty list.
     */
    init {
        if (emojiIndexNameArray == null || emojiIndexNameArray!!.isEmpty()) {
            emojiIndexNameArray =
                DisplayUtils.appContext.resources
                    .getStringArray(ResourceIds.ArrayResIds.emojiIndexNames)
        }
    }

    // 下标i对应资源im_e(i+1)
    private val resIds = arrayOf(
        ResourceIds.Drawable2.im_e1, ResourceIds.Drawable2.im_e2, ResourceIds.Drawable2.im_e3, ResourceIds.Drawable2.im_e4, ResourceIds.Drawable2.im_e5, ResourceIds.Drawable2.im_e6, ResourceIds.Drawable2.im_e7, ResourceIds.Drawable2.im_e8, ResourceIds.Drawable2.im_e9, ResourceIds.Drawable2.im_e10, ResourceIds.Drawable2.im_e11, ResourceIds.Drawable2.im_e12, ResourceIds.Drawable2.im_e13, ResourceIds.Drawable2.im_e14, ResourceIds.Drawable2.im_e15, ResourceIds.Drawable2.im_e16, ResourceIds.Drawable2.im_e17, ResourceIds.Drawable2.im_e18, ResourceIds.Drawable2.im_e19, ResourceIds.Drawable2.im_e20, ResourceIds.Drawable2.im_e21, ResourceIds.Drawable2.im_e22, ResourceIds.Drawable2.im_e23, ResourceIds.Drawable2.im_e24, ResourceIds.Drawable2.im_e25, ResourceIds.Drawable2.im_e26, ResourceIds.Drawable2.im_e27, ResourceIds.Drawable2.im_e28, ResourceIds.Drawable2.im_e29, ResourceIds.Drawable2.im_e30, ResourceIds.Drawable2.im_e31, ResourceIds.Drawable2.im_e32, ResourceIds.Drawable2.im_e33, ResourceIds.Drawable2.im_e34, ResourceIds.Drawable2.im_e35, ResourceIds.Drawable2.im_e36, ResourceIds.Drawable2.im_e37, ResourceIds.Drawable2.im_e38, ResourceIds.Drawable2.im_e39, ResourceIds.Drawable2.im_e40, ResourceIds.Drawable2.im_e41, ResourceIds.Drawable2.im_e42, ResourceIds.Drawable2.im_e43, ResourceIds.Drawable2.im_e44, ResourceIds.Drawable2.im_e45, ResourceIds.Drawable2.im_e46, ResourceIds.Drawable2.im_e47, ResourceIds.Drawable2.im_e48, ResourceIds.Drawable2.im_e49, ResourceIds.Drawable2.im_e50, ResourceIds.Drawable2.im_e51, ResourceIds.Drawable2.im_e52, ResourceIds.Drawable2.im_e53, ResourceIds.Drawable2.im_e54, ResourceIds.Drawable2.im_e55, ResourceIds.Drawable2.im_e56, ResourceIds.Drawable2.im_e57, ResourceIds.Drawable2.im_e58, ResourceIds.Drawable2.im_e59, ResourceIds.Drawable2.im_e60, ResourceIds.Drawable2.im_e61, ResourceIds.Drawable2.im_e62, ResourceIds.Drawable2.im_e63, ResourceIds.Drawable2.im_e64, ResourceIds.Drawable2.im_e65, ResourceIds.Drawable2.im_e66, ResourceIds.Drawable2.im_e67, ResourceIds.Drawable2.im_e68, ResourceIds.Drawable2.im_e69, ResourceIds.Drawable2.im_e70, ResourceIds.Drawable2.im_e71, ResourceIds.Drawable2.im_e72, ResourceIds.Drawable2.im_e73, ResourceIds.Drawable2.im_e74, ResourceIds.Drawable2.im_e75, ResourceIds.Drawable2.im_e76, ResourceIds.Drawable2.im_e77, ResourceIds.Drawable2.im_e78, ResourceIds.Drawable2.im_e79, ResourceIds.Drawable2.im_e80, ResourceIds.Drawable2.im_e81, ResourceIds.Drawable2.im_e82, ResourceIds.Drawable2.im_e83, ResourceIds.Drawable2.im_e84, ResourceIds.Drawable2.im_e85, ResourceIds.Drawable2.im_e86, ResourceIds.Drawable2.im_e87, ResourceIds.Drawable2.im_e88, ResourceIds.Drawable2.im_e89, ResourceIds.Drawable2.im_e90, ResourceIds.Drawable2.im_e91, ResourceIds.Drawable2.im_e92, ResourceIds.Drawable2.im_e93, ResourceIds.Drawable2.im_e94, ResourceIds.Drawable2.im_e95, ResourceIds.Drawable2.im_e96, ResourceIds.Drawable2.im_e97, ResourceIds.Drawable2.im_e98, ResourceIds.Drawable2.im_e99, ResourceIds.Drawable2.im_e100, ResourceIds.Drawable2.im_e101, ResourceIds.Drawable2.im_e102, ResourceIds.Drawable2.im_e103, ResourceIds.Drawable2.im_e104, ResourceIds.Drawable2.im_e105, ResourceIds.Drawable2.im_e106, ResourceIds.Drawable2.im_e107, ResourceIds.Drawable2.im_e108, ResourceIds.Drawable2.im_e109, ResourceIds.Drawable2.im_e110, ResourceIds.Drawable2.im_e111, ResourceIds.Drawable2.im_e112, ResourceIds.Drawable2.im_e113, ResourceIds.Drawable2.im_e114, ResourceIds.Drawable2.im_e115, ResourceIds.Drawable2.im_e116, ResourceIds.Drawable2.im_e117, ResourceIds.Drawable2.im_e118, ResourceIds.Drawable2.im_e119, ResourceIds.Drawable2.im_e120, ResourceIds.Drawable2.im_e121, ResourceIds.Drawable2.im_e122, ResourceIds.Drawable2.im_e123, ResourceIds.Drawable2.im_e124, ResourceIds.Drawable2.im_e125, ResourceIds.Drawable2.im_e126, ResourceIds.Drawable2.im_e127, ResourceIds.Drawable2.im_e128, ResourceIds.Drawable2.im_e129, ResourceIds.Drawable2.im_e130, ResourceIds.Drawable2.im_e131, ResourceIds.Drawable2.im_e132, ResourceIds.Drawable2.im_e133, ResourceIds.Drawable2.im_e134, ResourceIds.Drawable2.im_e135, ResourceIds.Drawable2.im_e136, ResourceIds.Drawable2.im_e137, ResourceIds.Drawable2.im_e138, ResourceIds.Drawable2.im_e139, ResourceIds.Drawable2.im_e140, ResourceIds.Drawable2.im_e141, ResourceIds.Drawable2.im_e142
    )


    /**
     * Returns 0 for an empty name or one absent from the map; getRealDrawable treats anything not
     * above 0 as no emoji.
     */
    private fun getIdByText(emojiName: String?): Int {
        if (TextUtils.isEmpty(emojiName)) {
            return 0
        }
        initNameIdMap()

        ALog.d("CommonEditText", "getIdByText, emojiNameIdMap: $emojiNameIdMap")
        return if (emojiName == null) 0 else emojiNameIdMap?.get(emojiName) ?: 0
    }

    /**
     * An index past the parsed names gives an empty string rather than an exception.
     */
    private fun getTextByIndex(emojiNameIndex: Int): String? {
        initNameIdMap()
        if (emojiNameIndex < emojiNames.size) {
            return emojiNames[emojiNameIndex]
        }
        return ""
    }

    /**
     * The key is a regular expression, so a literal pipe must be passed escaped; limit 3 yields at
     * most three parts, for example "5|smile|a|b" gives "5", "smile" and "a|b".
     */
    private fun splitText(idName: String?, key: String?, limit: Int): List<String>? {
        if (TextUtils.isEmpty(idName)) {
            return null
        }

        return Regex(key!!).split(idName!!, limit)
    }

    /**
     * Position i maps to resource im_e(i+1), so index 0 gives im_e1 from the table, while index
     * 150 falls past the 142 entries and is looked up by reflection as "im_e151".
     */
    private fun getResIdByIndex(emojiIndex: Int): Int {
        val resId: Int
        resId = if (emojiIndex < resIds.size) {
            resIds[emojiIndex]
        } else {
            //比写死的表情多的表情
            val resName = String.format("im_e%d", emojiIndex + 1)
            getIdByResName(resName)
        }
        return resId
    }

    /**
     * Reads the static int field with this name from ResourceIds.Drawable2; a missing or
     * unreadable field leaves the result at 0, while a null name gives -1.
     */
    private fun getIdByResName(resName: String?): Int {
        if (resName == null) {
            return -1
        }

        var resId = 0
        try {
            // The field is static, so the object passed to getInt is ignored.
            resId = ResourceIds.Drawable2::class.java.getField(resName).getInt(ResourceIds.Drawable2::class.java)
        } catch (e: IllegalArgumentException) {
            ALog.e("EmojiResHelper", "getIdByResName  IllegalArgumentException error", e)
        } catch (e: IllegalAccessException) {
            ALog.e("EmojiResHelper", "getIdByResName  IllegalAccessException error", e)
        } catch (e: NoSuchFieldException) {
            ALog.e("EmojiResHelper", "getIdByResName  NoSuchFieldException error", e)
        } catch (e: SecurityException) {
            ALog.e("EmojiResHelper", "getIdByResName  SecurityException error", e)
        }

        if (resId == 0) {
            ALog.i("EmojiResHelper", "getIdByResName  result id=" + resId + ", resName=" + resName)
        }
        return resId
    }


    /**
     * Double-checked: the unlocked test skips the lock once the map exists, and the test repeated
     * inside the lock keeps two threads from both building it.
     */
    private fun initNameIdMap() {
        if (emojiIndexNameArray == null || emojiIndexNameArray!!.isEmpty() || emojiNameIdMap != null) {
            ALog.d("CommonEditText", "check, emojiIndexNameArray is null or emojiNameIdMap is not null, return")
            return
        }
        synchronized(this) {
            if (emojiIndexNameArray == null || emojiIndexNameArray!!.isEmpty() || emojiNameIdMap != null) {
                return
            }
            // Clears names left by any earlier run, so the list and the map are rebuilt together.
            emojiNames.clear()
            emojiNameIdMap = HashMap(if ((emojiIndexNameArray == null)) 0 else emojiIndexNameArray!!.size)
            for (emojiIdAndName in emojiIndexNameArray!!) {
                if (TextUtils.isEmpty(emojiIdAndName)) {
                    ALog.d("CommonEditText", "check, emojiName is empty, return")
                    continue
                }
                // Entries without a pipe split into one part and are skipped by the size check
                // below.
                val emojiIdAndNameArray = splitText(emojiIdAndName, "\\|", 3)
                if (emojiIdAndNameArray == null || emojiIdAndNameArray.size < 2) {
                    ALog.d("CommonEditText", "check, emojiIdAndName is null or size < 2, return")
                    continue
                }

                // The first field must be a plain integer; toInt throws on anything else, and
                // nothing here catches it.
                val emojiPid = emojiIdAndNameArray[0].toInt()
                val emojiResId: Int
                val resName = String.format("im_e%d", emojiPid)
                // The entry's number, not its position, picks the drawable: "5|smile" uses
                // resIds[4], which is im_e5; number 150 is outside the table and falls back to
                // reflection on "im_e150".
                emojiResId = resIds.getOrNull(emojiPid - 1) ?: getIdByResName(resName)
                ALog.d("CommonEditText", "check, resId: $emojiResId")

                // A name that appears twice keeps the resource id of its last entry, though both
                // copies stay in emojiNames.
                emojiNameIdMap?.put(emojiIdAndNameArray[1], emojiResId)//0为序号 1为表情名
                emojiNames.add(emojiIdAndNameArray[1])
            }
        }
    }

     /**
      * Both a failed lookup (0) and a null resource name (-1) fall into the null branch, since
      * only ids above 0 are inflated.
      */
     fun getRealDrawable(context: Context?, text: String?): Drawable? {
        if (context == null || text.isNullOrEmpty()) {
            ALog.d("CommonEditText", "getRealDrawable return null")
            return null
        }

        val resId: Int = getIdByText(text)
        ALog.d("CommonEditText", "getRealDrawable resId: $resId")

        val drawable: Drawable?
        if (resId > 0) {
            // Uses the Resources.getDrawable overload that takes no theme, so the drawable is not
            // styled by the context's theme.
            drawable = context.resources.getDrawable(resId)
        } else {
            drawable = null
            ALog.d("CommonEditText", "getRealDrawable return null")
        }

        return drawable
    }


    /**
     * The loop count is the raw array size, including skipped entries, so trailing positions can
     * get an empty name from getTextByIndex.
     */
    fun getEmojiList(): MutableList<EmojiEntity?> {
        val list = ArrayList<EmojiEntity?>()
        val nameCount = emojiIndexNameArray?.size ?: 0

        for (i in 0 until nameCount) {
            val emojiText = getTextByIndex(i)
            // The drawable is chosen by position i (im_e(i+1)), not by the number parsed from the
            // entry.
            val emojiResId = getResIdByIndex(i)
            list.add(EmojiEntity(emojiText.orEmpty(),emojiResId))
        }
        return list
    }

}
