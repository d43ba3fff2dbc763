/*
 * Declares a marker interface with no members, so implementing it adds no methods.
 */
package com.bytedance.ies.powerlist.debug

interface DebugHook
