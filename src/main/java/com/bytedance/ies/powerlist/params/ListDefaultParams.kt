/*
 * List params that carry only the inherited listName and add no fields.
 */
package com.bytedance.ies.powerlist.params

class ListDefaultParams : BaseListParams()
