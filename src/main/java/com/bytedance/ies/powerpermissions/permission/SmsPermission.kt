/*
 * SMS reading handler, which the system checks under its permission name.
 */
package com.bytedance.ies.powerpermissions.permission

class SmsPermission : NamedPermission("android.permission.READ_SMS")
