/*
 * Holds constant resource ids: a fixed layout id and two view ids read from the R class.
 */
package com.bytedance.ies.xelement.banner;

public final class ResourceIds {
    public static final class LayoutIds {
        public static final int layoutId = 2131559018;
    }

    public static final class ViewIds {
        public static final int firstViewId = R.id.view2;

        public static final int secondViewId = R.id.view3;
    }
}
