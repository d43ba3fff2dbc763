/*
 * Base for list params; EventSender.sendListEvent overwrites the listName default with the host
 * name.
 */
package com.bytedance.ies.powerlist.params

import com.bytedance.tracker.DefaultEventParams

abstract class BaseListParams : DefaultEventParams() {

    var listName = "power-default-list"
}
