package android.ss.com.vboost.provider;

import android.content.Context;
import android.ss.com.vboost.CapabilityType;

/**
 * The Oppo devices' boost service. Its client library is not part of this app, so the provider
 * reaches no service and supports no capability.
 */
class OppoProvider extends BaseProvider implements PlayerSurfaceHolder {

    OppoProvider(Context context) {
    }

    @Override
    public boolean supports(CapabilityType capabilityType) {
        return isSupported(capabilityType);
    }

    @Override
    public Object apply(ProviderCall providerCall) {
        return null;
    }

    @Override
    public Object release(ProviderCall providerCall) {
        return null;
    }
}
