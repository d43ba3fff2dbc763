/*
 * Handler for reading contacts, which the system checks under its permission name.
 */
package com.bytedance.ies.powerpermissions.permission

class ContactsPermission : NamedPermission("android.permission.READ_CONTACTS")
