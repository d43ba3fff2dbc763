package com.ss.android.ugc.effectmanager.effect.model;

/** A panel's description, with the id of the recommendation that filled it. */
public class PanelInfoModel {
    private String rec_id;

    public String getRecID() {
        return rec_id;
    }
}
