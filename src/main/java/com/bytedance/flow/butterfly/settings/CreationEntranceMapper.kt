/*
 * Maps a prompt-type id string to a creation entrance type by comparing it with the id of each
 * known OptimizePromptType entry.
 */
package com.bytedance.flow.butterfly.settings

import com.bytedance.flow.butterfly.creation.entity.CreationEntranceType

fun toEntranceType(json: String?): CreationEntranceType? {
    return mapPromptType(json)
}

private fun mapPromptType(json: String?): CreationEntranceType? {
    // Branches are tested top to bottom by equality, so if two ids were equal the earlier branch
    // would win; any value that matches no id reaches else and yields null.
    return when (json) {
        OptimizePromptType.Avatar.id -> {
            CreationEntranceType.DIGITAL_AVATAR
        }

        OptimizePromptType.ChangeImg.id -> {
            CreationEntranceType.AI_PIC_MODIFIER
        }

        OptimizePromptType.DressUp.id -> {
            CreationEntranceType.AI_DRESS_UP
        }

        OptimizePromptType.AIPaint.id -> {
            CreationEntranceType.AI_PAINTING
        }

        OptimizePromptType.OutPainting.id -> {
            CreationEntranceType.AI_OUTPAINTING
        }

        else -> {
            null
        }
    }
}
