// Stand-in for the settings SDK's holder of the APM ensure service (outside code, no registry
// serves it): the IEnsure the service manager has, else one that reports to ApmErrorReporter.
package com.bytedance.news.common.settings.internal;

import com.bytedance.news.common.service.manager.ServiceManager;
import com.bytedance.services.apm.api.ApmErrorReporter;
import com.bytedance.services.apm.api.IEnsure;

public final class IEnsureWrapper {
    private static final IEnsure REPORTER = new IEnsure() {
        @Override
        public boolean ensureNotReachHere(String message) {
            ApmErrorReporter.report(message);
            return false;
        }

        @Override
        public boolean ensureNotReachHere(Throwable throwable, String message) {
            ApmErrorReporter.report(throwable, message);
            return false;
        }
    };

    private IEnsureWrapper() {
    }

    public static IEnsure getInstance() {
        IEnsure ensure = ServiceManager.getService(IEnsure.class);
        return ensure != null ? ensure : REPORTER;
    }
}
