/*
 * Supplies false as the default for Boolean TypedDefault values.
 */
package com.bytedance.abtest;

public class BooleanFalseDefault extends TypedDefault<Boolean> {
    @Override
    public Boolean getDefaultValue() {
        return false;
    }
}
