/*
 * Empty BaseValue subclass with no fields, methods or constructor arguments.
 */
package com.bytedance.otis.ultimate.inflater.internal.value

class ValueKindTwo : BaseValue() {
}
