/*
 * Implements SharedPreferences on a Keva repository. Construction hands Keva's builder the
 * application context once per process, then opens a repository named by an environment prefix
 * plus the given name. Reads delegate straight to that repository. edit returns a KevaEditor whose
 * put, remove and clear calls write through at once, leaving commit and apply nothing to do.
 */
package com.bytedance.flow.butterfly.kv

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.bytedance.keva.Keva
import com.bytedance.keva.KevaBuilder

class KevaPreferences(context: Context?, name: String?, multiProcess: Boolean, developEv: DevelopEnvironment) : SharedPreferences {
    companion object {
        @Volatile
        private var initialized = false

        /**
         * Only the first call has effect. It passes an Application as is and otherwise its
         * applicationContext, while a null context passes null.
         */
        private fun initialize(context: Context?) {
            if (!initialized) {
                synchronized(KevaPreferences::class.java) {
                    initialized = true
                    KevaBuilder.getInstance().setContext(context.let {
                        if (it is Application) it else it?.applicationContext
                    })
                }
            }
        }
    }

    private var keva: Keva? = null

    init {
        initialize(context)
        // For name "settings", BOE opens "boe_settings", PPE "ppe_settings" and ONLINE
        // "online_settings". A null name becomes the text "null" after the prefix.
        val comName: String = when (developEv) {
            DevelopEnvironment.BOE -> "boe_"
            DevelopEnvironment.PPE -> "ppe_"
            else -> "online_"
        }
        keva = if (multiProcess) {
            // getRepoFromSp gets the context as passed, not the application context given to
            // KevaBuilder.
            Keva.getRepoFromSp(context, comName + name, 1)
        } else {
            Keva.getRepoFromSp(context, comName + name, 0)
        }
    }

    override fun contains(key: String?): Boolean {
        return keva!!.contains(key)
    }

    override fun getAll(): MutableMap<String, *> {
        return keva!!.all as MutableMap<String, *>
    }

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
    }

    override fun getBoolean(key: String?, defValue: Boolean): Boolean {
        return keva!!.getBoolean(key, defValue)
    }

    /**
     * Each call builds a fresh KevaEditor over the same repository. Because its writes are
     * immediate, edits are not batched or atomic, and skipping commit does not drop them.
     */
    override fun edit(): SharedPreferences.Editor {
        return KevaEditor(keva!!)
    }

    override fun getFloat(key: String?, defValue: Float): Float {
        return keva!!.getFloat(key, defValue)
    }

    override fun getInt(key: String?, defValue: Int): Int {
        return keva!!.getInt(key, defValue)
    }

    override fun getLong(key: String?, defValue: Long): Long {
        return keva!!.getLong(key, defValue)
    }

    override fun getString(key: String?, defValue: String?): String? {
        return keva!!.getString(key, defValue)
    }

    override fun getStringSet(key: String?, defValues: MutableSet<String>?): MutableSet<String>? {
        return keva!!.getStringSet(key, defValues)
    }

    class KevaEditor(private val keva: Keva) : SharedPreferences.Editor {
        override fun remove(key: String?): SharedPreferences.Editor {
            return this.apply { keva.erase(key) }
        }

        override fun putLong(key: String?, value: Long): SharedPreferences.Editor {
            return this.apply { keva.storeLong(key, value) }
        }

        override fun putInt(key: String?, value: Int): SharedPreferences.Editor {
            return this.apply { keva.storeInt(key, value) }
        }

        /**
         * Returns true unconditionally, since every write has already reached Keva.
         */
        override fun commit(): Boolean {
            return true
        }

        override fun putBoolean(key: String?, value: Boolean): SharedPreferences.Editor {
            return this.apply { keva.storeBoolean(key, value) }
        }

        /**
         * Erases immediately in call order, so edit().putInt(a, 1).clear() loses a. A standard
         * editor would apply clear before the puts.
         */
        override fun clear(): SharedPreferences.Editor {
            return this.apply { keva.clear() }
        }

        override fun putFloat(key: String?, value: Float): SharedPreferences.Editor {
            return this.apply { keva.storeFloat(key, value) }
        }

        override fun putStringSet(key: String?, values: MutableSet<String>?): SharedPreferences.Editor {
            return this.apply { keva.storeStringSet(key, values) }
        }

        override fun putString(key: String?, value: String?): SharedPreferences.Editor {
            return this.apply { keva.storeString(key, value) }
        }

        override fun apply() {
            // Every put call already stores its value directly in Keva.
        }

    }
}
