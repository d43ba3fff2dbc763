/*
 * Collects the dress-up module's drawable, color, view and layout ids into nested objects, so the
 * module's code uses one fixed set of names for them. Each member is a @JvmField val, which Java
 * reads as a static field of the nested class; two groups hold drawables, and the view ids are
 * split between DressUpViewIds and ViewIds.
 */
package com.fenleza.business.creation.dressup

/**
 * The module's resource ids under the names its code uses: each member is the id that aapt2 gives
 * the resource of the same name in snake case (`closeButton` is `R.id.close_button`).
 */
object DressUpConstants {
    /**
     * Holds one drawable id; DressUpDrawableIds below holds another, and both groups are read the
     * same way.
     */
    object Drawables {
        @JvmField val dressing_placeholder = R.drawable.dressing_placeholder
    }
    /**
     * A color resource id, not a color: it must go through a Context lookup such as getColor
     * first, since the id passed where a color int is expected paints an arbitrary color.
     */
    object DressUpColorIds {
        @JvmField val templateImagePlaceholder = R.color.template_image_placeholder
    }
    object DressUpDrawableIds {
        @JvmField val templateImageBackground = R.drawable.template_image_background
    }
    object DressUpViewIds {
        @JvmField val CLOSE_BUTTON = R.id.close_button
        @JvmField val DETAIL_IMAGE_VIEW = R.id.detail_image_view
        @JvmField val STATUS_BAR_GUIDELINE = R.id.status_bar_guideline
        @JvmField val allTemplatesButton = R.id.all_templates_button
        @JvmField val anchorGuideline = R.id.anchor_guideline
        @JvmField val anchorView = R.id.anchor_view
        @JvmField val backButton = R.id.back_button
        @JvmField val contentContainer = R.id.content_container
        @JvmField val design_bottom_sheet = R.id.design_bottom_sheet
        @JvmField val firstTemplateImage = R.id.first_template_image
        @JvmField val iv_close = R.id.iv_close
        @JvmField val recentMark = R.id.recent_mark
        @JvmField val recycler_view = R.id.recycler_view
        @JvmField val refresh_layout = R.id.refresh_layout
        @JvmField val root_layout = R.id.root_layout
        @JvmField val secondTemplateImage = R.id.second_template_image
        @JvmField val templateDressingTag = R.id.template_dressing_tag
        @JvmField val thirdTemplateImage = R.id.third_template_image
        @JvmField val topGuideline = R.id.top_guideline
        @JvmField val tv_title = R.id.tv_title
    }
    object ViewIds {
        @JvmField val dressing_container = R.id.dressing_container
        @JvmField val dressing_cover = R.id.dressing_cover
        @JvmField val dressing_list = R.id.dressing_list
        @JvmField val load_more_layout = R.id.load_more_layout
        @JvmField val template_title = R.id.template_title
        @JvmField val used_blur_view = R.id.used_blur_view
    }
    /**
     * Every member is an R.layout id, so each goes where a layout resource is expected.
     */
    object ViewTypes {
        @JvmField val DRESS_UP_PREVIEW = R.layout.dress_up_preview
        @JvmField val dialog_dress_up_template_detail = R.layout.dialog_dress_up_template_detail
        @JvmField val dressUpActivity = R.layout.dress_up_activity
        @JvmField val item_ref_dressing_big = R.layout.item_ref_dressing_big
        @JvmField val item_ref_dressing_small = R.layout.item_ref_dressing_small
        @JvmField val item_ref_dressing_template = R.layout.item_ref_dressing_template
        @JvmField val recentMarkLayout = R.layout.recent_mark_layout
    }
}
