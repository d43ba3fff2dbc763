/*
 * Data class that holds a list state wrapper of ProfileHistoryListItem, defaulting to a newly
 * built wrapper, and implements ListStateHolder for itself.
 */
package com.fenleza.business.profile.record.listv2.model

import com.fenleza.business.profile.record.listv2.cell.ProfileHistoryListItem
import com.bytedance.ext_power_list.AssemListStateWrapper
import com.bytedance.ext_power_list.ListStateHolder

data class ProfileHistoryListState(
    override val listState: AssemListStateWrapper<ProfileHistoryListItem> = AssemListStateWrapper()
) : ListStateHolder<ProfileHistoryListState, ProfileHistoryListItem>
