package com.bytedance.assem.arch.viewModel

/**
 * The immutable state an [AssemViewModel] holds; each change is a new copy made by a reducer.
 */
interface State
