// Stand-in for a device vendor's service SDK (com.oplus.ocs.base.common.api.OnConnectionFailedListener; served by no
// registry): told when a client could not connect to the vendor's service.
package com.oplus.ocs.base.common.api;

import com.oplus.ocs.base.common.ConnectionResult;

public interface OnConnectionFailedListener {
    void onConnectionFailed(ConnectionResult result);
}
