/*
 * Two-valued proxy stage, Silent or Active, carrying no further data.
 */
package com.bytedance.assem.arch.reused

enum class ProxyStage {
    Silent, Active
}
