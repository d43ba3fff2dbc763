/*
 * Decides whether a local-push pull may be requested, based on whether the client intelligence
 * service reports the user as currently high click-rate. allowRequestLocalPush answers yes at once
 * when the feature is off or the user is high click-rate. Otherwise it refuses and starts a chain
 * of delayed checks on a handler. Each check, run through handleMessage into tryRequestLocalPush,
 * does one of three things: it requests a pull once the user is high click-rate, it reschedules
 * itself, or after too many tries it requests anyway. The field checkTimes is shared by these
 * calls and is reset to 0 whenever a pull is requested.
 */
package com.ss.android.pull.support.impl;

import android.os.Handler;
import android.os.Message;

import com.bytedance.android.service.manager.PushServiceManager;
import com.bytedance.android.service.manager.push.client.intelligence.IClientIntelligenceService;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.push.settings.client.model.ClientIntelligenceSettings;
import com.ss.android.message.PushHandlerServiceManager;
import com.ss.android.pull.log.PullLog;
import com.ss.android.pull.support.PullServiceManager;
import com.ss.android.pull.support.api.ClientIntelligenceApi;

public class ClientIntelligenceLocalPushService implements Handler.Callback, ClientIntelligenceApi {

    private final String TAG = "ClientIntelligenceLocalPushServiceImpl";

    /**
     * The same code is used to queue the check and to remove it, so removeMessages only clears
     * check messages with this code.
     */
    private final int checkMessageWhat = 2091561;
    /**
     * Count of checks in the current chain. A value of 0 means no chain is running. Any value
     * above 0 makes allowRequestLocalPush refuse without scheduling another check.
     */
    private int checkTimes;

    private Handler handler;

    private ClientIntelligenceSettings settings;

    private IClientIntelligenceService clientIntelligenceService;

    public ClientIntelligenceLocalPushService() {
        MethodCollector.i(37085);
        settings = PullServiceManager.getInstance().getSettings().getClientIntelligenceSettings();
        clientIntelligenceService = PushServiceManager.get().getPushExternalService().getClientIntelligenceService();
        // This object is passed to getHandler as the Handler.Callback whose handleMessage receives
        // the queued check.
        handler = PushHandlerServiceManager.get().getHandler(this);
        MethodCollector.o(37085);
    }

    /**
     * 判定是否可以请求本地push
     */
    @Override
    public boolean allowRequestLocalPush() {
        MethodCollector.i(37097);
        String log;

        // 如果没有开启智能本地push，则允许请求本地push
        if (!settings.enableClientIntelligenceLocalPush) {
            log = "allow request local push because enableClientIntelligenceLocalPush is false";
            PullLog.logInfo(TAG, log);
            MethodCollector.o(37097);
            return true;
        }

        // 是否为高点击率用户
        boolean isHighCtr = clientIntelligenceService.curIsHighCtr();

        // 高点击率用户则允许本地push
        if (isHighCtr) {
            log = "allow request local push because cur is High Ctr";
            PullLog.logInfo(TAG, log);
            MethodCollector.o(37097);
            return true;
        }

        // mHasTryCheckClientStatusTimes > 0表示已经尝试检测
        if (checkTimes > 0) {
            // A chain is already pending, so the call refuses without restarting the pending
            // check's delay.
            log = "not allow request local push because cur is not  High Ctr,and not check client status because mHasTryCheckClientStatusTimes is   " + checkTimes;
            PullLog.logInfo(TAG, log);
            MethodCollector.o(37097);
            return false;
        }

        // 非高点击率用户则延时检测
        checkTimes++;
        log = "not allow request local push because cur is not  High Ctr, check client status after " + settings.checkClientStatusInterval + " mill";
        PullLog.logInfo(TAG, log);
        // Removing first keeps at most one check with this code queued.
        handler.removeMessages(checkMessageWhat);
        // The delay is settings.checkClientStatusInterval, in milliseconds. A first refusal leaves
        // checkTimes at 1.
        handler.sendEmptyMessageDelayed(checkMessageWhat, settings.checkClientStatusInterval);
        MethodCollector.o(37097);
        return false;
    }

    /**
     * 延时请求本地push
     */
    private void tryRequestLocalPush() {
        MethodCollector.i(37116);
        String log;

        // 是否为高点击率用户
        boolean isHighCtr = clientIntelligenceService.curIsHighCtr();

        // 高点击率用户则可以本地push
        if (isHighCtr) {
            log = "start request local push because cur is High Ctr";
            PullLog.logInfo(TAG, log);
            // 请求push
            PullServiceManager.getInstance().getConfigApi().requestPull();
            // The reset happens after requesting, so the next allowRequestLocalPush call can start
            // a fresh chain.
            checkTimes = 0;
            MethodCollector.o(37116);
            return;
        }

        // 尝试检测的次数没有大于最大允许检测次数
        if (checkTimes <= settings.maxTryPullTimes) {
            // 客户端状态请求+1
            checkTimes++;
            log = "not allow request local push because cur is not High Ctr and mHasTryCheckClientStatusTimes is not to maxTryPullTimes, "
                    + "check client status after " + settings.checkClientStatusInterval + " mill";
            PullLog.logInfo(TAG, log);
            handler.removeMessages(checkMessageWhat);
            handler.sendEmptyMessageDelayed(checkMessageWhat, settings.checkClientStatusInterval);
        } else {
            // 非高点击率用户但是达到最大检测次数
            log =
                    "failed request local push with client intelligence because mHasTryCheckClientStatusTimes is to max:mHasTryCheckClientStatusTimes is " + checkTimes + " maxTryPullTimes is " + settings.maxTryPullTimes + " request local push now";
            // Worked example with maxTryPullTimes 2: the first refusal sets checkTimes to 1. The
            // next checks see 1 and then 2, both within the limit, so each reschedules and
            // checkTimes rises to 3. The following check sees 3 > 2 and ends here. So without a
            // high click-rate result, three delayed checks run before the forced request.
            PullLog.logInfo(TAG, log);
            PullServiceManager.getInstance().getConfigApi().requestPull();
            checkTimes = 0;
        }
        MethodCollector.o(37116);
    }


    @Override
    public boolean handleMessage(Message msg) {
        MethodCollector.i(37143);
        // Only the check message is handled here. Returning false for any other code lets the
        // handler process that message itself.
        if (msg.what == checkMessageWhat) {
            tryRequestLocalPush();
            MethodCollector.o(37143);
            return true;
        }
        MethodCollector.o(37143);
        return false;
    }
}
