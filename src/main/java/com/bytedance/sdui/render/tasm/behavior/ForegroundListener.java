/*
 * Marker type with no methods, kept in SDUIContext's listener list.
 */
package com.bytedance.sdui.render.tasm.behavior;

public interface ForegroundListener {

}
