package com.bytedance.assem.provider.performance

/**
 * Marks an assem whose binding cost the list measures (the detail cell's).
 */
interface PerformanceAware
