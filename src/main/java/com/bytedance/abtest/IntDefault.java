package com.bytedance.abtest;

/**
 * Base of the Integer-typed experiments.
 */
public abstract class IntDefault extends TypedDefault<Integer> {
}
