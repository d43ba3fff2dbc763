/*
 * Creation entry points, each carrying a string id equal to its lowercased constant name, such as
 * AI_FILTER with ai_filter.
 */
package com.bytedance.flow.butterfly.creation.entity

enum class CreationEntranceType(val id: String) {
    DIGITAL_AVATAR("digital_avatar"),

    /**AI服饰*/
    AI_DRESS_UP("ai_dress_up"),

    /**AI滤镜*/
    AI_FILTER("ai_filter"),

    /**AI改图*/
    AI_PIC_MODIFIER("ai_pic_modifier"),

    /**AI扩图*/
    AI_OUTPAINTING("ai_outpainting"),

    /**AI画画*/
    AI_PAINTING("ai_painting"),

    /**AI合影*/
    AI_GROUP_PHOTO("ai_group_photo")
}
