/*
 * Builds thread-safe lazy settings. Each call registers its key at once. The value is resolved
 * through Attrs only on first read and is then cached.
 */
package com.ss.android.ugc.playerkit.exp

/**
 * Passes preCommand as false through the default parameter of registerLazy.
 */
fun <T : Any?> lazySetting(
    key: String,
    defaultValue: T,
) = lazyRegistered(key, defaultValue)

fun <T : Any?> lazySetting(
    key: String,
    defaultValue: T,
    preCommand: Boolean,
) = registerLazy(key, defaultValue, preCommand)

private inline fun <T : Any?> synchronizedLazy(crossinline initializer: () -> T): Lazy<T> {
    return lazy(LazyThreadSafetyMode.SYNCHRONIZED) { initializer.invoke() }
}

private fun <T : Any?> lazyRegistered(
    key: String,
    defaultValue: T,
) = registerLazy(key, defaultValue)

// Creates the lazy value and records the key in PlayerSettingCenter.newMap.
private fun <T : Any?> registerLazy(
    key: String,
    defaultValue: T,
    preCommand: Boolean = false,
): Lazy<T> {
    return synchronizedLazy {
        Attrs(
            key,
            defaultValue,
            preCommand,
        ).value() as T
    }.apply {
        // This runs when the Lazy is created, not when it is read, so a key is recorded even if
        // its value is never accessed. A repeated key overwrites the same entry.
        PlayerSettingCenter.newMap[key] = ""
    }
}
