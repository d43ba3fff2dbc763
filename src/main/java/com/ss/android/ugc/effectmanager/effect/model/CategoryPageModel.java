package com.ss.android.ugc.effectmanager.effect.model;

import java.util.List;

/** One page of a category's effects, with the id of the recommendation that chose them. */
public class CategoryPageModel {
    private String rec_id;
    private List<Effect> category_effects;

    public String getRecId() {
        return rec_id;
    }

    public List<Effect> getCategoryEffects() {
        return category_effects;
    }
}
