/*
 * Singleton object with no fields, methods or other members declared.
 */
package com.bytedance.flow.butterfly.livedatabus.avatar

object AvatarEvents {

}
