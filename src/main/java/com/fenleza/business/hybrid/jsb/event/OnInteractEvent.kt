/*
 * Builds the "onInteract" bridge event for a follow or block action. Its payload always carries
 * interactType. It also carries the parameter object that matches that type, when one is given.
 * Callers create an instance and call the inherited send().
 */
package com.fenleza.business.hybrid.jsb.event

import org.json.JSONObject

class OnInteractEvent(
    private val interactType: InteractTypeEnum,
    private val followParams: FollowParams?,
    private val blockParams: BlockParams?
) : JsbEvent() {
    /**
     * getValue returns the lowercase string written as interactType in the payload.
     */
    enum class InteractTypeEnum(private val value: String) {
        FOLLOW("follow"),
        BLOCK("block");

        fun getValue(): String {
            return value
        }
    }

    data class FollowParams(
        private val userID: String,
        private val isFollow: Boolean
    ) {
        fun toJson(): JSONObject {
            val json = JSONObject()
            json.put("userID", userID)
            json.put("isFollow", isFollow)
            return json
        }
    }

    class BlockParams(
        private val userID: String,
        private val isBlock: Boolean
    ) {
        fun toJson(): JSONObject {
            val json = JSONObject()
            json.put("userID", userID)
            json.put("isBlock", isBlock)
            return json
        }
    }

    override fun getName(): String {
        return "onInteract"
    }

    /**
     * For example, OnInteractEvent(FOLLOW, FollowParams("42", true), null) gives
     * {"interactType":"follow","followParams":{"userID":"42","isFollow":true}}.
     */
    override fun getData(): JSONObject {
        val json = JSONObject()
        json.put("interactType", interactType.getValue())
        // Parameters that do not match interactType are dropped, so blockParams passed with FOLLOW
        // never appear. A null matching parameter leaves only interactType in the payload.
        if (interactType == InteractTypeEnum.FOLLOW) {
            followParams?.let {
                json.put("followParams", followParams.toJson())
            }
        }
        if (interactType == InteractTypeEnum.BLOCK) {
            blockParams?.let {
                json.put("blockParams", blockParams.toJson())
            }
        }
        return json
    }
}
