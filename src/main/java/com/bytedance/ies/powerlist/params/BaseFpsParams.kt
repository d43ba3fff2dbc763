/*
 * Base for FPS params; EventSender.sendFpsEvent overwrites the listName default with the host
 * name.
 */
package com.bytedance.ies.powerlist.params

import com.bytedance.tracker.EventParams

abstract class BaseFpsParams : EventParams {

    var listName = "power-default-list"
}
