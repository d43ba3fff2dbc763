/*
 * Marker type that ComponentRegistry stores and the finder functions search.
 */
package com.bytedance.flow.butterfly.component

interface Component
