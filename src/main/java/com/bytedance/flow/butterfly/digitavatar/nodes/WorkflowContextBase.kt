/*
 * Abstract ServiceLocator base; nodes receive it as their constructor context.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes

abstract class WorkflowContextBase : ServiceLocator
