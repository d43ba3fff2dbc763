package androidx.lifecycle

/**
 * Settings that the host app injects into SharedViewModelProvider. optimiseLifecycle: on a
 * destroyed lifecycle, hand out a fresh model instead of failing; off unless the host turns it on.
 */
object SharedViewModelHostInjector {
    @JvmStatic
    var optimiseLifecycle: Boolean = false
}
