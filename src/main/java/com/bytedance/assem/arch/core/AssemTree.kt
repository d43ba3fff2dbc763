/*
 * Flattens an assem's subtree depth-first into a list and fans three stage callbacks out over a
 * list, in list order.
 */
package com.bytedance.assem.arch.core

import com.bytedance.frameworks.apm.trace.MethodCollector

fun collectDescendants(assem: Assem, result: MutableList<Assem>) {
    MethodCollector.i(42733)
    val children = assem.children ?: run {
        MethodCollector.o(42733)
        return
    }
    if (children.isEmpty()) {
        MethodCollector.o(42733)
        return
    }
    // Each child is added before its own descendants and the starting assem is never added, so for
    // A with children B(C) and D the result is B, C, D.
    children.forEach {
        result.add(it)
        collectDescendants(it, result)
    }
    MethodCollector.o(42733)
}

fun List<Assem>.dispatchStageOne() {
    MethodCollector.i(42634)
    forEach { it.onStageOne() }
    MethodCollector.o(42634)
}

fun List<Assem>.dispatchStageTwo() {
    MethodCollector.i(42680)
    forEach { it.onStageTwo() }
    MethodCollector.o(42680)
}

fun List<Assem>.dispatchStageThree() {
    MethodCollector.i(42712)
    forEach { it.onStageThree() }
    MethodCollector.o(42712)
}
