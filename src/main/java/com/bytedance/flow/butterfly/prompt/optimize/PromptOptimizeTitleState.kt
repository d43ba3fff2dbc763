/*
 * Enumerates title states for prompt optimization, covering progress and prompt-quality verdicts.
 */
package com.bytedance.flow.butterfly.prompt.optimize

enum class PromptOptimizeTitleState {
    INIT,
    LOADING,
    FAIL,
    CHANGING,
    NeedExpand,
    NeedCompress,
    NeedOptimize,
    Perfect
}
