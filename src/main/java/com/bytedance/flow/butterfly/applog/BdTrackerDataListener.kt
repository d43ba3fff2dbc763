/*
 * BdTrackerServiceImpl.notifyConfigChange calls this with the current did and iid and the isRemote
 * flag.
 */
package com.bytedance.flow.butterfly.applog

interface BdTrackerDataListener {
    fun onIdsChanged(did: String?, iid: String?, isRemote: Boolean?)
}
