/*
 * Settings holder that adds one public config field to BaseAppLogSettings.
 */
package com.ss.android.common.applog;

class AppLogSettings extends BaseAppLogSettings {
    public com.ss.android.common.applog.data.ConfigData config;
}
