/*
 * Contract that other search components use to set the query, switch editing mode and reach the
 * input field.
 */
package com.fenleza.business.home.search.input

import android.widget.EditText
import com.bytedance.assem.provider.AbilityComponent

interface SearchInputAbility : AbilityComponent {
    fun setQuery(query: String)
    fun setEditing(editing: Boolean)
    fun getEditText(): EditText?
}
