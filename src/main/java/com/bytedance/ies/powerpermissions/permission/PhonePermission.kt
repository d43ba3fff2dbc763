/*
 * Phone state handler, which the system checks under its permission name.
 */
package com.bytedance.ies.powerpermissions.permission

class PhonePermission : NamedPermission("android.permission.READ_PHONE_STATE")
