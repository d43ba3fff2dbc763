/*
 * Returns the gender text, or the literal "null" when either the result or its gender is missing.
 */
package com.fenleza.business.creation.edition.v3.base.image.viewmodel

fun describeGender(detectResult: AIImageDetectResult?): String {
    return detectResult?.gender ?: "null"
}
