/*
 * Collects the publish module's layout, plural, string, view and style ids into nested objects, so
 * its code uses one fixed set of names for them. Each member is a @JvmField val, which Java reads
 * as a static field of the nested class. Strings are split between PublishStrings and Strings, and
 * one view id, close_button, is reachable under two names.
 */
package com.fenleza.business.creation.publish

/**
 * The module's resource ids under the names its code uses: each member is the id that aapt2 gives
 * the resource of the same name in snake case (`closeButton` is `R.id.close_button`).
 */
object PublishResources {
    object Layouts {
        @JvmField val QUERY_TOPIC = R.layout.query_topic
        @JvmField val dialog_ref_declare_first = R.layout.dialog_ref_declare_first
        @JvmField val fragment_topic_query = R.layout.fragment_topic_query
        @JvmField val publish_multiple_add_item = R.layout.publish_multiple_add_item
        @JvmField val publish_multiple_content_item = R.layout.publish_multiple_content_item
        @JvmField val refDeclareSecondDialog = R.layout.ref_declare_second_dialog
    }
    /**
     * A plurals id: read it with getQuantityString, passing the count once to choose the form and
     * again as a format argument when the text shows the number; in English, counts 1 and 5 pick
     * different forms.
     */
    object Plurals {
        @JvmField val ARTWORK_COUNT = R.plurals.artwork_count
    }
    /**
     * Two string ids kept apart from Strings below; both groups hold R.string ids and are read the
     * same way.
     */
    object PublishStrings {
        @JvmField val artworkSceneText = R.string.artwork_scene_text
        @JvmField val publishSceneText = R.string.publish_scene_text
    }
    object PublishViewIds {
        @JvmField val publish_multiple_content_list = R.id.publish_multiple_content_list
        @JvmField val TOPIC_DESCRIPTION = R.id.topic_description
        @JvmField val TOPIC_TITLE = R.id.topic_title
        @JvmField val bottom_sheet_container = R.id.bottom_sheet_container
        /**
         * closeButton and close_button both hold R.id.close_button, so either name finds the same
         * view.
         */
        @JvmField val closeButton = R.id.close_button
        @JvmField val close_button = R.id.close_button
        @JvmField val confirmText = R.id.confirm_text
        /**
         * Shares its resource name with the sheet container of Material Components' bottom sheet
         * dialog, and within one app ids of one name share one value, so this id also finds that
         * container.
         */
        @JvmField val design_bottom_sheet = R.id.design_bottom_sheet
        @JvmField val dialogContainer = R.id.dialog_container
        @JvmField val multi_item_duration_text = R.id.multi_item_duration_text
        @JvmField val multi_item_video_duration_bg = R.id.multi_item_video_duration_bg
        @JvmField val publish_alter_button = R.id.publish_alter_button
        @JvmField val publish_alter_layout = R.id.publish_alter_layout
        @JvmField val publish_blur_view = R.id.publish_blur_view
        @JvmField val publish_effect_image = R.id.publish_effect_image
        @JvmField val publish_empty_layout = R.id.publish_empty_layout
        @JvmField val publish_image_bg = R.id.publish_image_bg
        @JvmField val publish_multiple_add_image = R.id.publish_multiple_add_image
        @JvmField val publish_multiple_content_item_image = R.id.publish_multiple_content_item_image
        @JvmField val ref_declare_close_btn = R.id.ref_declare_close_btn
        @JvmField val ref_declare_empty_btn = R.id.ref_declare_empty_btn
        @JvmField val ref_declare_image = R.id.ref_declare_image
        @JvmField val ref_declare_other_btn = R.id.ref_declare_other_btn
        @JvmField val ref_declare_own_btn = R.id.ref_declare_own_btn
        @JvmField val referenceEditText = R.id.reference_edit_text
        @JvmField val single_duration_text = R.id.single_duration_text
        @JvmField val single_video_duration_bg = R.id.single_video_duration_bg
        @JvmField val src_work_preview = R.id.src_work_preview
        @JvmField val topic_input = R.id.topic_input
        @JvmField val topic_input_container = R.id.topic_input_container
        @JvmField val topic_input_count = R.id.topic_input_count
        @JvmField val topic_list = R.id.topic_list
        @JvmField val topic_list_container = R.id.topic_list_container
    }
    object Strings {
        @JvmField val ref_declare_other_selected = R.string.ref_declare_other_selected
        @JvmField val ref_declare_own_already_selected = R.string.ref_declare_own_already_selected
        @JvmField val ref_declare_own_selected = R.string.ref_declare_own_selected
    }
    /**
     * A style id, passed where a style or theme resource is expected, such as a dialog's theme
     * argument.
     */
    object Styles {
        @JvmField val TopicQueryDialog = R.style.TopicQueryDialog
    }
}
