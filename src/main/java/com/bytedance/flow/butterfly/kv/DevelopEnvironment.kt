/*
 * Selects the repository name prefix used by KevaPreferences.
 */
package com.bytedance.flow.butterfly.kv

/**
 * 用于设置当前包使用哪个环境
 */
enum class DevelopEnvironment {
    BOE, PPE, ONLINE
}
