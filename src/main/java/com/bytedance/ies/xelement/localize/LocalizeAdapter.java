package com.bytedance.ies.xelement.localize;

/**
 * Turns a picker wheel's item (a number or a string) into the text shown for it; null keeps the
 * item's own text.
 */
public interface LocalizeAdapter {
  String localize(Object item);
}
