package com.bytedance.flow.butterfly.richtext.creators

import butterfly.api.aigc.creation.kotlin.CoCreator

/** How a co-creator's name is shown in text: the nickname, or nothing when there is none. */
object CreatorNames {
    fun formatNickname(coCreator: CoCreator?): String = coCreator?.nickname.orEmpty()
}
