package com.fenleza.business.prompt.prompt_impl.theme

/**
 * A recommended prompt word of a scene, as offered in the prompt input's word list.
 */
data class PromptWord(val text: String)
