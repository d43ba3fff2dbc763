/*
 * Marker annotation with no members, kept at runtime and placeable only on fields, for reflective
 * lookup.
 */
package com.bytedance.edu.common.roma.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface RouterField {
}
