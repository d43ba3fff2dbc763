package com.bytedance.assem.arch.core

/**
 * @ClassName          ServiceIdentifier
 * @Description        Service标识对象
 */
data class ServiceIdentifier(val serviceClazz: Class<*>, val serviceKey: String?)
