/*
 * Maps the home module's resources onto Kotlin names for the tabs, detail, search, share and
 * comment screens, which look them up here instead of through R. The nested objects only roughly
 * follow resource kinds: Attrs holds animations and Colors a theme attribute. Every member is a
 * @JvmField val, so Java reads it as a public static field, and the id is fetched from R when its
 * nested object is first loaded. Many members alias one resource under two or more names, and
 * callers must treat such aliases as one id, since views, drawables and strings compare by that
 * number.
 */
package com.fenleza.business.home

/**
 * The home module's resource ids under the names its code uses: each member is the id that
 * aapt2 gives the resource of the same name in snake case (`tabLayout` is `R.id.tab_layout`).
 */
object HomeResources {
    /** The complaint page's enter and exit animations (home3). */
    object Attrs {
        /**
         * Despite the object's name these are R.anim ids, not theme attributes; they go where an
         * animation resource is expected, such as a fragment transaction's setCustomAnimations or
         * overridePendingTransition.
         */
        @JvmField val enterTransition = R.anim.page_enter
        /**
         * The only member here whose name differs from its resource's: exitTransition reads
         * page_pop_exit.
         */
        @JvmField val exitTransition = R.anim.page_pop_exit
    }
    /**
     * One of three objects of animation ids (Attrs, Anim, AnimIds), each holding different
     * resources, so an animation is found only through the object that declares it.
     */
    object Anim {
        @JvmField val transitionExit = R.anim.transition_exit
    }
    /**
     * Mixes plain R.color ids with one R.attr id; a colour id resolves through
     * ContextCompat.getColor, but the attribute id does not name a colour resource and must be
     * resolved against the current theme, for example with Theme.resolveAttribute.
     */
    object ColorIds {
        // the reference-image complaint (home3): the enabled confirm button's colour is the theme's attribute
        @JvmField val confirm_btn_enabled_color = R.attr.confirm_btn_enable_color
        // the artwork preview's bar (home3)
        @JvmField val nav_background_color = R.color.nav_background_color
        // the reference-image feedback viewer (home3)
        @JvmField val nav_bar_background = R.color.nav_bar_background
        /**
         * Plain colour resources, the same under every theme unless the colour resource itself has
         * qualified variants such as a night one.
         */
        @JvmField val bottomSheetBackground = R.color.bottom_sheet_background
        @JvmField val circleColor = R.color.circle_color
        @JvmField val countTextColor = R.color.count_text_color
    }
    /**
     * Despite the object's name this is an R.attr id, so the colour comes from the current theme;
     * Theme.resolveAttribute returns false when the theme does not set mask_background, and the
     * caller must then choose a colour itself.
     */
    object Colors {
        @JvmField val maskBackground = R.attr.mask_background
    }
    /**
     * Dimension ids; getDimension keeps the fraction, getDimensionPixelSize rounds and
     * getDimensionPixelOffset truncates, so a 10.3dp value at density 3 is 30.9px and gives 30.9,
     * 31 and 30.
     */
    object DimenIds {
        @JvmField val artworkDetailBottomSpacing = R.dimen.artwork_detail_bottom_spacing
        @JvmField val avatarSize = R.dimen.avatar_size
        @JvmField val cellHeightMulti = R.dimen.cell_height_multi
        @JvmField val cellHeightSingle = R.dimen.cell_height_single
        @JvmField val contentInset = R.dimen.content_inset
        @JvmField val minAvatarOffset = R.dimen.min_avatar_offset
        @JvmField val cornerRadius = R.dimen.corner_radius
        @JvmField val countTextSize = R.dimen.count_text_size
        @JvmField val paddingHorizontal = R.dimen.padding_horizontal
        @JvmField val verticalOffset = R.dimen.vertical_offset
        // the follow tab's recommended users row (follow)
        @JvmField val rec_user_header_margin = R.dimen.rec_user_header_margin
    }
    /**
     * Drawable ids for setImageResource or ContextCompat.getDrawable; several resources here
     * appear under two names, and changing the file behind a resource changes what every name that
     * reads it shows.
     */
    object DrawableIds {
        @JvmField val search_history_more_icon = R.drawable.search_history_more_icon
        // the old artwork panel's topic tag icon (home3)
        @JvmField val topicTagStrong = R.drawable.topic_tag_strong
        @JvmField val topicTagWeak = R.drawable.topic_tag_weak
        // the reference-image feedback viewer's close icon (home3)
        @JvmField val ic_nav_close = R.drawable.ic_close
        // the reference-image complaint (home3): the back icon with the complaint form open, and on the reasons
        @JvmField val backIconSingleEntry = R.drawable.nav_back
        /**
         * Reads R.drawable.close, a separate resource from backIconSingleEntry's nav_back, so the
         * two back icons are two different drawables.
         */
        @JvmField val backIconDefault = R.drawable.close
        /**
         * Checked and unchecked are two separate drawables, one per state, so showing a state
         * means setting the matching id.
         */
        @JvmField val ic_checkbox_checked = R.drawable.ic_checkbox_checked
        @JvmField val ic_checkbox_unchecked = R.drawable.ic_checkbox_unchecked
        // the old comment panel's card (home3)
        @JvmField val E = R.drawable.comment_panel_background
        /**
         * Three region images; regionImageDefault is the only one whose name ties it to no
         * particular region.
         */
        @JvmField val regionImageDefault = R.drawable.region_image_default
        @JvmField val regionImageTaiwan = R.drawable.region_image_taiwan
        @JvmField val regionImageUs = R.drawable.region_image_us
        @JvmField val ic_artwork_liked = R.drawable.ic_artwork_liked
        @JvmField val ic_artwork_unliked = R.drawable.ic_artwork_unliked
        @JvmField val ic_group_create_highlight = R.drawable.ic_group_create_highlight
        @JvmField val ic_group_create_normal = R.drawable.ic_group_create_normal
        /**
         * Named in constant style but, like every member here, a val read from R when the object
         * loads rather than a const.
         */
        @JvmField val BUTTON_ICON = R.drawable.button_icon
        /**
         * ic_creation_failed and ic_creation_succeed are drawables, separate from the
         * tab_creation_failed and tab_creation_succeed view ids in ViewIds that share the wording.
         */
        @JvmField val ic_creation_failed = R.drawable.ic_creation_failed
        @JvmField val ic_creation_succeed = R.drawable.ic_creation_succeed
        /**
         * The six ic_tool_* members and the six icPainting to icGroupPhoto members below read the
         * same six drawables, one resource under two names each.
         */
        @JvmField val ic_tool_dress_up = R.drawable.ic_tool_dress_up
        @JvmField val ic_tool_filter = R.drawable.ic_tool_filter
        @JvmField val ic_tool_group_photo = R.drawable.ic_tool_group_photo
        @JvmField val ic_tool_outpainting = R.drawable.ic_tool_outpainting
        @JvmField val ic_tool_painting = R.drawable.ic_tool_painting
        @JvmField val ic_tool_pic_modifier = R.drawable.ic_tool_pic_modifier
        // the creation tab's entrances: the tool entrance's icons
        @JvmField val icPainting = R.drawable.ic_tool_painting
        @JvmField val icPicModifier = R.drawable.ic_tool_pic_modifier
        @JvmField val icDressUp = R.drawable.ic_tool_dress_up
        @JvmField val icOutpainting = R.drawable.ic_tool_outpainting
        @JvmField val icFilter = R.drawable.ic_tool_filter
        @JvmField val icGroupPhoto = R.drawable.ic_tool_group_photo
        /**
         * Six tab icons, one drawable each for creation, follow, home, my, notice and tools;
         * titleIcon is a seventh outside that set.
         */
        @JvmField val iconCreation = R.drawable.icon_creation
        @JvmField val iconFollow = R.drawable.icon_follow
        @JvmField val iconHome = R.drawable.icon_home
        @JvmField val iconMy = R.drawable.icon_my
        @JvmField val iconNotice = R.drawable.icon_notice
        @JvmField val iconTools = R.drawable.icon_tools
        @JvmField val titleIcon = R.drawable.title_icon
        // the share channels' icons (ShareChannelHelper)
        @JvmField val ic_share_copy_link = R.drawable.ic_share_copy_link
        /**
         * Copy link, download, group photo and system share each have an _alt drawable beside the
         * plain one; the other channels listed here have a single icon.
         */
        @JvmField val ic_share_copy_link_alt = R.drawable.ic_share_copy_link_alt
        @JvmField val ic_share_douyin = R.drawable.ic_share_douyin
        @JvmField val ic_share_download = R.drawable.ic_share_download
        @JvmField val ic_share_download_alt = R.drawable.ic_share_download_alt
        @JvmField val ic_share_facebook = R.drawable.ic_share_facebook
        @JvmField val ic_share_group_photo = R.drawable.ic_share_group_photo
        @JvmField val ic_share_group_photo_alt = R.drawable.ic_share_group_photo_alt
        @JvmField val ic_share_instagram = R.drawable.ic_share_instagram
        @JvmField val ic_share_line = R.drawable.ic_share_line
        @JvmField val ic_share_system = R.drawable.ic_share_system
        @JvmField val ic_share_system_alt = R.drawable.ic_share_system_alt
        @JvmField val ic_share_tiktok = R.drawable.ic_share_tiktok
        @JvmField val ic_share_wechat = R.drawable.ic_share_wechat
        @JvmField val ic_share_wechat_timeline = R.drawable.ic_share_wechat_timeline
        @JvmField val ic_share_whatsapp = R.drawable.ic_share_whatsapp
        // the share reflux page's sharer card (share)
        @JvmField val ic_follow = R.drawable.ic_follow
        /**
         * ic_followed reads ic_follow_following, so its name does not match its resource's.
         */
        @JvmField val ic_followed = R.drawable.ic_follow_following
    }
    /**
     * LayoutIds and Layouts are two objects of layout ids with no layout listed in both, so a
     * layout is reachable only through the object that declares it; each id names a whole XML file
     * to inflate.
     */
    object LayoutIds {
        // the reference-image feedback viewer (home3): its bar is `nav_bar` (title_bar)
        @JvmField val feedback_image_viewer_dialog = R.layout.feedback_image_viewer_dialog
        // the old artwork panel and the template dialog (home3, panel)
        @JvmField val fragmentArtworkPanel = R.layout.fragment_artwork_panel
        @JvmField val artwork_panel_big_image = R.layout.artwork_panel_big_image
        @JvmField val artworkPanelCaption = R.layout.artwork_panel_caption
        // the reference-image complaint (home3)
        @JvmField val activityArtworkRefImgComplaint = R.layout.activity_artwork_ref_img_complaint
        /**
         * The item layouts' names differ in word order and spelling
         * (item_artwork_ref_img_complaint_reason against artwork_refimg_complaint_detail_item), so
         * each must be referenced by its exact member.
         */
        @JvmField val fragment_artwork_ref_img_complaint_entrance = R.layout.fragment_artwork_ref_img_complaint_entrance
        @JvmField val fragment_artwork_ref_img_complaint_detail = R.layout.fragment_artwork_ref_img_complaint_detail
        @JvmField val item_artwork_ref_img_complaint_reason = R.layout.item_artwork_ref_img_complaint_reason
        @JvmField val artwork_refimg_complaint_detail_item = R.layout.artwork_refimg_complaint_detail_item
        // the share service's sheets and views (share)
        @JvmField val dialog_share_entrance = R.layout.dialog_share_entrance
        @JvmField val share_tips_intro_layout = R.layout.share_tips_intro_layout
        @JvmField val share_user_card = R.layout.share_user_card
        // the topic page's creation card (share): the creation feed's card layout
        @JvmField val creation_ugc_template_cell = R.layout.creation_ugc_item
        // the search page (home4)
        @JvmField val activitySearch = R.layout.activity_search
        @JvmField val searchHistoryItem = R.layout.search_history_item
        @JvmField val searchRecommendCell = R.layout.search_recommend_cell
        @JvmField val suggestionCell = R.layout.suggestion_cell
        @JvmField val fragment_search_result = R.layout.fragment_search_result
        @JvmField val item_search_result_tab = R.layout.item_search_result_tab
        @JvmField val ax = R.layout.ax
        // the artwork preview and the comment dialog (home3)
        @JvmField val artworkPreviewContent = R.layout.artwork_preview_content
        @JvmField val bottomBar = R.layout.artwork_preview_bottom_bar
        @JvmField val commentDetailContainer = R.layout.comment_detail_container
        /**
         * The same name is also a view id in ViewIds; a layout id and a view id are different
         * resource kinds with different values, so passing one where the other is expected finds
         * nothing.
         */
        @JvmField val artwork_detail_cell_resource_video_item = R.layout.artwork_detail_cell_resource_video_item
        @JvmField val aiSelfShowContainerV4 = R.layout.ai_self_show_container_v4
        @JvmField val aiSelfShowPagerItem = R.layout.ai_self_show_pager_item
        @JvmField val aiSelfShowView = R.layout.ai_self_show_view
        @JvmField val aiSelfShowViewPager = R.layout.ai_self_show_view_pager
        @JvmField val item_self_show_image = R.layout.item_self_show_image
        @JvmField val activityArtworkDetail = R.layout.activity_artwork_detail
        @JvmField val artworkDetailAiSelf = R.layout.artwork_detail_ai_self
        @JvmField val artworkDetailCell = R.layout.artwork_detail_cell
        @JvmField val fragmentArtworkDetail = R.layout.fragment_artwork_detail
        @JvmField val fragment_artwork_detail_list = R.layout.fragment_artwork_detail_list
        @JvmField val fragment_artwork_detail_profile = R.layout.fragment_artwork_detail_profile
        @JvmField val activityMain = R.layout.activity_main
        /**
         * Same layout as creation_ugc_template_cell above, so both names inflate one file.
         */
        @JvmField val creation_ugc_item = R.layout.creation_ugc_item
        @JvmField val creationEntranceItem = R.layout.creation_entrance_item
        @JvmField val itemArtwork = R.layout.item_artwork
        @JvmField val itemTemplate = R.layout.item_template
        @JvmField val fragmentHomeToolEntranceV2 = R.layout.fragment_home_tool_entrance_v2
        @JvmField val home_tool_entrance_v2_second = R.layout.home_tool_entrance_v2_second
        @JvmField val image_text_notice_dialog_layout = R.layout.image_text_notice_dialog_layout
        @JvmField val layoutMain = R.layout.layout_main
        @JvmField val modify_nick_name_guide_dialog_layout = R.layout.modify_nick_name_guide_dialog_layout
        /**
         * Each tab comes as a plain layout and a _with_dot layout (layoutMyTab and
         * layoutMyTabWithDot, layoutTab and layoutTabWithDot); they are separate files, so
         * switching between them means inflating the other one.
         */
        @JvmField val layoutMyTab = R.layout.layout_my_tab
        @JvmField val layoutMyTabWithDot = R.layout.layout_my_tab_with_dot
        @JvmField val layoutTab = R.layout.layout_tab
        @JvmField val layoutTabWithDot = R.layout.layout_tab_with_dot
        @JvmField val layoutToolsTab = R.layout.layout_tools_tab
        @JvmField val tool_entrance_cell = R.layout.tool_entrance_cell
        @JvmField val tool_entrance_primary = R.layout.tool_entrance_primary
        // the comment panel (home2)
        @JvmField val item_comment_primary = R.layout.item_comment_primary
        /**
         * Primary comments and replies are two distinct layouts.
         */
        @JvmField val item_comment_reply = R.layout.item_comment_reply
    }
    /**
     * A second object of drawable ids beside DrawableIds; ic_back and ic_more are reached only
     * through this one.
     */
    object Drawables {
        @JvmField val ic_back = R.drawable.ic_back
        @JvmField val ic_more = R.drawable.ic_more
    }
    /**
     * Layouts beside LayoutIds; the preview activity's layout and the search result tab list and
     * sketch layouts are found only here.
     */
    object Layouts {
        @JvmField val activityArtworkPreview = R.layout.activity_artwork_preview
        @JvmField val home_fragment_search_result_tab_list_view = R.layout.home_fragment_search_result_tab_list_view
        /**
         * Three sketch layouts, one each for the all, artwork and user result lists.
         */
        @JvmField val home_layout_search_all_result_sketch_view = R.layout.home_layout_search_all_result_sketch_view
        @JvmField val home_layout_search_artwork_result_sketch_view = R.layout.home_layout_search_artwork_result_sketch_view
        @JvmField val home_layout_search_user_result_sketch_view = R.layout.home_layout_search_user_result_sketch_view
    }
    /**
     * String ids for getString, or getString(id, args) for formatted texts; several members below
     * read one resource, so editing that text changes every name that reads it.
     */
    object StringIds {
        // the follow tab's recommended users row (follow)
        @JvmField val rec_user_title = R.string.rec_user_title
        @JvmField val rec_user_follow_button = R.string.rec_user_follow_button
        // the old artwork panel and the template dialog (home3, panel)
        @JvmField val copied_toast = R.string.copied_toast
        @JvmField val dressing_reference_title = R.string.dressing_reference_title
        /**
         * follow and following are separate resources from followLabel, followingLabel,
         * followedLabel and mutualLabel further down, so changing one set does not touch the
         * other.
         */
        @JvmField val follow = R.string.follow
        @JvmField val following = R.string.following
        @JvmField val group_photo_title = R.string.group_photo_title
        @JvmField val portrait_reference_title = R.string.portrait_reference_title
        @JvmField val reference_title = R.string.reference_title
        // the reference-image complaint (home3)
        @JvmField val ref_img_complaint_reason_wrong_resource = R.string.ref_img_complaint_reason_wrong_resource
        @JvmField val ref_img_complaint_reason_take_down = R.string.ref_img_complaint_reason_take_down
        @JvmField val ref_img_complaint_reason_others = R.string.ref_img_complaint_reason_others
        @JvmField val ref_img_complaint_update_source_title = R.string.ref_img_complaint_update_source_title
        @JvmField val ref_img_complaint_update_source_hint = R.string.ref_img_complaint_update_source_hint
        @JvmField val ref_img_complaint_offline_title = R.string.ref_img_complaint_offline_title
        @JvmField val ref_img_complaint_other_title = R.string.ref_img_complaint_other_title
        @JvmField val ref_img_complaint_reason_hint = R.string.ref_img_complaint_reason_hint
        @JvmField val ref_img_complaint_image_title = R.string.ref_img_complaint_image_title
        @JvmField val ref_img_complaint_other_image_title = R.string.ref_img_complaint_other_image_title
        @JvmField val ref_img_complaint_image_hint = R.string.ref_img_complaint_image_hint
        @JvmField val ref_img_complaint_subtitle3 = R.string.ref_img_complaint_subtitle3
        @JvmField val ref_img_complaint_detail_title = R.string.ref_img_complaint_detail_title
        @JvmField val ref_img_complaint_detail_hint = R.string.ref_img_complaint_detail_hint
        @JvmField val ref_img_complaint_submitted = R.string.ref_img_complaint_submitted
        // the old artwork panel's view model (home3)
        @JvmField val artwork_deleted = R.string.artwork_deleted
        @JvmField val declare_avatar_success = R.string.declare_avatar_success
        // the search page (home4)
        @JvmField val search_history_more = R.string.search_history_more
        @JvmField val search_history_clear = R.string.search_history_clear
        @JvmField val search_history_clear_title = R.string.search_history_clear_title
        @JvmField val search_history_clear_message = R.string.search_history_clear_message
        @JvmField val search_history_clear_cancel = R.string.search_history_clear_cancel
        @JvmField val search_history_clear_confirm = R.string.search_history_clear_confirm
        /**
         * The three result tab titles (all, people, posts); the members read
         * search_screen_results_tab_* ids under partly camelCase names.
         */
        @JvmField val searchScreen_resultsTab_all = R.string.search_screen_results_tab_all
        @JvmField val searchScreen_resultsTab_people = R.string.search_screen_results_tab_people
        @JvmField val searchScreen_resultsTab_posts = R.string.search_screen_results_tab_posts
        @JvmField val load_more_failed = R.string.load_more_failed
        @JvmField val error_desc_no_accounts = R.string.error_desc_no_accounts
        // the artwork preview's more sheet (home3)
        @JvmField val action_sheet_cancel = R.string.action_sheet_cancel
        @JvmField val dislike_toast = R.string.dislike_toast
        @JvmField val loadingHint = R.string.loading_hint
        // the follow tab's guide cell (followtab/cell/FeedGuideItem)
        @JvmField val noNewGoExplore = R.string.no_new_go_explore
        @JvmField val noMoreGoExplore = R.string.no_more_go_explore
        // the report sheet and its results (preview/report)
        @JvmField val reportArtwork = R.string.report_artwork
        @JvmField val reportUser = R.string.report_user
        @JvmField val reportShield = R.string.report_shield
        @JvmField val reportShieldWork = R.string.report_shield_work
        @JvmField val dialogReport = R.string.dialog_report
        @JvmField val reportFailed = R.string.report_failed
        @JvmField val reportSuccess = R.string.report_success
        @JvmField val shieldWorkSuccess = R.string.shield_work_success
        @JvmField val shieldUserSuccess = R.string.shield_user_success
        // the share channels' names (ShareChannelHelper)
        @JvmField val share_copy_link = R.string.share_copy_link
        @JvmField val share_download = R.string.share_download
        @JvmField val share_group_photo = R.string.share_group_photo
        @JvmField val share_system = R.string.share_system
        @JvmField val artwork_comment = R.string.artwork_comment
        @JvmField val artwork_create_own_work_tip = R.string.artwork_create_own_work_tip
        @JvmField val artwork_create_unsupported_tip = R.string.artwork_create_unsupported_tip
        @JvmField val artwork_group_photo = R.string.artwork_group_photo
        @JvmField val artwork_like = R.string.artwork_like
        @JvmField val artwork_share = R.string.artwork_share
        /**
         * captionLabelOff and captionLabelOn, and caption_collapse and caption_expand below, are
         * four distinct strings, two per toggle.
         */
        @JvmField val captionLabelOff = R.string.caption_label_off
        @JvmField val captionLabelOn = R.string.caption_label_on
        @JvmField val caption_collapse = R.string.caption_collapse
        @JvmField val caption_expand = R.string.caption_expand
        @JvmField val declare_ref_image_success = R.string.declare_ref_image_success
        @JvmField val delete_artwork_success = R.string.delete_artwork_success
        /**
         * Four relation labels, follow, followed, following and mutual, each its own string.
         */
        @JvmField val followLabel = R.string.follow_label
        @JvmField val followedLabel = R.string.followed_label
        @JvmField val followingLabel = R.string.following_label
        @JvmField val mutualLabel = R.string.mutual_label
        @JvmField val templates_block_title = R.string.templates_block_title
        // the creation tab's entrances: the tool entrance's names
        @JvmField val painting = R.string.tool_painting
        @JvmField val picModifier = R.string.tool_pic_modifier
        @JvmField val dressUp = R.string.tool_dress_up
        @JvmField val outpainting = R.string.tool_outpainting
        @JvmField val filter = R.string.tool_filter
        @JvmField val groupPhoto = R.string.tool_group_photo
        @JvmField val digitalAvatar = R.string.tool_digital_avatar
        @JvmField val home_tool_entrance_title_v3 = R.string.home_tool_entrance_title_v3
        @JvmField val noticeRequestFailed = R.string.notice_request_failed
        @JvmField val retry_failed = R.string.retry_failed
        @JvmField val titleFeatured = R.string.title_featured
        @JvmField val titleFollow = R.string.title_follow
        @JvmField val titleHome = R.string.title_home
        @JvmField val titleMy = R.string.title_my
        @JvmField val titleNotice = R.string.title_notice
        /**
         * Same ids as dressUp, filter, groupPhoto, outpainting, painting and picModifier above.
         */
        @JvmField val tool_dress_up = R.string.tool_dress_up
        @JvmField val tool_filter = R.string.tool_filter
        @JvmField val tool_group_photo = R.string.tool_group_photo
        @JvmField val tool_outpainting = R.string.tool_outpainting
        @JvmField val tool_painting = R.string.tool_painting
        @JvmField val tool_pic_modifier = R.string.tool_pic_modifier
        // the share page (home2)
        @JvmField val share_error_6005 = R.string.share_error_6005
        @JvmField val share_error_6006 = R.string.share_error_6006
        @JvmField val share_error_6007 = R.string.share_error_6007
        @JvmField val share_info_failed = R.string.share_info_failed
        /**
         * The three content errors read share_error_content_* resources; the member names drop the
         * share_ prefix.
         */
        @JvmField val error_content_restricted = R.string.share_error_content_restricted
        @JvmField val error_content_in_review = R.string.share_error_content_in_review
        @JvmField val error_content_deleted = R.string.share_error_content_deleted
        /**
         * Own works and others' works have separate not-shareable texts.
         */
        @JvmField val ownWorkNotShareable = R.string.own_work_not_shareable
        @JvmField val othersWorkNotShareable = R.string.others_work_not_shareable
        // the share service (share): a share info's errors, as the share page shows them
        @JvmField val shareInfoError6005 = R.string.share_error_6005
        @JvmField val shareInfoError6006 = R.string.share_error_6006
        @JvmField val shareInfoError6007 = R.string.share_error_6007
        /**
         * shareFailed and share_info_failed in the share page's block are two different strings.
         */
        @JvmField val shareFailed = R.string.share_failed
        // the share reflux popup (share)
        @JvmField val share_reflux_error_6005 = R.string.share_error_6005
        @JvmField val share_reflux_error_6006 = R.string.share_error_6006
        @JvmField val share_reflux_error_6007 = R.string.share_error_6007
        /**
         * The reflux popup's one text not tied to a numbered error.
         */
        @JvmField val share_reflux_error_common = R.string.share_reflux_error_common
        // the comment panel (home2)
        @JvmField val errorDescription = R.string.error_description
        @JvmField val errorTitle = R.string.error_title
    }
    /**
     * R.styleable members come in two kinds: a bare name such as ArtworkDetailOriginImageWrapper
     * is an int array of attribute ids to pass to obtainStyledAttributes, and each Name_attr
     * member is an int index into the TypedArray that call returns, valid only with the array of
     * its own prefix.
     */
    @Suppress("ClassName")
    object styleable {
        // the detail cell's original-image wrapper: the view it reveals over, and its image's scale type
        @JvmField val ArtworkDetailOriginImageWrapper = R.styleable.ArtworkDetailOriginImageWrapper
        /**
         * A TypedArray read through these indexes returns the caller's default for any attribute
         * the XML leaves out, so getDimension(ArtworkDetailMultiSliceSlideIndicator_gap, 0f) gives
         * 0f when gap is unset, and the array must be recycled once read.
         */
        @JvmField val ArtworkDetailMultiSliceSlideIndicator = R.styleable.ArtworkDetailMultiSliceSlideIndicator
        @JvmField val ArtworkDetailMultiSliceSlideIndicator_gap = R.styleable.ArtworkDetailMultiSliceSlideIndicator_gap
        @JvmField val ArtworkDetailMultiSliceSlideIndicator_sliceSize = R.styleable.ArtworkDetailMultiSliceSlideIndicator_sliceSize
        /**
         * The two colour attributes are read with getColor(index, default), which returns the
         * resolved colour whether the XML gives a literal or a colour resource.
         */
        @JvmField val ArtworkDetailMultiSliceSlideIndicator_activeColor = R.styleable.ArtworkDetailMultiSliceSlideIndicator_activeColor
        @JvmField val ArtworkDetailMultiSliceSlideIndicator_inactiveColor = R.styleable.ArtworkDetailMultiSliceSlideIndicator_inactiveColor
        @JvmField val ArtworkDetailMultiSliceSlideIndicator_dotSpacing = R.styleable.ArtworkDetailMultiSliceSlideIndicator_dotSpacing
        @JvmField val ArtworkDetailMultiSliceSlideIndicator_strokeWidth = R.styleable.ArtworkDetailMultiSliceSlideIndicator_strokeWidth
        @JvmField val ArtworkDetailMultiSliceSlideIndicator_leftPadding = R.styleable.ArtworkDetailMultiSliceSlideIndicator_leftPadding
        /**
         * targetViewId is read with getResourceId(index, default), which returns the default, for
         * example View.NO_ID (-1), when the XML omits it, and findViewById(View.NO_ID) returns
         * null.
         */
        @JvmField val ArtworkDetailOriginImageWrapper_targetViewId = R.styleable.ArtworkDetailOriginImageWrapper_targetViewId
        @JvmField val ArtworkDetailOriginImageWrapper_imageScaleType = R.styleable.ArtworkDetailOriginImageWrapper_imageScaleType
    }

    /**
     * Theme attribute ids; confirm_btn_enable_color is the same id as
     * ColorIds.confirm_btn_enabled_color, spelled enable here rather than enabled.
     */
    object AttrIds {
        @JvmField val confirm_btn_enable_color = R.attr.confirm_btn_enable_color
        // the search result tabs' title colours, from the theme
        @JvmField val tabTextColorSelected = R.attr.tab_text_color_selected
        @JvmField val tabTextColorUnselected = R.attr.tab_text_color_unselected
    }
    /**
     * View ids for findViewById and binding lookups; a lookup returns null when the searched tree
     * lacks the view, and members reading one id find the same view through either name.
     */
    object ViewIds {
        /**
         * photo_view reads R.id.photo_view while photoView further down reads
         * R.id.photo_drawee_view; the names are close but the ids differ, so they find different
         * views.
         */
        @JvmField val photo_view = R.id.photo_view
        // the old artwork panel and the template dialog (home3, panel)
        @JvmField val actionContainer = R.id.action_container
        @JvmField val bigImageContainer = R.id.big_image_container
        @JvmField val big_image = R.id.big_image
        @JvmField val blankArea = R.id.blank_area
        @JvmField val blur_image = R.id.blur_image
        @JvmField val bottom_space = R.id.bottom_space
        @JvmField val captionSlot = R.id.caption_slot
        @JvmField val captionText = R.id.caption_text
        /**
         * Reads R.id.close_button, the same id as cO below and as the id object's closeButton.
         */
        @JvmField val closeButton = R.id.close_button
        /**
         * Same id as comparedAnimWrapper below, and a different one from
         * image_compare_anim_wrapper, which reads compare_anim_wrapper.
         */
        @JvmField val compared_anim_wrapper = R.id.compared_anim_wrapper
        @JvmField val editCaptionImage = R.id.edit_caption_image
        @JvmField val editCaptionLayout = R.id.edit_caption_layout
        /**
         * Same id as ie in the comment dialog block.
         */
        @JvmField val follow_button = R.id.follow_button
        @JvmField val follow_button_text = R.id.follow_button_text
        @JvmField val generateEntrance = R.id.generate_entrance
        @JvmField val image_preview_container = R.id.image_preview_container
        @JvmField val interactionSlot = R.id.interaction_slot
        @JvmField val likeAnimation = R.id.like_animation
        @JvmField val original_image = R.id.original_image
        @JvmField val panelContainer = R.id.panel_container
        @JvmField val panelCoordinator = R.id.panel_coordinator
        /**
         * Reads artwork_panel_root, the same id as artworkPanelRoot below.
         */
        @JvmField val panelRoot = R.id.artwork_panel_root
        @JvmField val private_info_bar = R.id.private_info_bar
        /**
         * prompt_container equals promptContainer below; prompt_text equals tertiaryText and
         * promptText below.
         */
        @JvmField val prompt_container = R.id.prompt_container
        @JvmField val prompt_text = R.id.prompt_text
        /**
         * Same id as publishTime below.
         */
        @JvmField val publish_time = R.id.publish_time
        @JvmField val userInfoSlot = R.id.user_info_slot
        @JvmField val user_avatar = R.id.user_avatar
        @JvmField val user_info_layout = R.id.user_info_layout
        // the reference-image complaint (home3)
        @JvmField val root = R.id.root
        @JvmField val back = R.id.back
        @JvmField val rv = R.id.rv
        @JvmField val rv3 = R.id.rv3
        @JvmField val confirm_btn = R.id.confirm_btn
        @JvmField val tv_title = R.id.tv_title
        @JvmField val img_box = R.id.img_box
        @JvmField val content = R.id.content
        @JvmField val scroll_view = R.id.scroll_view
        @JvmField val layout1 = R.id.layout1
        @JvmField val layout4 = R.id.layout4
        @JvmField val title1 = R.id.title1
        @JvmField val title2 = R.id.title2
        @JvmField val title4 = R.id.title4
        @JvmField val subtitle2 = R.id.subtitle2
        @JvmField val subtitle3 = R.id.subtitle3
        @JvmField val edittext1 = R.id.edittext1
        @JvmField val edittext4 = R.id.edittext4
        @JvmField val bottom_layout = R.id.bottom_layout
        /**
         * These three names match face scan members (addImage, startIcon, deleteIcon) by wording,
         * but those read another module's R class.
         */
        @JvmField val add_image = R.id.add_image
        @JvmField val start_icon = R.id.start_icon
        @JvmField val delete_icon = R.id.delete_icon
        // the old artwork panel's transition (home3)
        @JvmField val artworkContentLayout = R.id.artwork_content_layout
        @JvmField val contentImage = R.id.content_image
        @JvmField val contentInfoLayout = R.id.content_info_layout
        @JvmField val contentIcon = R.id.content_icon
        @JvmField val contentBottomLayout = R.id.content_bottom_layout
        @JvmField val artworkImageLayout = R.id.artwork_image_layout
        /**
         * Same name as FaceScanIds.titleText, but read from this module's R.
         */
        @JvmField val titleText = R.id.title_text
        @JvmField val titleImage = R.id.title_image
        @JvmField val artworkPanelRoot = R.id.artwork_panel_root
        @JvmField val comparedAnimWrapper = R.id.compared_anim_wrapper
        @JvmField val footerView = R.id.footer_view
        // the search page (home4: search/**)
        @JvmField val statusBarSpace = R.id.status_bar_space
        @JvmField val searchInputContainer = R.id.search_input_container
        @JvmField val searchContentContainer = R.id.search_content_container
        @JvmField val searchHistoryContainer = R.id.search_history_container
        @JvmField val searchRecommendContainer = R.id.search_recommend_container
        @JvmField val searchSuggestionContainer = R.id.search_suggestion_container
        @JvmField val searchResultContainer = R.id.search_result_container
        /**
         * gd, ge, gf, gh, gr, gs and gw are seven separate ids; none is an alias of another.
         */
        @JvmField val gd = R.id.gd
        @JvmField val ge = R.id.ge
        @JvmField val gf = R.id.gf
        @JvmField val gh = R.id.gh
        @JvmField val gr = R.id.gr
        @JvmField val gs = R.id.gs
        @JvmField val gw = R.id.gw
        @JvmField val search_history_list = R.id.search_history_list
        @JvmField val search_history_action = R.id.search_history_action
        @JvmField val historyText = R.id.history_text
        @JvmField val historyDelete = R.id.history_delete
        @JvmField val searchRecommendList = R.id.search_recommend_list
        @JvmField val searchRecommendRefresh = R.id.search_recommend_refresh
        @JvmField val recommendText = R.id.recommend_text
        @JvmField val suggestionList = R.id.suggestion_list
        @JvmField val suggestionText = R.id.suggestion_text
        /**
         * tab_text and tab_layout equal tabText and tabLayout further down.
         */
        @JvmField val tab_text = R.id.tab_text
        @JvmField val tab_indicator = R.id.tab_indicator
        /**
         * view_pager2 and viewPager below read different ids (view_pager2 and view_pager).
         */
        @JvmField val view_pager2 = R.id.view_pager2
        @JvmField val tab_layout = R.id.tab_layout
        @JvmField val artworkResultListContainer = R.id.artwork_result_list_container
        @JvmField val user_result_list_container = R.id.user_result_list_container
        /**
         * Same id as contentContainer below.
         */
        @JvmField val content_container = R.id.content_container
        @JvmField val card_list = R.id.card_list
        /**
         * Same id as refreshLayout in the comment panel block.
         */
        @JvmField val refresh_layout = R.id.refresh_layout
        // the detail cell (home3): the bottom area's binding names its assem's views (`primaryText` is `generate_button`, ...),
        // the user area's assem its binding's (`creatorAvatar` is `head_icon`), the picture's binding its assem's
        // (`cover_image_view` is `artwork_detail_large_image`); one view, two names
        // the artwork preview (home3): its bar is one view (`titleBar`, `nav_bar`), its pager one (`imagePager`, `pager`)
        @JvmField val previewRoot = R.id.preview_root
        @JvmField val titleBar = R.id.title_bar
        @JvmField val nav_bar = R.id.title_bar
        @JvmField val overlayLayout = R.id.overlay_layout
        @JvmField val bottomContainer = R.id.bottom_container
        /**
         * promptContainer and promptLayout are different ids; promptLayout equals tertiaryLayout
         * below.
         */
        @JvmField val promptContainer = R.id.prompt_container
        @JvmField val promptLayout = R.id.prompt_layout
        @JvmField val continueText = R.id.continue_text
        @JvmField val imagePager = R.id.image_pager
        @JvmField val pager = R.id.image_pager
        @JvmField val photoView = R.id.photo_drawee_view
        // the comment dialog (home3); the old panel's transition names the same views under its letters
        @JvmField val containerId = R.id.container_id
        @JvmField val artworkOverlay = R.id.artwork_overlay
        @JvmField val commentPanel = R.id.comment_panel
        @JvmField val panelIcon = R.id.panel_icon
        @JvmField val panelHeader = R.id.panel_header
        @JvmField val comment_panel_root = R.id.comment_panel_root
        @JvmField val iv_close = R.id.close
        @JvmField val blank_area = R.id.empty_area
        @JvmField val iv_panel_bg = R.id.iv_comment_bg
        /**
         * ec reads artwork_container, the same id as artworkContainer in the replica templates
         * block.
         */
        @JvmField val ec = R.id.artwork_container
        @JvmField val im = R.id.artwork_overlay
        @JvmField val et = R.id.comment_panel
        @JvmField val bv = R.id.panel_header
        /**
         * hL and hK both read author_name, so either finds the same view.
         */
        @JvmField val hL = R.id.author_name
        @JvmField val hK = R.id.author_name
        @JvmField val ed = R.id.author_avatar
        @JvmField val ie = R.id.follow_button
        @JvmField val ej = R.id.panel_icon
        @JvmField val cO = R.id.close_button
        /**
         * Same id as commentList in the comment panel block.
         */
        @JvmField val bz = R.id.rv_comment_list
        @JvmField val bw = R.id.comment_input_container
        /**
         * The member is backticked because in is a Kotlin keyword; Java, where in is not reserved,
         * reads it as the plain field in, and it holds artwork_tag.
         */
        @JvmField val `in` = R.id.artwork_tag
        // the detail page's binding classes (databinding/ArtworkDetail*Binding)
        @JvmField val action_layout = R.id.action_layout
        /**
         * Reads cell_artwork_ai_self_show, a resource named unlike the member.
         */
        @JvmField val ai_view = R.id.cell_artwork_ai_self_show
        @JvmField val animationView = R.id.animation_view
        @JvmField val artwork_detail_cell_resource_video_item = R.id.artwork_detail_cell_resource_video_item
        @JvmField val barrier = R.id.barrier
        @JvmField val big_image_cover_fake = R.id.big_image_cover_fake
        @JvmField val bottom_mis_match_container = R.id.bottom_mis_match_container
        @JvmField val caption_area = R.id.caption_area
        @JvmField val caption_area_layout = R.id.caption_area_layout
        @JvmField val caption_separator = R.id.caption_separator
        @JvmField val container = R.id.container
        /**
         * countText, footerLayout, iconView and lottie_anim read do_same_count_text,
         * creator_layout, prompt_icon and lottie_loading, resources named unlike the members.
         */
        @JvmField val countText = R.id.do_same_count_text
        /**
         * Same id as cover_image and render_image in the creation feed blocks.
         */
        @JvmField val coverImage = R.id.cover_image
        @JvmField val cover_image_view = R.id.artwork_detail_large_image
        @JvmField val favor_layout = R.id.favor_layout
        @JvmField val favor_text = R.id.favor_text
        @JvmField val follow_area = R.id.follow_area
        @JvmField val follow_layout = R.id.follow_layout
        @JvmField val follow_text = R.id.follow_text
        @JvmField val footerLayout = R.id.creator_layout
        @JvmField val head_icon = R.id.head_icon
        @JvmField val ic_navigation_following = R.id.ic_navigation_following
        @JvmField val iconView = R.id.prompt_icon
        /**
         * Reads compare_anim_wrapper, not compared_anim_wrapper; the two names are distinct ids.
         */
        @JvmField val image_compare_anim_wrapper = R.id.compare_anim_wrapper
        @JvmField val image_content_container = R.id.image_content_container
        @JvmField val ll_fans_and_user_name = R.id.ll_fans_and_user_name
        @JvmField val lottie_anim = R.id.lottie_loading
        @JvmField val lottie_artwork_collection = R.id.lottie_artwork_collection
        @JvmField val lottie_artwork_collection_area = R.id.lottie_artwork_collection_area
        @JvmField val lottie_artwork_collection_text = R.id.lottie_artwork_collection_text
        @JvmField val origin_image_container = R.id.origin_image_container
        /**
         * Reads layout_pager_artwork_item_image, a resource named unlike the member.
         */
        @JvmField val origin_image_content_container = R.id.layout_pager_artwork_item_image
        @JvmField val origin_image_rect_wrapper = R.id.origin_image_rect_wrapper
        @JvmField val owner_verify_icon = R.id.owner_verify_icon
        /**
         * Same id as artwork_detail_pinch_layout below and the id object's pinchLayout.
         */
        @JvmField val pinchLayout = R.id.pinch_layout
        @JvmField val placeholderView = R.id.placeholder_view
        /**
         * primaryLayout, progressBar and secondaryText read generate_progress_layout,
         * generate_progress_bar and generate_status_text, the same generate_ family as
         * primaryText.
         */
        @JvmField val primaryLayout = R.id.generate_progress_layout
        @JvmField val primaryText = R.id.generate_button
        @JvmField val privilege_icon = R.id.privilege_icon
        @JvmField val privilege_text = R.id.privilege_text
        @JvmField val progressBar = R.id.generate_progress_bar
        @JvmField val pv_mask = R.id.pv_mask
        @JvmField val root_layout_fake = R.id.root_layout_fake
        @JvmField val secondaryText = R.id.generate_status_text
        @JvmField val share_icon = R.id.share_icon
        @JvmField val share_layout = R.id.share_layout
        @JvmField val share_text = R.id.share_text
        @JvmField val signature_text = R.id.signature_text
        /**
         * Same id as multiSliceSlideIndicator below: layout_detail_page_indicator under two names.
         */
        @JvmField val sliceIndicator = R.id.layout_detail_page_indicator
        @JvmField val spacer = R.id.spacer
        @JvmField val stubView = R.id.stub_view
        /**
         * tertiaryLayout and tertiaryText equal promptLayout and promptText, and so prompt_text as
         * well.
         */
        @JvmField val tertiaryLayout = R.id.prompt_layout
        @JvmField val tertiaryText = R.id.prompt_text
        @JvmField val tv_fans_count = R.id.tv_fans_count
        @JvmField val user_name_text = R.id.user_name_text
        @JvmField val aiSelfShowPager = R.id.ai_self_show_pager
        @JvmField val aiSelfShowStub = R.id.ai_self_show_stub
        @JvmField val animatedImage = R.id.animated_image
        @JvmField val cutAvatarImage = R.id.cut_avatar_image
        @JvmField val loadingIcon = R.id.loading_icon
        @JvmField val loadingText = R.id.loading_text
        @JvmField val mainImage = R.id.main_image
        @JvmField val pageIndicator = R.id.page_indicator
        @JvmField val promptCard = R.id.prompt_card
        @JvmField val promptEditCard = R.id.prompt_edit_card
        @JvmField val promptText = R.id.prompt_text
        @JvmField val regionImage = R.id.region_image
        @JvmField val roundIndicatorContainer = R.id.round_indicator_container
        @JvmField val roundIndicatorFillImage = R.id.round_indicator_fill_image
        @JvmField val self_show_image = R.id.self_show_image
        @JvmField val takePhotoButton = R.id.take_photo_button
        @JvmField val takePhotoIcon = R.id.take_photo_icon
        @JvmField val takePhotoText = R.id.take_photo_text
        @JvmField val viewPagerContainer = R.id.view_pager_container
        @JvmField val add_caption_layout = R.id.add_caption_layout
        @JvmField val artwork_detail_comment_count = R.id.artwork_detail_comment_count
        @JvmField val artwork_detail_comment_layout = R.id.artwork_detail_comment_layout
        @JvmField val artwork_detail_group_create_count = R.id.artwork_detail_group_create_count
        @JvmField val artwork_detail_group_create_icon = R.id.artwork_detail_group_create_icon
        @JvmField val artwork_detail_group_create_icon_lottie = R.id.artwork_detail_group_create_icon_lottie
        @JvmField val artwork_detail_group_create_layout = R.id.artwork_detail_group_create_layout
        @JvmField val artwork_detail_like_count = R.id.artwork_detail_like_count
        @JvmField val artwork_detail_like_icon = R.id.artwork_detail_like_icon
        @JvmField val artwork_detail_like_layout = R.id.artwork_detail_like_layout
        @JvmField val artwork_detail_like_lottie = R.id.artwork_detail_like_lottie
        @JvmField val artwork_detail_pinch_layout = R.id.pinch_layout
        @JvmField val artwork_detail_share_count = R.id.artwork_detail_share_count
        @JvmField val artwork_detail_share_layout = R.id.artwork_detail_share_layout
        @JvmField val avatarDoubleOne = R.id.avatar_double_one
        @JvmField val avatarDoubleTwo = R.id.avatar_double_two
        @JvmField val avatarSingle = R.id.avatar_single
        // The AI self layout's binding names its three avatars imageView1..3.
        @JvmField val imageView1 = R.id.avatar_single
        @JvmField val imageView2 = R.id.avatar_double_one
        @JvmField val imageView3 = R.id.avatar_double_two
        @JvmField val bottomArea = R.id.bottom_area
        /**
         * Reads cell_artwork_caption_card, a different id from caption_area above despite the
         * similar name.
         */
        @JvmField val captionArea = R.id.cell_artwork_caption_card
        @JvmField val caption_container = R.id.caption_container
        @JvmField val caption_expand_button = R.id.caption_expand_button
        @JvmField val caption_mask = R.id.caption_mask
        @JvmField val caption_scroll_view = R.id.caption_scroll_view
        /**
         * Same id as captionText in the old panel block.
         */
        @JvmField val caption_text = R.id.caption_text
        @JvmField val coCreatorHandledTag = R.id.co_creator_handled_tag
        @JvmField val coCreatorItemTag = R.id.co_creator_item_tag
        @JvmField val compareIconContainer = R.id.compare_icon_container
        @JvmField val compareIconLottie = R.id.compare_icon_lottie
        @JvmField val creatorAvatar = R.id.head_icon
        /**
         * Same id as user_name_text above.
         */
        @JvmField val creatorName = R.id.user_name_text
        @JvmField val detailFragmentContainer = R.id.detail_fragment_container
        @JvmField val detailPager = R.id.detail_pager
        @JvmField val fakeFragmentContainer = R.id.fake_fragment_container
        /**
         * followArea, followIcon and followText equal follow_area, follow_icon and follow_text
         * elsewhere in this object.
         */
        @JvmField val followArea = R.id.follow_area
        @JvmField val followIcon = R.id.follow_icon
        @JvmField val followText = R.id.follow_text
        @JvmField val guideArea = R.id.guide_area
        @JvmField val interactionArea = R.id.interaction_area
        @JvmField val multiSliceSlideIndicator = R.id.layout_detail_page_indicator
        @JvmField val outpaintCompareLayout = R.id.outpaint_compare_layout
        @JvmField val pinchArea = R.id.pinch_area
        @JvmField val profile_container = R.id.profile_container
        @JvmField val publishTime = R.id.publish_time
        @JvmField val resourceVpArea = R.id.resource_vp_area
        @JvmField val styleCompareLayout = R.id.style_compare_layout
        @JvmField val userArea = R.id.user_area
        @JvmField val promptScrollView = R.id.prompt_scroll_view
        // the detail page's content, which the comment transition fades
        @JvmField val contentView = R.id.content_view
        // the creation feed's card: the card, its cover, media mark and celebration, and its sloping
        // blur view (whose own layout holds the blurred image under the id blur_view)
        @JvmField val card_container = R.id.card_container
        @JvmField val cover_image = R.id.cover_image
        @JvmField val media_image = R.id.media_image
        @JvmField val celebrate_animation = R.id.celebrate_animation
        /**
         * Same id as celebrate_animation above and celebrate_lottie below.
         */
        @JvmField val itemCelebrateView = R.id.celebrate_animation
        @JvmField val blur_view = R.id.sloping_blur_view
        // the same card as the topic page's cell names its views (share)
        @JvmField val render_image = R.id.cover_image
        @JvmField val card_view = R.id.card_container
        @JvmField val template_image = R.id.media_image
        @JvmField val celebrate_lottie = R.id.celebrate_animation
        // the replica templates page's cells
        @JvmField val artworkContainer = R.id.artwork_container
        @JvmField val artworkCover = R.id.artwork_cover
        @JvmField val artworkMask = R.id.artwork_mask
        @JvmField val artworkTitle = R.id.artwork_title
        @JvmField val templateCover = R.id.template_cover
        @JvmField val templateMask = R.id.template_mask
        @JvmField val templateTitle = R.id.template_title
        /**
         * Reads R.id.shimmerLayout, whose resource name is camelCase unlike the snake_case ids
         * around it.
         */
        @JvmField val shimmerLayout = R.id.shimmerLayout
        // the creation tab's search entrance
        @JvmField val search_entrance_icon = R.id.search_entrance_icon
        @JvmField val search_entrance_badge = R.id.search_entrance_badge
        @JvmField val search_entrance_scale_view = R.id.search_entrance_scale_view
        // the creation tab's entrances
        @JvmField val entranceList = R.id.entrance_list
        @JvmField val avatarIcon = R.id.avatar_icon
        @JvmField val entranceIcon = R.id.entrance_icon
        @JvmField val entranceTitle = R.id.entrance_title
        // the inspire tab's container
        @JvmField val contentContainer = R.id.content_container
        // the creation tab's containers
        @JvmField val title_bar_container = R.id.title_bar_container
        @JvmField val entrances_container = R.id.entrances_container
        @JvmField val ai_self_container = R.id.ai_self_container
        @JvmField val list_container = R.id.list_container
        @JvmField val inspire_container_rv = R.id.inspire_container_rv
        @JvmField val inspire_refresh_layout = R.id.inspire_refresh_layout
        @JvmField val inspire_loading_view = R.id.inspire_loading_view
        @JvmField val inspire_refresh_lottie = R.id.inspire_refresh_lottie
        @JvmField val creation_insert_lottie = R.id.creation_insert_lottie
        @JvmField val artwork_root = R.id.artwork_root
        @JvmField val avatarEntrance = R.id.avatar_entrance
        /**
         * Same id as avatar_image below.
         */
        @JvmField val avatarImage = R.id.avatar_image
        @JvmField val avatar_container = R.id.avatar_container
        @JvmField val avatar_empty = R.id.avatar_empty
        @JvmField val avatar_image = R.id.avatar_image
        /**
         * Reads this module's R.id.design_bottom_sheet, the same as design_bottom_sheet below,
         * whereas FaceScanIds.bottomSheet reads it from material's R class.
         */
        @JvmField val bottomSheet = R.id.design_bottom_sheet
        @JvmField val confirm_layout = R.id.confirm_layout
        @JvmField val confirm_tv = R.id.confirm_tv
        @JvmField val content_image_iv = R.id.content_image_iv
        @JvmField val content_title_msg = R.id.content_title_msg
        @JvmField val content_title_tv = R.id.content_title_tv
        @JvmField val creation_label = R.id.creation_label
        @JvmField val cutout_root = R.id.cutout_root
        @JvmField val des_text = R.id.des_text
        @JvmField val design_bottom_sheet = R.id.design_bottom_sheet
        @JvmField val edit_layout = R.id.edit_layout
        @JvmField val close_iv = R.id.close_iv
        @JvmField val avatar_iv = R.id.avatar_iv
        @JvmField val nick_name_tv = R.id.nick_name_tv
        @JvmField val fragmentContainer = R.id.fragment_container
        @JvmField val iv_creation_status = R.id.iv_creation_status
        @JvmField val primarySlot = R.id.primary_slot
        @JvmField val primary_stub = R.id.primary_stub
        @JvmField val publishButton = R.id.publish_button
        @JvmField val secondSlot = R.id.second_slot
        /**
         * Nine sketch rows, each a separate id.
         */
        @JvmField val sketch_row_1 = R.id.sketch_row_1
        @JvmField val sketch_row_2 = R.id.sketch_row_2
        @JvmField val sketch_row_3 = R.id.sketch_row_3
        @JvmField val sketch_row_4 = R.id.sketch_row_4
        @JvmField val sketch_row_5 = R.id.sketch_row_5
        @JvmField val sketch_row_6 = R.id.sketch_row_6
        @JvmField val sketch_row_7 = R.id.sketch_row_7
        @JvmField val sketch_row_8 = R.id.sketch_row_8
        @JvmField val sketch_row_9 = R.id.sketch_row_9
        @JvmField val tabDot = R.id.tab_dot
        @JvmField val tabIcon = R.id.tab_icon
        @JvmField val tabLayout = R.id.tab_layout
        @JvmField val tabText = R.id.tab_text
        /**
         * The tab's creation views: default, failed and succeed ids, three progress ids (bar,
         * layout, picture) and a result picture, each distinct.
         */
        @JvmField val tab_creation_default = R.id.tab_creation_default
        @JvmField val tab_creation_failed = R.id.tab_creation_failed
        @JvmField val tab_creation_progress_bar = R.id.tab_creation_progress_bar
        @JvmField val tab_creation_progress_layout = R.id.tab_creation_progress_layout
        @JvmField val tab_creation_progress_pic = R.id.tab_creation_progress_pic
        @JvmField val tab_creation_result_pic = R.id.tab_creation_result_pic
        @JvmField val tab_creation_succeed = R.id.tab_creation_succeed
        @JvmField val title = R.id.title
        @JvmField val tool_entrance_list = R.id.tool_entrance_list
        @JvmField val tool_icon = R.id.tool_icon
        @JvmField val tool_name = R.id.tool_name
        @JvmField val viewPager = R.id.view_pager
        // the share page (home2)
        @JvmField val loading_view = R.id.loading_view
        @JvmField val share_background = R.id.share_background
        @JvmField val share_close = R.id.share_close
        @JvmField val share_channel_container = R.id.share_channel_container
        // the share service's tips and sharer card (share)
        @JvmField val share_tips_title = R.id.share_tips_title
        @JvmField val share_tips_card = R.id.share_tips_card
        @JvmField val share_tips_close_container = R.id.share_tips_close_container
        @JvmField val share_tips_wechat_icon = R.id.share_tips_wechat_icon
        /**
         * follow_icon equals followIcon in the detail block.
         */
        @JvmField val avatar = R.id.avatar
        @JvmField val user_name = R.id.user_name
        @JvmField val follow_icon = R.id.follow_icon
        // the comment panel (home2)
        @JvmField val commentList = R.id.rv_comment_list
        @JvmField val comment_avatar = R.id.comment_avatar
        @JvmField val comment_avatar_container = R.id.comment_avatar_container
        @JvmField val comment_highlight_background = R.id.comment_highlight_background
        @JvmField val comment_like_container = R.id.comment_like_container
        @JvmField val digg_container = R.id.digg_container
        @JvmField val highlight_view = R.id.highlight_view
        @JvmField val iv_replay_arrow_right = R.id.iv_replay_arrow_right
        @JvmField val loadingView = R.id.loading_view
        @JvmField val picture_artwork_icon = R.id.picture_artwork_icon
        @JvmField val picture_comment_artwork_icon = R.id.picture_comment_artwork_icon
        @JvmField val picture_comment_container = R.id.picture_comment_container
        @JvmField val picture_comment_image = R.id.picture_comment_image
        @JvmField val refreshFooter = R.id.refresh_footer
        @JvmField val refreshLayout = R.id.refresh_layout
        @JvmField val reply_avatar = R.id.reply_avatar
        @JvmField val tv_comment_reply_to_username = R.id.tv_comment_reply_to_username
        @JvmField val user_click_container = R.id.user_click_container
        @JvmField val user_names_layout = R.id.user_names_layout
    }
    /**
     * Animation ids beside Attrs and Anim; none of the three objects repeats a resource of
     * another.
     */
    object AnimIds {
        @JvmField val loading = R.anim.loading
        @JvmField val imageAnimation = R.anim.image_animation
        @JvmField val exitAnimation = R.anim.exit_animation
    }
    /**
     * A lowercase object named like R's own id class; closeButton and pinchLayout equal
     * ViewIds.closeButton and ViewIds.pinchLayout, while backgroundLayout appears only here.
     */
    @Suppress("ClassName")
    object id {
        @JvmField val backgroundLayout = R.id.background_layout
        @JvmField val closeButton = R.id.close_button
        @JvmField val pinchLayout = R.id.pinch_layout
    }
}
