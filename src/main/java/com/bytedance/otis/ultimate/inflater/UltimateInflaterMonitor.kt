package com.bytedance.otis.ultimate.inflater

/**
 * Watches the inflater's work; the config holds the one the app sets.
 */
interface UltimateInflaterMonitor
