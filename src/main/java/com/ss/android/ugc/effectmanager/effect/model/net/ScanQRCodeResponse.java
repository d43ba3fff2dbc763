/*
 * Response for a QR code scan whose public data node carries URL prefixes and a PlatformEffect;
 * checkValue requires only the node, so either of its fields may still be null.
 */
package com.ss.android.ugc.effectmanager.effect.model.net;

import com.ss.android.ugc.effectmanager.common.model.BaseResponse;
import com.ss.android.ugc.effectmanager.effect.model.PlatformEffect;

import java.util.List;

public class ScanQRCodeResponse extends BaseResponse {

    @Override
    public boolean checkValue() {
        return data != null;
    }

    static public class DataNode{
        public List<String> url_prefix;
        public PlatformEffect effect;
    }
    public DataNode data;

}
