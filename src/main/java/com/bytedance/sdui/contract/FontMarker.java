package com.bytedance.sdui.contract;

/**
 * Has no members, so implementing it adds no behaviour.
 */
public  interface FontMarker {
}
