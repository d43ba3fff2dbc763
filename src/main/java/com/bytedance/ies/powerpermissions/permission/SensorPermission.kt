/*
 * Body sensors handler, which the system checks under its permission name.
 */
package com.bytedance.ies.powerpermissions.permission

class SensorPermission : NamedPermission("android.permission.BODY_SENSORS")
