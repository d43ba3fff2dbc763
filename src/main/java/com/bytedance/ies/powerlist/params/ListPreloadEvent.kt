/*
 * A list event paired with ListPreloadParams, which EventSender.sendPreloadWithParams ends.
 */
package com.bytedance.ies.powerlist.params

class ListPreloadEvent : BaseListEvent<ListPreloadParams>()
