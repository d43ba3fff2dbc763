/*
 * Supplies a fixed, ordered list of four visibility listeners, built fresh on each request.
 */
package com.bytedance.flow.butterfly.home.activity;

import com.fenleza.business.prompt.prompt_impl.launcher.PromptHomeCallback;
import com.fenleza.business.profile.cache.ProfileUpdateTask;
import com.fenleza.business.profile.tabs.creation.refresh.ProfileCreationTabRefreshTask;
import com.bytedance.flow.butterfly.creation.cache.HomeEffectPreloader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TabRegistry {

    private static final List<ActivityVisibilityListener> TABS = new ArrayList<>();

    /**
     * Every call clears the shared list and refills it with new instances. A list returned earlier
     * is a read-only view of that same list, so it changes too.
     */
    public static List<ActivityVisibilityListener> getTabs() {
        TABS.clear();
        registerTabs();
        return Collections.unmodifiableList(TABS);
    }

    static void registerTabs() {
        TABS.add(new PromptHomeCallback());
        TABS.add(new ProfileUpdateTask());
        TABS.add(new ProfileCreationTabRefreshTask());
        TABS.add(new HomeEffectPreloader());
    }
}
