package com.bytedance.provider;

import com.bytedance.r.R;

/** Keys of the tags that views carry for the providers, such as the fragment a view belongs to. */
public final class ViewTagKeys {
    private ViewTagKeys() {
    }

    public static final class FragmentTag {
        public static final int fragment = R.id.view_tag_fragment;

        private FragmentTag() {
        }
    }
}
