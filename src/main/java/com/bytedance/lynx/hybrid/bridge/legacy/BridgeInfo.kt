package com.bytedance.lynx.hybrid.bridge.legacy

/** A legacy bridge method: its name, its access and what runs it. */
class BridgeInfo {
    enum class Access { PUBLIC, PRIVATE, SECURE }

    var name: String? = null
        private set
    var access: Access = Access.PRIVATE
        private set
    var method: LegacyBridgeMethod? = null
        private set

    fun a(access: Access) {
        this.access = access
    }

    fun a(name: String?) {
        this.name = name
    }

    fun a(method: LegacyBridgeMethod) {
        this.method = method
    }
}
