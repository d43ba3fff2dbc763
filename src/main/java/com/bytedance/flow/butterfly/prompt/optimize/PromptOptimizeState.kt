package com.bytedance.flow.butterfly.prompt.optimize

import com.bytedance.assem.arch.viewModel.State

/**
 * The prompt optimize widget's state: its title, the suggested prompts, and the flag the new
 * suggestions are marked with (isWhite).
 */
data class PromptOptimizeState(
    val titleState: PromptOptimizeTitleState = PromptOptimizeTitleState.INIT,
    val items: List<PromptOptimizeItem> = emptyList(),
    val flag: Boolean = false,
) : State
