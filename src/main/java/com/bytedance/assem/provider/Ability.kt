package com.bytedance.assem.provider

/**
 * What an [AbilitySource] puts in a scope: it provides the component registered under a class
 * name, or null when it has none.
 */
interface Ability {
    fun provide(name: String?): Any?
}
