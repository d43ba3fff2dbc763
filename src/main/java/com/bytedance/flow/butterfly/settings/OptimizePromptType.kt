/*
 * Names five creation page types, each carrying a fixed string id.
 */
package com.bytedance.flow.butterfly.settings

enum class OptimizePromptType(val id: String) {
    Avatar("creation_page_type_digital_avatar"),
    ChangeImg("creation_page_type_change_image"),
    DressUp("creation_page_type_change_clothes"),
    AIPaint("creation_page_type_painting"),
    OutPainting("creation_page_type_outpainting");
}
