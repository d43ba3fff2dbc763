/*
 * Ties a link id to its input and an optional source output.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

class NodeLink (val linkId : String, val input : NodeInput<*>, var output : OutputPort<*>? = null)
