/*
 * Camera handler; whether it is held is the system's own check of the name.
 */
package com.bytedance.ies.powerpermissions.permission

class CameraPermission : NamedPermission("android.permission.CAMERA")
