/*
 * Declares an empty class with no fields or methods.
 */
package com.bytedance.push.settings.stub;

public class SettingsPlaceholder {
}
