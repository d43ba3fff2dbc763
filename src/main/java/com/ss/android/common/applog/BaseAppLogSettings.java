package com.ss.android.common.applog;

/** The base of AppLog's settings holders. */
class BaseAppLogSettings {
}
