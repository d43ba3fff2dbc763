/*
 * A list event paired with ListLoadParams, which EventSender.sendLoadWithParams ends.
 */
package com.bytedance.ies.powerlist.params

class ListLoadEvent : BaseListEvent<ListLoadParams>()
