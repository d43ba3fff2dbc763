package com.fenleza.business.prompt.prompt_impl

/**
 * The module's resource ids under the names its code uses: each member is the id that aapt2 gives the
 * resource of the same name in snake case (`phoneInput` is `R.id.phone_input`).
 */
object PromptResources {
    object ColorAttr {
        @JvmField val optionTextColor = R.attr.option_text_color
    }
    object ColorRes {
        @JvmField val loading_tint_disabled = R.color.loading_tint_disabled
        @JvmField val loading_tint_enabled = R.color.loading_tint_enabled
    }
    object Drawable2 {
        @JvmField val cornerExpanded = R.drawable.corner_expanded
        @JvmField val cornerNormal = R.drawable.corner_normal
        @JvmField val follow_more_friend_icon = R.drawable.follow_more_friend_icon
        @JvmField val ic_select_all_checked = R.drawable.ic_select_all_checked
        @JvmField val ic_select_all_unchecked = R.drawable.ic_select_all_unchecked
        @JvmField val invite_friend_follow_you_icon = R.drawable.invite_friend_follow_you_icon
    }
    object Id {
        @JvmField val action = R.id.action
        @JvmField val action_view = R.id.action_view
        @JvmField val artwork_info_container = R.id.artwork_info_container
        @JvmField val artwork_info_count_text = R.id.artwork_info_count_text
        @JvmField val artwork_info_layout = R.id.artwork_info_layout
        @JvmField val artwork_info_ref_icon = R.id.artwork_info_ref_icon
        @JvmField val artwork_info_title = R.id.artwork_info_title
        @JvmField val artwork_info_user_avatar = R.id.artwork_info_user_avatar
        @JvmField val artwork_info_user_container = R.id.artwork_info_user_container
        @JvmField val artwork_info_user_name = R.id.artwork_info_user_name
        @JvmField val au = R.id.au
        @JvmField val avatar = R.id.avatar
        @JvmField val avatarImage = R.id.avatar_image
        @JvmField val avatar_container = R.id.avatar_container
        @JvmField val back_btn = R.id.back_btn
        @JvmField val back_button = R.id.back_button
        @JvmField val bottomSheet = com.google.android.material.R.id.design_bottom_sheet
        @JvmField val bottomView = R.id.bottom_view
        @JvmField val bottom_bar = R.id.bottom_bar
        @JvmField val closeButton = R.id.close_button
        @JvmField val close_btn = R.id.close_btn
        @JvmField val confirmButton = R.id.confirm_button
        @JvmField val confirm_button = R.id.confirm_button
        @JvmField val container_layout = R.id.container_layout
        @JvmField val contentList = R.id.content_list
        @JvmField val design_bottom_sheet = R.id.design_bottom_sheet
        @JvmField val dressing_image_divider = R.id.dressing_image_divider
        @JvmField val dressing_image_frame = R.id.dressing_image_frame
        @JvmField val dressing_image_label = R.id.dressing_image_label
        @JvmField val dressing_image_view = R.id.dressing_image_view
        @JvmField val editText = R.id.edit_text
        @JvmField val follow_more_friend_icon = R.id.follow_more_friend_icon
        @JvmField val follow_more_friend_text = R.id.follow_more_friend_text
        @JvmField val generate_btn = R.id.generate_btn
        @JvmField val generate_btn_layout = R.id.generate_btn_layout
        @JvmField val image_container = R.id.image_container
        @JvmField val image_frame = R.id.image_frame
        @JvmField val image_view = R.id.image_view
        @JvmField val invite_friend_icon = R.id.invite_friend_icon
        @JvmField val invite_friend_text = R.id.invite_friend_text
        @JvmField val multi_avatar_divider = R.id.multi_avatar_divider
        @JvmField val name = R.id.name
        @JvmField val option_layout = R.id.option_layout
        @JvmField val promptOptimizeSlot = R.id.prompt_optimize_slot
        @JvmField val prompt_edit_close_bt = R.id.prompt_edit_close_bt
        @JvmField val prompt_edit_confirm_bt_text = R.id.prompt_edit_confirm_bt_text
        @JvmField val prompt_edit_text = R.id.prompt_edit_text
        @JvmField val recommendWordList = R.id.recommend_word_list
        @JvmField val recommend_word_widget = R.id.recommend_word_widget
        @JvmField val ref_image_container = R.id.ref_image_container
        @JvmField val ref_image_divider = R.id.ref_image_divider
        @JvmField val ref_image_frame = R.id.ref_image_frame
        @JvmField val ref_image_info_container = R.id.ref_image_info_container
        @JvmField val ref_image_label = R.id.ref_image_label
        @JvmField val ref_image_view = R.id.ref_image_view
        @JvmField val refer_img_detail_option_refer_container = R.id.refer_img_detail_option_refer_container
        @JvmField val refer_img_detail_option_refer_select = R.id.refer_img_detail_option_refer_select
        @JvmField val refer_img_detail_option_refer_selected = R.id.refer_img_detail_option_refer_selected
        @JvmField val refer_img_detail_option_refer_text = R.id.refer_img_detail_option_refer_text
        @JvmField val refer_img_detail_option_same_container = R.id.refer_img_detail_option_same_container
        @JvmField val refer_img_detail_option_same_select = R.id.refer_img_detail_option_same_select
        @JvmField val refer_img_detail_option_same_selected = R.id.refer_img_detail_option_same_selected
        @JvmField val refer_img_detail_option_same_text = R.id.refer_img_detail_option_same_text
        @JvmField val refreshIcon = R.id.refresh_icon
        @JvmField val select_all_button = R.id.select_all_button
        @JvmField val status_bar_placeholder = R.id.status_bar_placeholder
        @JvmField val theme_and_ref_img_widget = R.id.theme_and_ref_img_widget
        @JvmField val title = R.id.title
        @JvmField val titleText = R.id.title_text
        @JvmField val title_text = R.id.title_text
    }
    object LayoutRes {
        @JvmField val activity_ai_painting = R.layout.activity_ai_painting
        @JvmField val activity_refer_img_adjust_v2 = R.layout.activity_refer_img_adjust_v2
        @JvmField val cell_follow_more_friend = R.layout.cell_follow_more_friend
        @JvmField val dialog_prompt_edit = R.layout.dialog_prompt_edit
        @JvmField val inviteFriendDialog = R.layout.invite_friend_dialog
        @JvmField val inviteFriendUser = R.layout.invite_friend_user
        @JvmField val invite_friend_follow_you_cell = R.layout.invite_friend_follow_you_cell
        @JvmField val promptRecommendWordWidget = R.layout.prompt_recommend_word_widget
        @JvmField val simpleEditDialog = R.layout.simple_edit_dialog
    }
    object StringRes {
        @JvmField val artwork_info_do_same_count = R.string.artwork_info_do_same_count
        @JvmField val artwork_info_group_photo = R.string.artwork_info_group_photo
        @JvmField val artwork_info_group_photo_prompt = R.string.artwork_info_group_photo_prompt
        @JvmField val artwork_info_group_photo_reference = R.string.artwork_info_group_photo_reference
        @JvmField val artwork_info_group_photo_with_other = R.string.artwork_info_group_photo_with_other
        @JvmField val artwork_info_original = R.string.artwork_info_original
        @JvmField val follow_more_friend_text = R.string.follow_more_friend_text
        @JvmField val invite = R.string.invite
        @JvmField val inviteFriendTitleCreate = R.string.invite_friend_title_create
        @JvmField val inviteFriendTitleOther = R.string.invite_friend_title_other
        @JvmField val invite_friend_follow_you_title = R.string.invite_friend_follow_you_title
        @JvmField val prompt_edit_confirm_generate = R.string.prompt_edit_confirm_generate
        @JvmField val prompt_edit_confirm_similar = R.string.prompt_edit_confirm_similar
        @JvmField val prompt_edit_hint = R.string.prompt_edit_hint
        @JvmField val prompt_edit_hint_group_photo = R.string.prompt_edit_hint_group_photo
        @JvmField val prompt_edit_hint_portrait = R.string.prompt_edit_hint_portrait
        @JvmField val ref_degree_hint = R.string.ref_degree_hint
        @JvmField val ref_image_hint = R.string.ref_image_hint
        @JvmField val ref_image_label_group_with_other = R.string.ref_image_label_group_with_other
        @JvmField val ref_image_label_portrait = R.string.ref_image_label_portrait
        @JvmField val ref_image_label_reference = R.string.ref_image_label_reference
        @JvmField val ref_image_upload_failed = R.string.ref_image_upload_failed
        @JvmField val ref_source_default = R.string.ref_source_default
        @JvmField val ref_source_user = R.string.ref_source_user
        @JvmField val sameCreate = R.string.same_create
    }
    object Theme {
        @JvmField val dialog = R.style.dialog
        @JvmField val windowAnimations = R.style.window_animations
    }
    object TransitionAnim {
        @JvmField val slide_in_bottom = R.anim.slide_in_bottom
        @JvmField val slide_out_bottom = R.anim.slide_out_bottom
    }
    object UiStringRes {
        @JvmField val avatar_creating_tip = R.string.avatar_creating_tip
    }
    object id {
        @JvmField val inner_ref_img_user_avatar = R.id.inner_ref_img_user_avatar
        @JvmField val inner_ref_img_user_container = R.id.inner_ref_img_user_container
        @JvmField val inner_ref_img_user_name = R.id.inner_ref_img_user_name
        @JvmField val ref_img_desc = R.id.ref_img_desc
        @JvmField val ref_img_source = R.id.ref_img_source
        @JvmField val ref_item_entry = R.id.ref_item_entry
    }
    object layout {
        @JvmField val ref_image_info_container = R.layout.ref_image_info_container
    }
    object string {
        @JvmField val ref_img_desc_default = R.string.ref_img_desc_default
        @JvmField val ref_img_desc_other = R.string.ref_img_desc_other
        @JvmField val ref_img_desc_user = R.string.ref_img_desc_user
        @JvmField val ref_img_source_default = R.string.ref_img_source_default
        @JvmField val ref_img_source_user = R.string.ref_img_source_user
    }
}
