/*
 * Data class with a required avatar id and a nullable gender string.
 */
package com.bytedance.flow.butterfly.livedatabus.avatar

data class SwitchAvatarEvent(val avatarId: Long, val gender:String?)
