/*
 * The host answers these reads about the app, the device, locale, skin, teen mode and the Boe and
 * PPE switches; GetSettingsMethod reaches this depend through DependContainer and calls
 * getSettings.
 */
package com.bytedance.ies.xbridge.base.runtime.depend

import android.app.Application
import android.content.Context
import com.bytedance.ies.xbridge.base.runtime.model.KeyValue
import com.bytedance.ies.xbridge.base.runtime.model.SettingItem

/**
 * What the host tells bridge methods about the app and the device.
 */
interface IHostContextDepend {
    fun getAppId(): Int
    fun getAppName(): String
    fun getVersionName(): String
    fun getVersionCode(): Long
    fun getUpdateVersion(): String
    fun getChannel(): String
    fun getLanguage(): String
    fun getFullLanguage(): String
    fun getDeviceId(): String
    fun getSkinName(): String
    fun getSkinType(): String
    fun isTeenMode(): Boolean
    fun getCurrentTelcomCarrier(): String?
    fun getPackageName(): String
    fun getApplication(): Application
    /**
     * Defaults to the Application from getApplication, which is itself a Context.
     */
    fun getApplicationContext(): Context = getApplication()
    /**
     * GetSettingsMethod turns the returned pairs into a map, so a later duplicate key replaces an
     * earlier one.
     */
    fun getSettings(settingKeys: MutableList<SettingItem>): List<KeyValue>
    fun isDebuggable(): Boolean
    fun isBoeEnable(): Boolean
    fun getBoeChannel(): String
    fun isPPEEnable(): Boolean
    fun getPPEChannel(): String
}
