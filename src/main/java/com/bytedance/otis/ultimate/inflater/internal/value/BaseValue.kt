/*
 * Abstract base type with no members, extended by the value kinds.
 */
package com.bytedance.otis.ultimate.inflater.internal.value

abstract class BaseValue
