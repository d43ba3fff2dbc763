/*
 * Declares a marker interface with no members, implemented by AndroidXLifecycleOwner.
 */
package com.bytedance.otis.ultimate.inflater.compat.lifecycle

interface LifecycleAware
