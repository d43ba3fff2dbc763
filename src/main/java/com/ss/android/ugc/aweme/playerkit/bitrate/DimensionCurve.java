package com.ss.android.ugc.aweme.playerkit.bitrate;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * A bitrate curve (or filter) described by dimensions: the conditions it applies under, extra
 * conditions, and the priority of its entries, for one source and player type. A condition is
 * {"player_type": N, "value": ...}: it applies to plays of that player type (to any without "player_type"); the
 * priority list gives the order the conditions are tried in, by index (else their order), the extra conditions after.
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

    /** The value of the first condition that applies to this curve's player type, or null. */
    public JsonElement match() {
        JsonArray conditions = new JsonArray();
        if (priorityList != null && conditionList != null) {
            for (JsonElement index : priorityList) {
                if (index.getAsInt() >= 0 && index.getAsInt() < conditionList.size()) {
                    conditions.add(conditionList.get(index.getAsInt()));
                }
            }
        } else if (conditionList != null) {
            conditions.addAll(conditionList);
        }
        if (extraConditionList != null) {
            conditions.addAll(extraConditionList);
        }
        for (JsonElement element : conditions) {
            JsonObject condition = element.getAsJsonObject();
            if (!condition.has("player_type") || condition.get("player_type").getAsInt() == playerType) {
                return condition.get("value");
            }
        }
        return null;
    }
}
