/*
 * Microphone recording handler, which the system checks under its permission name.
 */
package com.bytedance.ies.powerpermissions.permission

class MicrophonePermission : NamedPermission("android.permission.RECORD_AUDIO")
