package com.ss.android.ugc.aweme.playerkit.bitrate;

import com.google.gson.JsonArray;

/**
 * A bitrate curve (or filter) described by dimensions: the conditions it applies under, extra
 * conditions, and the priority of its entries, for one source and player type.
 */
public class DimensionCurve {
    private JsonArray conditionList;
    private JsonArray extraConditionList;
    private JsonArray priorityList;
    private String sourceId;
    private int playerType;

    public DimensionCurve(JsonArray conditionList, JsonArray extraConditionList, JsonArray priorityList) {
        this.conditionList = conditionList;
        this.extraConditionList = extraConditionList;
        this.priorityList = priorityList;
    }

    public JsonArray getConditionList() {
        return conditionList;
    }

    public JsonArray getExtraConditionList() {
        return extraConditionList;
    }

    public JsonArray getPriorityList() {
        return priorityList;
    }

    public DimensionCurve setSourceId(String sourceId) {
        this.sourceId = sourceId;
        return this;
    }

    public String getSourceId() {
        return sourceId;
    }

    public DimensionCurve setPlayerType(int playerType) {
        this.playerType = playerType;
        return this;
    }

    public int getPlayerType() {
        return playerType;
    }
}
