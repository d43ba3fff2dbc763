/*
 * Collects the album module's layout, view, drawable and string ids into nested objects grouped by
 * resource kind, so the rest of the module refers to them by one fixed set of names. Each member
 * is a @JvmField val, which Java code reads as a plain static field of the nested object's class
 * instead of through a getter on INSTANCE. Nothing here holds state, and every value is fixed once
 * the R class is built.
 */
package com.fenleza.business.creation.album.impl

/**
 * The module's resource ids under the names its code uses: each member is the id that aapt2 gives
 * the resource of the same name in snake case (`closeButton` is `R.id.close_button`).
 */
object AlbumConstants {
    /**
     * Every member here is an R.layout id, not a view id, so each goes where a layout resource is
     * expected, such as an inflater call; LayoutIds below holds two more layout ids.
     */
    object AlbumCellTypes {
        @JvmField val CREATION_TAB_ITEM = R.layout.creation_tab_item
        @JvmField val TAB_LAYOUT = R.layout.tab_layout
        @JvmField val albumHeaderTextLayout = R.layout.album_header_text_layout
        @JvmField val album_image_item = R.layout.album_image_item
        @JvmField val fragment_album = R.layout.fragment_album
        @JvmField val fragment_choose_album = R.layout.fragment_choose_album
        @JvmField val item_album_classes = R.layout.item_album_classes
    }
    /**
     * View ids only, for findViewById in the module's layouts; each reads a generated R.id field,
     * so removing or renaming that id in the XML fails the build here instead of failing at
     * runtime.
     */
    object AlbumResIds {
        @JvmField val ALL_TAB_TEXT = R.id.all_tab_text
        // the folder picker's arrow, which the toolbar looks up as album_tab_arrow
        @JvmField val ARROW = R.id.album_tab_arrow
        @JvmField val FACE_TAB_TEXT = R.id.face_tab_text
        @JvmField val INDICATOR = R.id.indicator
        @JvmField val TITLE = R.id.title
        @JvmField val album_classes_card = R.id.album_classes_card
        @JvmField val album_classes_layout = R.id.album_classes_layout
        @JvmField val album_classes_list = R.id.album_classes_list
        @JvmField val album_container = R.id.album_container
        @JvmField val album_count = R.id.album_count
        @JvmField val album_cover = R.id.album_cover
        @JvmField val album_header_desc_textview = R.id.album_header_desc_textview
        @JvmField val album_header_title_textview1 = R.id.album_header_title_textview1
        @JvmField val album_image = R.id.album_image
        @JvmField val album_image_container = R.id.album_image_container
        @JvmField val album_name = R.id.album_name
        @JvmField val album_root_layout = R.id.album_root_layout
        @JvmField val app_bar_layout = R.id.app_bar_layout
        @JvmField val back_button = R.id.back_button
        @JvmField val cannot_choose_mask = R.id.cannot_choose_mask
        @JvmField val choose_album_container = R.id.choose_album_container
        @JvmField val collapsing_toolbar_layout = R.id.collapsing_toolbar_layout
        @JvmField val content_list_container = R.id.content_list_container
        /**
         * Material Components' bottom sheet dialog gives its sheet container this same resource
         * name, and within one app ids of one name share one value, so this id also finds that
         * container.
         */
        @JvmField val design_bottom_sheet = R.id.design_bottom_sheet
        @JvmField val multiple_select_container = R.id.multiple_select_container
        @JvmField val select_container = R.id.select_container
        @JvmField val select_container_tv = R.id.select_container_tv
        @JvmField val title_text = R.id.title_text
        @JvmField val top_scroll_title = R.id.top_scroll_title
    }
    /**
     * Drawable ids, resolved against a Context when set on a view; all groups hold plain ints, so
     * passing a layout or view id where a drawable is expected still compiles but loads the wrong
     * resource or throws.
     */
    object DrawableIds {
        @JvmField val EMPTY_ICON = R.drawable.empty_icon
        @JvmField val TAB_BACKGROUND = R.drawable.tab_background
        @JvmField val ic_album_take_photo = R.drawable.ic_album_take_photo
        @JvmField val ic_dress_up_prompt = R.drawable.ic_dress_up_prompt
    }
    object LayoutIds {
        @JvmField val IMAGE_LAYOUT = R.layout.image_layout
        @JvmField val TEXT_LAYOUT = R.layout.text_layout
    }
    /**
     * String ids, not text: each must go through a resource lookup, such as getString or setText
     * with the id, and yields the text for the configuration current at that lookup, so a locale
     * change needs a fresh lookup.
     */
    object StringIds {
        @JvmField val RECENT_RECORD_BTN = R.string.recent_record_btn
        @JvmField val albumHeaderText = R.string.album_header_text
        @JvmField val album_action_take_photo = R.string.album_action_take_photo
        @JvmField val album_title_choose_photo = R.string.album_title_choose_photo
        @JvmField val cameraPermissionDeniedTitle = R.string.camera_permission_denied_title
        @JvmField val cameraPermissionMessage = R.string.camera_permission_message
        @JvmField val cameraPermissionTitle = R.string.camera_permission_title
        @JvmField val dress_up_action_prompt = R.string.dress_up_action_prompt
        @JvmField val dress_up_choose_dress_clothes = R.string.dress_up_choose_dress_clothes
        @JvmField val dress_up_main_image_album_desc = R.string.dress_up_main_image_album_desc
        @JvmField val dress_up_main_image_album_title = R.string.dress_up_main_image_album_title
        @JvmField val group_photo_refer_album_desc = R.string.group_photo_refer_album_desc
        @JvmField val group_photo_refer_album_title = R.string.group_photo_refer_album_title
        @JvmField val permissionDeniedCancel = R.string.permission_denied_cancel
        @JvmField val permissionGoToSettings = R.string.permission_go_to_settings
        @JvmField val profile_private_title = R.string.profile_private_title
        @JvmField val prompt_refer_img_album_desc = R.string.prompt_refer_img_album_desc
        @JvmField val prompt_refer_img_album_title = R.string.prompt_refer_img_album_title
        @JvmField val publish_art_work = R.string.publish_art_work
        @JvmField val ref_img_source_report_album_tint = R.string.ref_img_source_report_album_tint
        @JvmField val ref_img_source_report_single_tint = R.string.ref_img_source_report_single_tint
        @JvmField val select_share_record_title = R.string.select_share_record_title
    }
}
