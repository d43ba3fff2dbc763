package com.bytedance.rpc.model.kotlin

import java.io.Serializable

/**
 * One version of a workflow. No file reads its fields yet, so it holds none.
 */
class WorkflowVersion : Serializable
