/*
 * Declares an empty interface with no members, so implementing it requires nothing.
 */
package com.bytedance.flow.butterfly.media.focus

interface FocusMarker2
