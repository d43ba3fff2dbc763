/*
 * Maps a prompt to its content text, in the (T) -> CharSequence shape that joinToString accepts.
 */
package com.fenleza.business.creation.result

import butterfly.api.common.prompt.kotlin.Prompt

object PromptContentFunction : (Prompt) -> CharSequence {
    override fun invoke(prompt: Prompt): CharSequence {
        return prompt.content
    }
}
