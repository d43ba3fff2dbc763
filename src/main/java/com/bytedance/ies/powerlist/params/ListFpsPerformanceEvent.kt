/*
 * An FPS event whose params carry one frame-rate value as a Double.
 */
package com.bytedance.ies.powerlist.params

class ListFpsPerformanceEvent : BaseFpsEvent<ListFpsPerformanceParams>()
