/*
 * Maps each resource the feedback UI uses to the same int held in R. The ints are grouped in
 * nested classes named like R's (color, dimen, layout, array, string, id), so a use such as
 * Attrs.layout.item_issue reads exactly like R.layout.item_issue. Each field is copied from R when
 * its nested class is first loaded, and the class keeps no other state or lookup of its own.
 */
package com.ss.android.ugc.aweme.playerkit.feedback.res;

import com.ss.android.ugc.aweme.playerkit.feedback.ui.R;

/** The feedback screens' resources under the name the issue form reads them by: the same ids as R. */
public final class Attrs {
    /**
     * No Attrs instance is ever made; callers only read the static fields of its nested classes.
     */
    private Attrs() {
    }

    public static final class color {
        public static final int required_mark = R.color.required_mark;
    }

    public static final class dimen {
        public static final int image_spacing = R.dimen.image_spacing;
    }

    public static final class layout {
        public static final int fragment_play_issues = R.layout.fragment_play_issues;
        public static final int item_issue = R.layout.item_issue;
        public static final int item_image = R.layout.item_image;
    }

    public static final class array {
        public static final int video_ranges = R.array.video_ranges;
    }

    public static final class string {
        public static final int display_issues = R.string.display_issues;
        public static final int video_range = R.string.video_range;
        public static final int other_issues = R.string.other_issues;
        public static final int image_added = R.string.image_added;
        public static final int image_limit = R.string.image_limit;
        public static final int history_count = R.string.history_count;
        public static final int submitting = R.string.submitting;
    }

    /**
     * View ids are mapped like the other resources, so findViewById(Attrs.id.bt_submit) finds the
     * same view as findViewById(R.id.bt_submit).
     */
    public static final class id {
        public static final int v_divider = R.id.v_divider;
        public static final int tv_tips = R.id.tv_tips;
        public static final int tv_history = R.id.tv_history;
        public static final int iv_select_state = R.id.iv_select_state;
        public static final int iv_go_next = R.id.iv_go_next;
        public static final int gl_add_image = R.id.gl_add_image;
        public static final int iv_image = R.id.iv_image;
        public static final int iv_delete = R.id.iv_delete;
        public static final int ll_issue_detail = R.id.ll_issue_detail;
        public static final int et_issue_detail = R.id.et_issue_detail;
        public static final int tv_issue_detail_title = R.id.tv_issue_detail_title;
        public static final int tv_issue_range_title = R.id.tv_issue_range_title;
        public static final int ll_video_range = R.id.ll_video_range;
        public static final int bt_submit = R.id.bt_submit;
    }
}
