/*
 * Enumerates two reference image tool kinds as plain constants without data.
 */
package com.fenleza.business.prompt.prompt_impl.widget

enum class ReferImageTools {
    AI_GROUP_PHOTO,
    AI_PORTRAIT,
}
