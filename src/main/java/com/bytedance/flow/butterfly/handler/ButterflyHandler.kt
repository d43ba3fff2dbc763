/*
 * Declares a class implementing both Component and ButterflyEventListener, adding no members of
 * its own.
 */
package com.bytedance.flow.butterfly.handler

import com.bytedance.flow.butterfly.component.Component
import com.bytedance.flow.butterfly.listener.ButterflyEventListener

class ButterflyHandler : Component, ButterflyEventListener {

}
