/*
 * Declares one method that is handed a ServiceRegistry to register services.
 */
package com.bytedance.hybrid.spark.lifecycle

import com.bytedance.lynx.hybrid.service.impl.ServiceRegistry

/**
 * 具备注册service
 */
interface ServiceRegistrar {
    fun registerServices(registry: ServiceRegistry)
}
