/*
 * Collects the edit module's drawable, layout, string and view ids into nested objects, so its
 * code uses one fixed set of names for them. Each member is a @JvmField val, which Java reads as a
 * static field of the nested class. Some names recur across groups as different resource kinds,
 * and one view id is reachable under two names.
 */
package com.fenleza.business.creation.edition

/**
 * The module's resource ids under the names its code uses: each member is the id that aapt2 gives
 * the resource of the same name in snake case (`closeButton` is `R.id.close_button`).
 */
object EditionResources {
    /**
     * The same seven names appear in StringIds, one drawable and one string per name; they are
     * different resource kinds, so a drawable id must not be passed where a string id is read.
     */
    object DrawableIds {
        @JvmField val aiAssociation = R.drawable.ai_association
        @JvmField val aiChangeLook = R.drawable.ai_change_look
        @JvmField val aiDressUp = R.drawable.ai_dress_up
        @JvmField val aiFilter = R.drawable.ai_filter
        @JvmField val aiOutPainting = R.drawable.ai_out_painting
        @JvmField val aiPortrait = R.drawable.ai_portrait
        @JvmField val aiVideo = R.drawable.ai_video
    }
    /**
     * Layout ids, passed where a layout resource is expected, such as an inflater call.
     */
    object LayoutIds {
        @JvmField val EDIT_ACTIVITY = R.layout.edit_activity
        @JvmField val ITEM = R.layout.item
        @JvmField val aiFilterEdit = R.layout.ai_filter_edit
        @JvmField val aiImageChosenDefaultView = R.layout.ai_image_chosen_default_view
        @JvmField val aiImageChosenPreviewView = R.layout.ai_image_chosen_preview_view
        @JvmField val creative_canvas_v2 = R.layout.creative_canvas_v2
        @JvmField val dialogLayout = R.layout.dialog_layout
        @JvmField val dialog_edit_more = R.layout.dialog_edit_more
        @JvmField val editMoreFeatureItem = R.layout.edit_more_feature_item
        @JvmField val fragmentAiModifierEdit = R.layout.fragment_ai_modifier_edit
    }
    /**
     * String ids, not text: getString, or setText with the id, turns each into text for the
     * configuration current at that lookup.
     */
    object StringIds {
        @JvmField val aiAssociation = R.string.ai_association
        @JvmField val aiChangeLook = R.string.ai_change_look
        @JvmField val aiDressUp = R.string.ai_dress_up
        @JvmField val aiFilter = R.string.ai_filter
        @JvmField val aiFilterTitle = R.string.ai_filter_title
        @JvmField val aiOutPainting = R.string.ai_out_painting
        @JvmField val aiPortrait = R.string.ai_portrait
        @JvmField val aiVideo = R.string.ai_video
        @JvmField val ai_association_hint = R.string.ai_association_hint
        @JvmField val ai_association_subtitle = R.string.ai_association_subtitle
        @JvmField val ai_association_title = R.string.ai_association_title
        @JvmField val common_error_tip = R.string.common_error_tip
        @JvmField val editButton = R.string.edit_button
        @JvmField val editHint = R.string.edit_hint
        @JvmField val editTitle = R.string.edit_title
        @JvmField val modifierTitle = R.string.modifier_title
        @JvmField val no_face_detected = R.string.no_face_detected
    }
    /**
     * View ids for findViewById; each reads a generated R.id field, so removing an id from every
     * layout breaks the build here rather than at runtime.
     */
    object ViewIds {
        @JvmField val FRAGMENT_CONTAINER = R.id.fragment_container
        @JvmField val ICON = R.id.icon
        @JvmField val ICON_FRAME = R.id.icon_frame
        @JvmField val ITEM_ROOT = R.id.item_root
        @JvmField val LOADING_CONTAINER = R.id.loading_container
        @JvmField val LOADING_ICON = R.id.loading_icon
        @JvmField val SELECTED_MASK = R.id.selected_mask
        /**
         * TITLE and titleText are different ids, title and title_text, so they find different
         * views.
         */
        @JvmField val TITLE = R.id.title
        @JvmField val backButton = R.id.back_button
        @JvmField val cardImage = R.id.card_image
        @JvmField val cardLayout = R.id.card_layout
        @JvmField val chosenDefaultView = R.id.chosen_default_view
        @JvmField val chosenPreviewView = R.id.chosen_preview_view
        @JvmField val cl_content = R.id.cl_content
        @JvmField val cl_root = R.id.cl_root
        /**
         * closeButton and iv_close are separate ids, close_button and iv_close; each finds a view
         * only in a layout that declares that id.
         */
        @JvmField val closeButton = R.id.close_button
        @JvmField val collapsedGroup = R.id.collapsed_group
        @JvmField val contentLayout = R.id.content_layout
        @JvmField val defaultImageContainer = R.id.default_image_container
        @JvmField val delete_icon = R.id.delete_icon
        @JvmField val descImage = R.id.desc_image
        /**
         * designBottomSheet and design_bottom_sheet below both hold R.id.design_bottom_sheet, so
         * either name finds the same view and code comparing ids treats them as equal.
         */
        @JvmField val designBottomSheet = R.id.design_bottom_sheet
        @JvmField val design_bottom_sheet = R.id.design_bottom_sheet
        @JvmField val expandedGroup = R.id.expanded_group
        @JvmField val featureIcon = R.id.feature_icon
        @JvmField val featureTitle = R.id.feature_title
        @JvmField val feature_list = R.id.feature_list
        @JvmField val filterChosen = R.id.filter_chosen
        @JvmField val filterContainer = R.id.filter_container
        @JvmField val filterRecyclerView = R.id.filter_recycler_view
        @JvmField val genButton = R.id.gen_button
        @JvmField val genButtonContainer = R.id.gen_button_container
        @JvmField val imageChosenContainer = R.id.image_chosen_container
        @JvmField val imageOverlay = R.id.image_overlay
        @JvmField val image_background = R.id.image_background
        @JvmField val image_placeholder = R.id.image_placeholder
        @JvmField val image_view = R.id.image_view
        @JvmField val inputContainer = R.id.input_container
        @JvmField val inputEdit = R.id.input_edit
        @JvmField val iv_close = R.id.iv_close
        @JvmField val loading_view = R.id.loading_view
        @JvmField val previewContainer = R.id.preview_container
        @JvmField val previewImage = R.id.preview_image
        @JvmField val primaryContainer = R.id.primary_container
        @JvmField val promptDisplayContainer = R.id.prompt_display_container
        @JvmField val promptEditContainer = R.id.prompt_edit_container
        @JvmField val promptEditEntry = R.id.prompt_edit_entry
        @JvmField val promptEditLayout = R.id.prompt_edit_layout
        @JvmField val promptEditText = R.id.prompt_edit_text
        @JvmField val ratio_frame_layout = R.id.ratio_frame_layout
        @JvmField val roundedImage = R.id.rounded_image
        @JvmField val secondaryContainer = R.id.secondary_container
        @JvmField val tipView = R.id.tip_view
        @JvmField val titleBar = R.id.title_bar
        @JvmField val titleText = R.id.title_text
        @JvmField val topBar = R.id.top_bar
        @JvmField val topContainer = R.id.top_container
        @JvmField val video1Message = R.id.video1_message
        @JvmField val video1Title = R.id.video1_title
        @JvmField val video2Message = R.id.video2_message
        @JvmField val video2Title = R.id.video2_title
        @JvmField val video2Toast = R.id.video2_toast
        @JvmField val videoV1Button = R.id.video_v1_button
        @JvmField val videoV2Button = R.id.video_v2_button
    }
}
