/*
 * Handler for reading the calendar, which the system checks under that name.
 */
package com.bytedance.ies.powerpermissions.permission

class CalendarPermission : NamedPermission("android.permission.READ_CALENDAR")
