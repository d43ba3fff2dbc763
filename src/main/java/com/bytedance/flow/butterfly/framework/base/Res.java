package com.bytedance.flow.butterfly.framework.base;

/**
 * Integer constants grouped by name into nested classes, so callers can refer to each fixed value
 * through a readable name rather than a literal number.
 */
public final class Res {

    public final static class Drawable2 {
        public static final int enterAnim = 2130837516;
        public static final int exitAnim = 2130837520;
        public static final int popEnterAnim = 2130837521;
        public static final int popExitAnim = 2130837522;
    }

    public final static class Id {
        public static final int tagKey = 2131361984;
    }

    public final static class Dimen {
        public static final int navBarColor = 2131165477;
    }

    public final static class String {
        public static final int dialogTheme = 2131820778;
    }
    
}
