/*
 * Persists settings strings for one named store in the SharedPreferences file "<spName>.sp". The
 * constructor uses the preferences from the config provider's config when it supplies them and
 * otherwise opens the plain file. It then creates one shared editor and adds the file name to a
 * set kept in "settings_black_list.sp". Writes through b(key, value) are only staged on that
 * editor, and they reach storage and become readable only after a() applies them. Every method
 * wraps its body in MethodCollector.i/o calls that use matching numbers.
 */
package com.fenleza.middleware.settings

import android.content.Context
import android.content.SharedPreferences
import com.bytedance.flow.butterfly.m.ButterflyLogger
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.news.common.service.manager.ServiceManager
import com.bytedance.news.common.settings.SettingsConfigProvider
import com.bytedance.services.apm.api.IEnsure

/**
 * Default storage implementation that persists settings in SharedPreferences.
 */
class SettingsStorage(context: Context, spName: String) : com.bytedance.news.common.settings.api.i {
    /**
     * Always non-null once init finishes, which is why every method dereferences it with !!.
     */
    private var sharedPreferences: SharedPreferences? = null
    private var editor: SharedPreferences.Editor? = null
    private var ensure: IEnsure? = null

    init {
        MethodCollector.i(137)
        val configProvider = ServiceManager.getService(SettingsConfigProvider::class.java)
        if (configProvider != null && configProvider.config != null) {
            sharedPreferences = configProvider.config.a(context, "$spName.sp", Context.MODE_PRIVATE, true)
        }
        // Fall back to plain SharedPreferences when the config provides none
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences("$spName.sp", Context.MODE_PRIVATE)
        }

        // A single editor is reused for every write, so all staged puts are applied together.
        editor = sharedPreferences!!.edit()
        ensure = ServiceManager.getService(IEnsure::class.java)
        // Logs the result of addToBlackList, which is always true.
        ButterflyLogger.info("Halden", addToBlackList(context, "$spName.sp").toString())
        MethodCollector.o(137)
    }

    override fun a(key: String?, defaultValue: String?): String {
        MethodCollector.i(394)
        return try {
            // A null result makes !! throw, and the catch then returns defaultValue instead.
            val value = sharedPreferences!!.getString(key, defaultValue)!!
            MethodCollector.o(394)
            value
        } catch (e: Exception) {
            ButterflyLogger.error("SettingsStorage", "ex:$e")
            val value = defaultValue!!
            MethodCollector.o(394)
            value
        }
    }

    override fun a() {
        MethodCollector.i(292)
        // apply() writes every put staged since the previous apply, without waiting for the disk
        // write to finish.
        editor!!.apply()
        MethodCollector.o(292)
    }

    override fun b(key: String?, value: String?) {
        MethodCollector.i(455)
        editor!!.putString(key, value)
        MethodCollector.o(455)
    }

    override fun a(key: String?): Boolean {
        MethodCollector.i(240)
        val contains = sharedPreferences!!.contains(key)
        MethodCollector.o(240)
        return contains
    }

    /**
     * Returns "" instead of null when the key is missing.
     */
    override fun b(key: String?): String {
        MethodCollector.i(346)
        val value = a(key, "")
        MethodCollector.o(346)
        return value
    }

    /**
     * Copies the stored "black_list" set into a new HashSet and never modifies the instance
     * returned by getStringSet. It adds the name, which has no effect if already present, and then
     * commits synchronously.
     */
    fun addToBlackList(context: Context, name: String): Boolean {
        MethodCollector.i(194)
        val sharedPreferences = context.getSharedPreferences("settings_black_list.sp", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        val strings = sharedPreferences.getStringSet("black_list", setOf<String>())!!
        val set = if (strings.isEmpty()) LinkedHashSet<String>() else
            sharedPreferences.getStringSet("black_list", setOf<String>()) as MutableSet<String>
        val hashSet = HashSet<String>(set)
        hashSet.add(name)
        editor.putStringSet("black_list", hashSet)
        editor.commit()
        MethodCollector.o(194)
        return true
    }
}
