package com.bytedance.ies.xelement.picker.listener;

/** Told of a picker's selection; nothing calls it yet. */
public interface SelectionListener {
}
