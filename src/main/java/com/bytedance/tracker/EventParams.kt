/*
 * Marker interface for every parameter type an event can carry.
 */
package com.bytedance.tracker

interface EventParams
