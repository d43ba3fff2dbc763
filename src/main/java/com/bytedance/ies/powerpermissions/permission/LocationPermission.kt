/*
 * Fine location handler; only this name is checked, not coarse location.
 */
package com.bytedance.ies.powerpermissions.permission

class LocationPermission : NamedPermission("android.permission.ACCESS_FINE_LOCATION")
