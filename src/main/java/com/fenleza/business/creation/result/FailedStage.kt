/*
 * Names the generation step at which a creation failure happened.
 */
package com.fenleza.business.creation.result

enum class FailedStage {
    Other,
    GenerateMore,
    Generate,
}
