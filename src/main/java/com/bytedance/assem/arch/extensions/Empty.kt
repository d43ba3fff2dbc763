/*
 * Single shared AsyncState instance, typed Nothing, that carries no value.
 */
package com.bytedance.assem.arch.extensions

object Empty: AsyncState<Nothing>()
