package com.ss.android.ugc.effectmanager.effect.model;

import java.util.List;

/** The resources (their urls) the platform lists. */
public class ResourceListModel {
    private List<String> resource_list;

    public List<String> getResourceList() {
        return resource_list;
    }
}
