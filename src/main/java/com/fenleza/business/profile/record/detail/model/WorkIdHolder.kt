/*
 * Holds a read-only work id as an AssemHierarchyData value.
 */
package com.fenleza.business.profile.record.detail.model

import com.bytedance.assem.arch.extensions.AssemHierarchyData

class WorkIdHolder(val workId: Long) : AssemHierarchyData {
}
