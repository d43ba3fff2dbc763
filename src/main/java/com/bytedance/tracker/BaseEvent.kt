/*
 * Base event type whose type parameter binds each event to its parameter type.
 */
package com.bytedance.tracker

abstract class BaseEvent<PARAMS>
