/*
 * Gives other components the topic input field, or null when it is absent.
 */
package com.fenleza.business.creation.publish.ability

import android.widget.EditText
import com.bytedance.assem.provider.AbilityComponent

/**
 * 获取 topic 输入框
 */
interface QueryTopicInputAbility : AbilityComponent {
    fun getTopicInput(): EditText?
}
