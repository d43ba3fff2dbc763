/*
 * Holds one static instance, made when the class loads, and that instance owns one red-badge
 * service, one push service and one alliance service, all created with it. get() returns that
 * instance, and each getter returns the same object every time, so any state a service keeps is
 * shared by all callers.
 */
package com.bytedance.android.service.manager;

import com.bytedance.android.service.manager.alliance.AllianceService;
import com.bytedance.android.service.manager.alliance.IAllianceService;
import com.bytedance.android.service.manager.push.IPushExternalService;
import com.bytedance.android.service.manager.push.PushExternalService;
import com.bytedance.android.service.manager.redbadge.IRedBadgeExternalService;
import com.bytedance.android.service.manager.redbadge.RedBadgeExternalService;

/**
 * The push SDK's service locator: one instance of each service that pull and push call.
 */
public class PushServiceManager {

    private static final PushServiceManager INSTANCE = new PushServiceManager();

    /**
     * The fields are final and typed by interface, so callers see only the interfaces and nothing
     * can swap an implementation.
     */
    private final IRedBadgeExternalService redBadgeService = new RedBadgeExternalService();
    private final IPushExternalService pushService = new PushExternalService();
    private final IAllianceService allianceService = new AllianceService();

    public static PushServiceManager get() {
        return INSTANCE;
    }

    public IRedBadgeExternalService getIRedBadgeExternalService() {
        return redBadgeService;
    }

    public IPushExternalService getPushExternalService() {
        return pushService;
    }

    public IAllianceService getIAllianceService() {
        return allianceService;
    }
}
