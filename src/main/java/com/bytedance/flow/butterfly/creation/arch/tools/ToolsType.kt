/*
 * Lists two creation tools: AI group photo and AI filter.
 */
package com.bytedance.flow.butterfly.creation.arch.tools

enum class ToolsType {
    AI_GROUP_PHOTO,
    AI_FILTER,
}
