/*
 * Wraps the model's processInputString as a suspend (String) -> String, passing the prompt
 * straight in and returning its result.
 */
package com.fenleza.business.facescan.viewmodel.impl.comfy

internal class ProcessInputStringSuspend(
    private val model: ComfyAlgorithmViewModel,
) : suspend (String) -> String {
    override suspend fun invoke(prompt: String): String = model.processInputString(prompt)
}
