/*
 * Declares an empty marker interface, so implementing types gain only its type.
 */
package com.bytedance.flow.butterfly.media.focus;

public interface FocusMarker {
}
