// Stand-in for a device vendor's service SDK (com.oplus.ocs.base.common.api.OnConnectionSucceedListener; served by no
// registry): told when a client has connected to the vendor's service.
package com.oplus.ocs.base.common.api;

public interface OnConnectionSucceedListener {
    void onConnectionSucceed();
}
