package com.bytedance.news.common.service.manager.locator

/** The service manager's Kotlin front under the name that callers of this package import: ext.ServiceLocator. */
typealias ServiceLocator = com.bytedance.news.common.service.manager.ext.ServiceLocator
