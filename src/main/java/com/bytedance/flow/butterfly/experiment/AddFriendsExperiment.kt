/*
 * Reads the add-friends entry gate as a Boolean and gives false on any failure; get() is an alias
 * for the same check.
 */
package com.bytedance.flow.butterfly.experiment

import com.bytedance.abtest.TypedDefault
import com.bytedance.experiment.gate.ExperimentGates as Experiments
import com.bytedance.flow.butterfly.experiment.server.NewUserExperimentManager

class AddFriendsExperiment : TypedDefault<Boolean>() {
    override fun getDefaultValue() = false
    override fun isEnabled() = true

    companion object {
        fun get(): Boolean = isAddFriendsEntryEnabled()

        fun isAddFriendsEntryEnabled(): Boolean {
            // runCatching also catches a ClassCastException when resolve returns a value that is
            // not a Boolean, so every failure ends as false.
            return runCatching {
                NewUserExperimentManager.resolve("091_add_friends_entry", false) {
                    Experiments.getAddFriendsEntry(true)
                } as Boolean
            }.getOrElse { false }
        }
    }
}
