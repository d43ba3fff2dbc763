/*
 * Lists the scenes a preset-scene boost can name, each bound to a fixed lower-case string. A
 * SceneState pairs one of these with a BEGIN or END status, and getDesc yields its string. Only
 * the string leaves the enum, not the constant's name or ordinal. So renaming or reordering
 * constants changes nothing the vendor side sees, while editing a string does.
 */
package android.ss.com.vboost;

/** The app scenes that a preset-scene request names; each is told to the vendor service by its description. */
public enum Scene {
    /**
     * Each string here is its constant's name in lower case, for example COMMON_WINDOW_SWITCH
     * carries common_window_switch. The constructor has no default, so every new constant must be
     * given its own string.
     */
    COMMON_WINDOW_SWITCH("common_window_switch"),
    COMMON_TAB_SWITCH("common_tab_switch"),
    COMMON_APP_START("common_app_start"),
    COMMON_CAMERA_START("common_camera_start"),
    TO_FIRST_FRAME_DRAW("to_first_frame_draw"),
    TO_TAB_SWITCH("to_tab_switch"),
    TO_CLICK_NEWS("to_click_news"),
    TO_SCROLL_NEWS("to_scroll_news"),
    TO_VIDEO_FIRST_FRAME("to_video_first_frame"),
    TL_FIRST_FRAME_DRAW("tl_first_frame_draw"),
    TL_TAB_SWITCH("tl_tab_switch"),
    TL_CLICK_NEWS("tl_click_news"),
    TL_SCROLL_NEWS("tl_scroll_news"),
    DY_TAB_LIVING_LOAD("dy_tab_living_load"),
    DY_TAB_NEARBY_LOAD("dy_tab_nearby_load"),
    DY_TAB_FOLLOW_LOAD("dy_tab_follow_load"),
    DY_TAB_SEARCH_LOAD("dy_tab_search_load"),
    DY_TAB_HOME_LOAD("dy_tab_home_load"),
    DY_TAB_FAMILIAR_LOAD("dy_tab_familiar_load"),
    DY_TAB_PUBLISH_LOAD("dy_tab_publish_load"),
    DY_TAB_NOTIFICATION_LOAD("dy_tab_notification_load"),
    DY_TAB_USER_LOAD("dy_tab_user_load"),
    DY_GO_REACTION("dy_go_reaction"),
    DY_GO_DUET("dy_go_duet"),
    DY_COMMENT_LOAD("dy_comment_load"),
    DY_FEED_SCROLL("dy_feed_scroll"),
    DY_TAB_MUSIC("dy_tab_music"),
    DY_15S_CAPTURE_START("dy_15s_capture_start"),
    DY_LIVING_ENTER_GIFT_PANEL("dy_living_enter_gift_panel"),
    DY_LIVING_ENTER_GOODS_LIST("dy_living_enter_goods_list"),
    DY_LIVING_SCROLL("dy_living_scroll"),
    DY_CONCURRENT_UPLOAD_COMPILE("dy_concurrent_upload_compile"),
    TT_TAB_LIVING_LOAD("tt_tab_living_load"),
    TT_TAB_NEARBY_LOAD("tt_tab_nearby_load"),
    TT_TAB_FOLLOW_LOAD("tt_tab_follow_load"),
    TT_TAB_SEARCH_LOAD("tt_tab_search_load"),
    TT_TAB_HOME_LOAD("tt_tab_home_load"),
    TT_TAB_FAMILIAR_LOAD("tt_tab_familiar_load"),
    TT_TAB_PUBLISH_LOAD("tt_tab_publish_load"),
    TT_TAB_NOTIFICATION_LOAD("tt_tab_notification_load"),
    TT_TAB_USER_LOAD("tt_tab_user_load"),
    TT_GO_REACTION("tt_go_reaction"),
    TT_GO_DUET("tt_go_duet"),
    TT_COMMENT_LOAD("tt_comment_load"),
    TT_FEED_SCROLL("tt_feed_scroll"),
    TT_TAB_MUSIC("tt_tab_music"),
    TT_15S_CAPTURE_START("tt_15s_capture_start"),
    TT_LIVING_SCROLL("tt_living_scroll"),
    TT_LIVING_ENTER_GIFT_PANEL("tt_living_enter_gift_panel"),
    TT_LIVING_ENTER_GOODS_LIST("tt_living_enter_goods_list"),
    TT_CONCURRENT_UPLOAD_COMPILE("tt_concurrent_upload_compile"),
    DC_SCROLL_HOME("dc_scroll_home"),
    DC_SCROLL_MOMENTS("dc_scroll_moments"),
    DC_TAB_SWITCH("dc_tab_switch"),
    DC_VIDEO_FIRST_DRAW("dc_video_first_draw");

    /**
     * Set once in the constructor and never reassigned, so a constant returns the same string for
     * the life of the process.
     */
    private final String desc;

    Scene(String desc) {
        this.desc = desc;
    }

    /**
     * Returns the string exactly as the constant was declared with it, with no formatting or
     * prefixing.
     */
    public String getDesc() {
        return desc;
    }
}
