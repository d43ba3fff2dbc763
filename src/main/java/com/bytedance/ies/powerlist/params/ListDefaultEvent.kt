/*
 * A list event with no extra fields, paired with ListDefaultParams.
 */
package com.bytedance.ies.powerlist.params

class ListDefaultEvent : BaseListEvent<ListDefaultParams>()
