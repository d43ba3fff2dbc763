package android.ss.com.vboost.provider;

import android.ss.com.vboost.CapabilityType;

/** A boost provider: which capabilities it has, and applying and releasing a call. */
public interface PlayerSurfaceHolder {
    boolean supports(CapabilityType capabilityType);

    Object apply(ProviderCall providerCall);

    Object release(ProviderCall providerCall);
}
