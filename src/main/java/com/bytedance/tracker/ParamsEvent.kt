/*
 * Event base limited to DefaultEventParams, which Tracker's timed measure and start/end reporting
 * require.
 */
package com.bytedance.tracker

abstract class ParamsEvent<PARAMS: DefaultEventParams> : BaseEvent<PARAMS>()
