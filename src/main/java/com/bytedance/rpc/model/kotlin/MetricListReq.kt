/*
 * Metric list request with no fields, so Gson serializes it as {}.
 */
package com.bytedance.rpc.model.kotlin

import java.io.Serializable

class MetricListReq: Serializable
