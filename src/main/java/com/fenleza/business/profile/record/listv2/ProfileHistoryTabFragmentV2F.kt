/*
 * Builds a key by prefixing the wrapped class's JVM name with "assem_".
 */
package com.fenleza.business.profile.record.listv2

import kotlin.reflect.KClass

class ProfileHistoryTabFragmentV2F(private val clazz: KClass<*>): () -> String{
	override fun invoke(): String {
		return "assem_${clazz.java.name}"
	}
}
