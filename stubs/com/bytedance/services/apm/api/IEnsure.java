// Stand-in for the APM SDK's ensure service (outside code, no registry serves it): a code path
// that should not be reached is reported.
package com.bytedance.services.apm.api;

public interface IEnsure {
    boolean ensureNotReachHere(String message);

    boolean ensureNotReachHere(Throwable throwable, String message);
}
