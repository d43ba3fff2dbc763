/*
 * Runs a periodic pull loop in the one process that wins the pull lock: it asks the server for
 * red-badge counts and local push messages, shows them at the right moment, and schedules the next
 * request. reset takes the lock, and setConfiguration starts a dedicated handler thread, after
 * which every scheduled step is a message dispatched through handleMsg. requestPull builds request
 * flags from the stored settings, doRequest sends them, and the callbacks feed handlePullBody,
 * which passes red badges to tryShowRedBadge and chains local pushes through mPendingLocalPush.
 * Items that must wait for the app to go to the background are parked in two lists that
 * flushPendingTasks drains when the lifecycle observer sees the app move to the background.
 */
package com.ss.android.pull.support.impl;

import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.android.service.manager.PushServiceManager;
import com.bytedance.android.service.manager.pull.PullConfiguration;
import com.bytedance.common.support.PushEnvironment;
import com.bytedance.common.model.AppInfo;
import com.bytedance.common.model.ProcessEnum;
import com.bytedance.common.model.PullResult;
import com.bytedance.common.base.api.PullCallback;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.push.lifecycle.AppLifecycleMonitor;
import com.ss.android.message.MessageDispatcher;
import com.ss.android.message.util.MessageProcessUtils;
import com.ss.android.pull.lock.PullLockManager;
import com.ss.android.pull.log.ParseUtils;
import com.ss.android.pull.log.PullLog;
import com.ss.android.pull.model.PullBody;
import com.ss.android.pull.model.PullRecord;
import com.ss.android.pull.support.PullServiceManager;
import com.ss.android.pull.support.api.PullConfigApi;
import com.ss.android.pull.support.api.PullRequestApi;
import com.ss.android.pull.support.api.PullSettings;
import com.ss.android.pushmanager.setting.PushSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class PullServiceImpl implements WeakHandler.IHandler, PullConfigApi {
    private final String TAG = "PullServiceImpl";
    /**
     * Null until setConfiguration gets past the lock and new-API checks; almost every other method
     * reads it, so they depend on setConfiguration having finished first.
     */
    private PullConfiguration mConfiguration;
    /**
     * Flipped once by setConfiguration; it stays true even when that call gives up, so later calls
     * never retry.
     */
    private final AtomicBoolean mStarted = new AtomicBoolean(false);
    /**
     * Guards reset so that only its first call does any work.
     */
    private final AtomicBoolean mInited = new AtomicBoolean(false);
    /**
     * Written by startPulling and by the lifecycle observer; read by the show methods to decide
     * whether to show now, delay or cache.
     */
    private boolean mIsInBackGround;
    /**
     * True only if reset won the pull lock in this process; setConfiguration does nothing further
     * without it.
     */
    private boolean mLockEd;
    private HandlerThread mHandlerThread;
    private WeakHandler mHandler;
    /**
     * Maps a push id to the push that follows it in a pulled list; showLocalPushInternalNow looks
     * up the next push here after showing the current one.
     */
    private Map<Long, JSONObject> mPendingLocalPush;
    /**
     * Red badges that must appear in the background but arrived while in the foreground; guarded
     * by synchronizing on the list itself and drained by flushPendingTasks.
     */
    private final List<PullRecord> mDelayRedBadgeMessages = new ArrayList<>();
    /**
     * Uptime in milliseconds when the app last went to the background, or 0 once it is back in the
     * foreground; subtracted from the current uptime to get how long the app has been in the
     * background.
     */
    private long mBackGroundTime;
    /**
     * Set to the wall-clock time when startPulling runs and sent with every reported event of this
     * run.
     */
    private long mPullId;
    private final List<JSONObject> mDelayLocalPushMessages = new ArrayList<>();

    @Override
    public long getPullId() {
        return this.mPullId;
    }

    /**
     * With force false, a negative check from the settings stops the request and only reschedules;
     * with force true, as used by the timer messages, the check result is still used to pick which
     * parts to request.
     */
    private PullResult requestPull(boolean force) {
        ensureReady();
        PullLog.logInfo("PullServiceImpl", "try requestPullInternal in " + this.mConfiguration.getProcessName() + " process");
        PullResult result = PullServiceManager.getInstance().getSettings().checkRequest();
        if (!result.canRequest() && !force) {
            PullLog.logInfo("PullServiceImpl", "not requestPullInternal in " + this.mConfiguration.getProcessName() + " process because " + result.getMessage());
            scheduleNextRequest(!result.needRequestRedBadge(), result.needRequestLocalPush() ^ true);
        } else {
            PullLog.logInfo("PullServiceImpl", "requestPullInternal in " + this.mConfiguration.getProcessName() + " process");
            // A configuration created inactive is made active here once a device id has become
            // available, so later event reports carry the active state.
            if (!this.mConfiguration.isActive()) {
                String did = PushSettings.getInstance().getDeviceId();
                if (!TextUtils.isEmpty(did)) {
                    PullLog.logInfo("PullServiceImpl", "requestPullInternal in " + this.mConfiguration.getProcessName() + " process: update isActive from false to true , and change did from " + this.mConfiguration.getDid() + " to " + did);
                    this.mConfiguration.setIsActive(true);
                    this.mConfiguration.setDid(did);
                }
            }
            boolean requestLocalPush = false;
            // Local push needs both the settings check and the client intelligence gate to agree;
            // red badge needs only the settings check.
            if (result.needRequestLocalPush() && PullServiceManager.getInstance().getClientIntelligenceApi().allowRequestLocalPush()) {
                requestLocalPush = true;
            }
            boolean requestRedBadge = result.needRequestRedBadge();
            int flags = 0;
            long lastPullTime;
            long pullInterval;
            // lastPullTime and pullInterval feed only the event report; when both parts are
            // requested the red-badge block below overwrites the local-push values.
            if (requestLocalPush) {
                // Keeps only the bits of the configured flags that fall under the local-push mask;
                // the red-badge block ORs in its own mask, so asking for both sends the union.
                flags |= PullServiceManager.getInstance().getSettings().getRequestFlags() & 0x1010;
                lastPullTime = PullServiceManager.getInstance().getSettings().getLocalPushLastPullTime();
                pullInterval = PullServiceManager.getInstance().getSettings().getLocalPushPullInterval();
            } else {
                pullInterval = 0;
                lastPullTime = 0;
            }
            if (requestRedBadge) {
                flags |= PullServiceManager.getInstance().getSettings().getRequestFlags() & 257;
                lastPullTime = PullServiceManager.getInstance().getSettings().getLastPullTime();
                pullInterval = PullServiceManager.getInstance().getSettings().getPullInterval();
            }
            // A zero flag set means neither part was wanted or the configured flags had no bits
            // under the chosen masks; the result is then marked with code -1 and no network call
            // happens.
            if (flags != 0) {
                long currentTimeMillis = System.currentTimeMillis();
                result.setRequestTime(currentTimeMillis);
                doRequest(flags, currentTimeMillis, lastPullTime, pullInterval, requestRedBadge, requestLocalPush);
                return result;
            }
            result.setCode(-1);
            result.setMessage("not request because needRequestLocalPush is false and needRequestRedBadge is false");
        }
        return result;
    }

    /**
     * Reports the attempt, then sends the request; each callback reports the outcome with the same
     * pull id, request time and flags, and each callback schedules the next request, so the loop
     * continues after both success and failure.
     */
    private void doRequest(final int flags, final long requestTime, long lastPullTime, long pullInterval, final boolean requestRedBadge, final boolean requestLocalPush) {
        PullRequestApi requestApi = PullServiceManager.getInstance().getRequestApi();
        final PullSettings settings = PullServiceManager.getInstance().getSettings();
        PullServiceManager.getInstance().getEventApi().reportPullRequest(this.mPullId, requestTime, String.valueOf(lastPullTime), String.valueOf(pullInterval), System.currentTimeMillis(), ParseUtils.boolToInt(!this.mIsInBackGround), ParseUtils.boolToInt(this.mConfiguration.isActive()), this.mConfiguration.getSceneId(), settings.getMaxTryPullTimes(), flags);
        requestApi.requestPull(requestTime, this.mIsInBackGround, flags, new PullCallback<PullBody>() {

            @Override
            public void onFailed(PullResult pullResult) {
                long latestPullTime = settings.getLastPullTime();
                PullServiceManager.getInstance().getEventApi().reportPullRequestResult(PullServiceImpl.this.mPullId, requestTime, String.valueOf(latestPullTime), ParseUtils.boolToInt(!PullServiceImpl.this.mIsInBackGround), ParseUtils.boolToInt(PullServiceImpl.this.mConfiguration.isActive()), 0, pullResult == null ? "" : "errorCode:" + pullResult.getCode() + " errorMessage:" + pullResult.getMessage(), PullServiceImpl.this.mConfiguration.getSceneId(), settings.getMaxTryPullTimes(), flags);
                // Records which parts this failed attempt asked for, then tries to show the last
                // red badge saved for reuse so a cached count can still be applied.
                settings.setPullFlags(requestRedBadge, requestLocalPush);
                PullRecord lastPullRecord = settings.getLastPullRecord();
                if (lastPullRecord != null) {
                    // fromCache true stops tryShowRedBadge from saving the same record again.
                    PullServiceImpl.this.tryShowRedBadge(lastPullRecord, true);
                }
                PullLog.logInfo("PullServiceImpl", "request failed, sendDelayTask  for retry");
                PullServiceImpl.this.scheduleNextRequest(requestRedBadge, requestLocalPush);
            }

            @Override
            public void onSuccess(PullBody pullBody) {
                PullLog.logInfo("PullServiceImpl", "doRequest success in " + PullServiceImpl.this.mConfiguration.getProcessName() + " process , response is " + pullBody.toString());
                // Server settings are applied first, so the pull time and max try count read
                // below, and the delays computed by scheduleNextRequest, see whatever the response
                // changed.
                settings.applySettingsJson(pullBody.settings);
                long latestPullTime = settings.getLastPullTime();
                PullServiceManager.getInstance().getEventApi().reportPullRequestResult(PullServiceImpl.this.mPullId, requestTime, String.valueOf(latestPullTime), ParseUtils.boolToInt(!PullServiceImpl.this.mIsInBackGround), ParseUtils.boolToInt(PullServiceImpl.this.mConfiguration.isActive()), 1, "success", PullServiceImpl.this.mConfiguration.getSceneId(), settings.getMaxTryPullTimes(), flags);
                settings.saveRequestResult(pullBody, requestRedBadge, requestLocalPush);
                // Results are saved before handlePullBody shows anything, and scheduling comes
                // last, so one response is fully handled before the next timer is set.
                PullServiceImpl.this.handlePullBody(pullBody);
                PullServiceImpl.this.scheduleNextRequest(requestRedBadge, requestLocalPush);
            }
        });
    }

    /**
     * Counts above zero are applied as given; -1 is turned into 0, so the badge is set to zero; 0
     * and other negatives are only logged. For example count 5 applies 5, count -1 applies 0, and
     * count 0 applies nothing.
     */
    private void showRedBadgeInternalNow(PullRecord pullRecord) {
        if (pullRecord.count > 0 || pullRecord.count == -1) {
            if (pullRecord.count == -1) {
                pullRecord.count = 0;
            }
            PullLog.logInfo("PullServiceImpl", "showRedBadgeInternalNow, ruleId is " + pullRecord.ruleId);
            // Before applying the count, the shown state is recorded in settings and the show
            // event is reported.
            PullServiceManager.getInstance().getSettings().onRedBadgeShown();
            PullServiceManager.getInstance().getEventApi().reportRedBadgeShow(this.mPullId, pullRecord.getRequestTime(), 1, pullRecord.ruleId, pullRecord.count, "request_v2", ParseUtils.boolToInt(!this.mIsInBackGround), ParseUtils.boolToInt(this.mConfiguration.isActive()), this.mConfiguration.getSceneId(), PullServiceManager.getInstance().getSettings().getMaxTryPullTimes());
            PushEnvironment.getInstance().getEventReporter().onEvent("post_compose", "badge", this.mConfiguration.getSceneId());
            PushServiceManager.get().getIRedBadgeExternalService().applyCount(PushEnvironment.getInstance().getConfigProvider().getAppInfo().application, pullRecord.count);
            return;
        }
        PullLog.logWarn("PullServiceImpl", "showRedBadgeInternalNow, redBadge.count < 0, do nothing");
    }

    /**
     * Each wanted part gets a delay from settings; a delay of zero or less schedules nothing for
     * that part, and all three message codes end in requestPull(true) in handleMsg.
     */
    private void scheduleNextRequest(boolean redBadge, boolean localPush) {
        long redBadgeDelay;
        long currentTimeMillis = System.currentTimeMillis();
        PullSettings settings = PullServiceManager.getInstance().getSettings();
        long localPushDelay = 0;
        if (redBadge) {
            redBadgeDelay = settings.getRequestIntervalFor(currentTimeMillis);
        } else {
            redBadgeDelay = 0;
        }
        if (localPush) {
            localPushDelay = settings.getLastRequestTime(currentTimeMillis);
        }
        // Two delays equal after integer division by 10 are merged into one message. Example:
        // 60005 and 60009 both give 6000, so one message fires after 60005 ms; 60005 and 60015
        // give 6000 and 6001, so two messages are sent.
        if (redBadgeDelay > 0 && localPushDelay > 0 && redBadgeDelay / 10 == localPushDelay / 10) {
            PullLog.logInfo("PullServiceImpl", "start next request task in " + this.mConfiguration.getProcessName() + " process after " + redBadgeDelay + " mill because expectNextRequestRedBadgeInterval == expectNextRequestLocalPushInterval");
            this.mHandler.sendEmptyMessageDelayed(10066, redBadgeDelay);
            return;
        }
        if (redBadgeDelay > 0) {
            PullLog.logInfo("PullServiceImpl", "start next request task in " + this.mConfiguration.getProcessName() + " process after " + redBadgeDelay + " mill for RedBadge");
            this.mHandler.sendEmptyMessageDelayed(10067, redBadgeDelay);
        }
        if (localPushDelay > 0) {
            PullLog.logInfo("PullServiceImpl", "start next request task in " + this.mConfiguration.getProcessName() + " process after " + localPushDelay + " mill for LocalPush");
            this.mHandler.sendEmptyMessageDelayed(10068, localPushDelay);
        }
    }

    /**
     * Shows one local push unless it is expired, then, whether shown or expired, queues the push
     * linked after it.
     */
    private void showLocalPushInternalNow(JSONObject pushBody) {
        long arriveTime = PullBody.getArriveTime(pushBody);
        int validInterval = PullBody.getValidInterval(pushBody) * 1000;
        // Expiry check: with arrive time 1,000,000 and a valid interval of 60 s, the push still
        // shows until now passes 1,060,000.
        if (arriveTime + ((long) validInterval) < System.currentTimeMillis()) {
            PullLog.logWarn("PullServiceImpl", "localPush  not show in " + this.mConfiguration.getProcessName() + " process because cur message is expired! arriveTimeForLocalPush is " + arriveTime + " validIntervalInMill is " + validInterval);
        } else {
            // Only in scene 2, a channel id that the push service does not accept is replaced with
            // the one it returns before showing.
            if (this.mConfiguration.getSceneId() == 2) {
                String channelId = PullBody.getChannelId(pushBody);
                String validChannelId = PushServiceManager.get().getPushExternalService().checkAndGetValidChannelId(PushEnvironment.getInstance().getConfigProvider().getAppInfo().application, channelId);
                if (!TextUtils.equals(validChannelId, channelId)) {
                    PullLog.logWarn("PullServiceImpl", "update local push channel id from " + channelId + " to " + validChannelId);
                    PullBody.setChannelId(pushBody, validChannelId);
                }
            }
            // Extra info attaches the pull id, request id and A/B version to the push before it is
            // shown; any exception while building or showing is printed and does not stop the next
            // push from being queued.
            JSONObject extra = new JSONObject();
            try {
                extra.put("pull_id", this.mPullId);
                extra.put("request_id", PullBody.getRequestId(pushBody));
                extra.put("ab_version", PullServiceManager.getInstance().getSettings().getAbVersion());
                PullLog.logInfo("PullServiceImpl", "showLocalPushInternalNow in " + this.mConfiguration.getProcessName() + " process , pushBodyJsonObject is " + pushBody.toString());
                PullBody.addExtraInfo(pushBody, extra);
                PushEnvironment.getInstance().getEventReporter().onEvent("post_compose", "local_push", this.mConfiguration.getSceneId());
                PushServiceManager.get().getPushExternalService().showPush(pushBody, 2, null);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        // The follow-up push is the one linked by handlePullBody; if none is stored under that id
        // the chain ends here.
        long nextPushId = PullBody.getNextPushId(pushBody);
        long nextPushDelay = PullBody.getNextPushDelay(pushBody);
        JSONObject nextPush = this.mPendingLocalPush.get(Long.valueOf(nextPushId));
        if (nextPush == null) {
            return;
        }
        Message message = this.mHandler.obtainMessage(10070, nextPush);
        PullLog.logInfo("PullServiceImpl", "show local push in " + this.mConfiguration.getProcessName() + " process after " + nextPushDelay + " mill for " + nextPush.toString());
        this.mHandler.sendMessageDelayed(message, nextPushDelay);
    }

    private void startPulling() {
        // Only a worker process reads the real foreground state from the lifecycle monitor; any
        // other process starts out treated as being in the background.
        if (PushServiceManager.get().getPushExternalService().curIsWorkerProcess(PushEnvironment.getInstance().getConfigProvider().getAppInfo().application)) {
            this.mIsInBackGround = AppLifecycleMonitor.getInstance().isInBackground();
            this.mBackGroundTime = AppLifecycleMonitor.getInstance().getBackgroundTime();
        } else {
            this.mIsInBackGround = true;
        }
        PullLog.logInfo("PullServiceImpl", "start for " + this.mConfiguration.getProcessName() + " process, register observer to ActivityLifecycleObserver , mIsInBackGround:" + this.mIsInBackGround + " mBackGroundTime:" + this.mBackGroundTime);
        // The observer keeps mIsInBackGround and mBackGroundTime current and, on a
        // foreground-to-background change, asks the handler thread to flush the items parked while
        // in the foreground.
        AppLifecycleMonitor.getInstance().addObserver(new Observer() {

            @Override
            public void update(Observable observable, Object obj) {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                PullLog.logInfo("PullServiceImpl", "app ground status changed , isInBackGround is " + booleanValue);
                // Only a real change of state acts: the time is taken and the flush is sent only
                // on a switch to background, and the time is cleared only on a switch to
                // foreground.
                if (!PullServiceImpl.this.mIsInBackGround && booleanValue) {
                    PullLog.logInfo("PullServiceImpl", "app from foreground to background");
                    PullServiceImpl.this.mBackGroundTime = SystemClock.uptimeMillis();
                    PullServiceImpl.this.mIsInBackGround = true;
                    PullServiceImpl.this.mHandler.sendEmptyMessage(10071);
                } else if (PullServiceImpl.this.mIsInBackGround && !booleanValue) {
                    PullLog.logInfo("PullServiceImpl", "app from background to foreground");
                    PullServiceImpl.this.mBackGroundTime = 0;
                }
                // Stored in every case, so repeated reports of the same state change nothing else.
                PullServiceImpl.this.mIsInBackGround = booleanValue;
            }
        });
        PullLog.logInfo("PullServiceImpl", "start for " + this.mConfiguration.getProcessName() + " process, try lock success, start pull");
        this.mPullId = System.currentTimeMillis();
        AppInfo appInfo = PushEnvironment.getInstance().getConfigProvider().getAppInfo();
        if (this.mConfiguration.getSceneId() == 2) {
            PushServiceManager.get().getPushExternalService().createDefaultChannel(appInfo.application);
        }
        // A red badge left unshown by a previous run is reported as a failed show once, then the
        // flag is cleared.
        boolean hasNotShownRedBadge = PullServiceManager.getInstance().getSettings().hasNotShownRedBadge();
        PullLog.logInfo("PullServiceImpl", "start for " + this.mConfiguration.getProcessName() + " process, hasNotShownRedBadge is " + hasNotShownRedBadge);
        if (hasNotShownRedBadge) {
            PullServiceManager.getInstance().getEventApi().reportRedBadgeShowFailed(PullServiceManager.getInstance().getSettings().getNotShownRedBadge());
            PullServiceManager.getInstance().getSettings().setHasNotShownRedBadge(false);
        }
        // The first request is not forced, so the settings check can skip it and only schedule the
        // next attempt; its outcome is reported as the pull start.
        PullResult requestPull = requestPull(false);
        PullServiceManager.getInstance().getEventApi().reportPullStart(this.mPullId, requestPull.getRequestTime(), this.mConfiguration.getSceneId(), ParseUtils.boolToInt(requestPull.canRequest()), requestPull.getMessage(), ParseUtils.boolToInt(this.mConfiguration.isActive()));
    }

    /**
     * Runs on the handler thread after the app moves to the background and gives each parked item
     * another pass through its try-show method.
     */
    private void flushPendingTasks() {
        ensureReady();
        Object[] redBadges;
        Object[] localPushes;
        // Each list is copied and cleared under its lock, then processed on the copy, so a
        // try-show call that parks an item again adds to the emptied list instead of the one being
        // iterated.
        synchronized (this.mDelayRedBadgeMessages) {
            redBadges = this.mDelayRedBadgeMessages.toArray();
            this.mDelayRedBadgeMessages.clear();
        }
        for (Object redBadge : redBadges) {
            tryShowRedBadge((PullRecord) redBadge, false);
        }
        // The not-shown flag is cleared after the red badges are handled; a badge parked again
        // during this pass does not set it back.
        PullServiceManager.getInstance().getSettings().setHasNotShownRedBadge(false);
        synchronized (this.mDelayLocalPushMessages) {
            localPushes = this.mDelayLocalPushMessages.toArray();
            this.mDelayLocalPushMessages.clear();
        }
        for (Object localPush : localPushes) {
            tryShowLocalPush((JSONObject) localPush);
        }
    }

    // Intentionally left empty.
    private void ensureReady() {
    }

    @Override
    public void reset() {
        // Only the smp process or a worker process tries the pull lock; other processes log and
        // stop.
        if (this.mInited.compareAndSet(false, true)) {
            AppInfo appInfo = PushEnvironment.getInstance().getConfigProvider().getAppInfo();
            String processName = MessageProcessUtils.getCurProcessName(appInfo.application);
            final boolean isSmp = MessageProcessUtils.isSmpProcess(appInfo.application);
            final boolean isWorker = !isSmp && PushServiceManager.get().getPushExternalService().curIsWorkerProcess(appInfo.application);
            if (isSmp || isWorker) {
                final ProcessEnum process = MessageProcessUtils.getProcessEnum(appInfo.application);
                PullLog.logInfo("PullServiceImpl", "initOnApplication on " + process.processSuffix + " process");
                // The lock result is kept in mLockEd, which setConfiguration checks before it
                // starts anything.
                this.mLockEd = PullLockManager.getInstance().tryLock(appInfo.application);
                if (this.mLockEd) {
                    PullLog.logInfo("PullServiceImpl", "lock success on " + process.processSuffix + " process");
                    PullLog.logInfo("PullServiceImpl", "start: process name is  " + process.processSuffix + " process");
                    // The configuration is built off the calling thread and only when a device id
                    // is already known; without one, setConfiguration is left to be called by some
                    // other code path.
                    MessageDispatcher.execute(new Runnable() {

                        @Override
                        public void run() {
                            String did = PushSettings.getInstance().getDeviceId();
                            if (!TextUtils.isEmpty(did) && isWorker) {
                                // The runnable only runs its body when isWorker is true, and
                                // isWorker already implies isSmp is false, so the scene id passed
                                // here is 1.
                                PullConfiguration pullConfiguration = new PullConfiguration(process.processSuffix, isSmp ? 2 : 1, did);
                                pullConfiguration.setIsActive(true);
                                PullServiceImpl.this.setConfiguration(pullConfiguration);
                            }
                        }
                    });
                    return;
                }
                PullLog.logInfo("PullServiceImpl", "lock failed on " + processName + " process");
                return;
            }
            PullLog.logInfo("PullServiceImpl", "init for " + processName + " process, not worker or smp , do nothing");
        }
    }

    @Override
    public void setConfiguration(PullConfiguration pullConfiguration) {
        // Only the first call passes; any later call logs and returns even if this one stopped
        // early.
        if (this.mStarted.compareAndSet(false, true)) {
            // In the smp process reset runs first so the lock is attempted before mLockEd is read;
            // if reset already ran, it does nothing.
            if (MessageProcessUtils.isSmpProcess(PushEnvironment.getInstance().getConfigProvider().getAppInfo().application)) {
                reset();
            }
            if (!this.mLockEd) {
                PullLog.logWarn("PullServiceImpl", "start for " + pullConfiguration.getProcessName() + " process, LockEd failed, do nothing");
                // The scene id is stored in settings even when this process did not get the lock.
                PullServiceManager.getInstance().getSettings().setSceneId(pullConfiguration.getSceneId());
                return;
            }
            PullServiceManager.getInstance().getSettings().setSceneId(pullConfiguration.getSceneId());
            PullLog.logInfo("PullServiceImpl", "LockEdSuccess in " + pullConfiguration.getProcessName() + " process, try start");
            PullServiceManager.getInstance().getSettings().applyComposeSettings(pullConfiguration.getSettingsFromCompose());
            // Settings from the compose configuration are applied before the new-API check so that
            // check sees them.
            if (!PullServiceManager.getInstance().getSettings().isAllowUseNewApi(pullConfiguration.getSceneId())) {
                PullLog.logInfo("PullServiceImpl", "start for " + pullConfiguration.getProcessName() + " process, isAllowUseNewApi is false, do nothing");
                return;
            }
            PullLog.logInfo("PullServiceImpl", "start on " + pullConfiguration.getProcessName() + " process success");
            // State is set up in this order: configuration, pending map, handler thread, handler,
            // and last the start message, so startPulling runs on the new thread with everything
            // ready.
            this.mConfiguration = pullConfiguration;
            this.mPendingLocalPush = new HashMap();
            this.mHandlerThread = new HandlerThread("pullThread");
            this.mHandlerThread.start();
            this.mHandler = new WeakHandler(this.mHandlerThread.getLooper(), this);
            this.mHandler.sendEmptyMessage(10065);
            return;
        }
        PullLog.logInfo("PullServiceImpl", "start for " + pullConfiguration.getProcessName() + " process, has started , do nothing");
    }

    @Override
    public PullConfiguration getConfiguration() {
        return this.mConfiguration;
    }

    /**
     * Requests only local push, using the local-push mask, pull time and interval; the red-badge
     * flag passed is false, and the next request is scheduled from the callback as for a timed
     * request.
     */
    @Override
    public void requestPull() {
        doRequest(PullServiceManager.getInstance().getSettings().getRequestFlags() & 0x1010, System.currentTimeMillis(), PullServiceManager.getInstance().getSettings().getLocalPushLastPullTime(), PullServiceManager.getInstance().getSettings().getLocalPushPullInterval(), false, true);
    }

    /**
     * The red badge is tried before the signature check, so it is shown even when the push part is
     * discarded.
     */
    public void handlePullBody(PullBody pullBody) {
        JSONObject firstPush;
        tryShowRedBadge(pullBody.redBadge, false);
        // Verification is skipped only when the body asks for it and the app allows it; otherwise
        // the original push string must be non-empty and its signature must verify, or every push
        // in the body is dropped.
        if ((!pullBody.skipVerifySign || !PushEnvironment.getInstance().getConfigProvider().getAppInfo().allowSkipVerifySign) && (TextUtils.isEmpty(pullBody.originPushStr) || !verifySign(pullBody.originPushStr, pullBody.signature))) {
            PullLog.logWarn("PullServiceImpl", "discard cur push body because pullBody.originPushStr is empty");
            return;
        }
        List<JSONObject> pushList = pullBody.pushList;
        PullLog.logInfo("PullServiceImpl", "verifySign success , start parse push data , push count is  " + pushList.size());
        if (pushList.size() <= 0) {
            return;
        }
        // Links each push to the one after it with the body's interval in milliseconds and stores
        // every push but the first in the pending map. For three pushes and an interval of 30 s,
        // the first shows now, the second 30000 ms after it, and the third 30000 ms after that.
        if (pushList.size() > 1) {
            for (int i = 0; i < pushList.size() - 1; i++) {
                int next = i + 1;
                JSONObject currentPush = pushList.get(i);
                JSONObject nextPush = pushList.get(next);
                PullBody.linkNextPush(currentPush, nextPush, pullBody.pushInterval * 1000);
                this.mPendingLocalPush.put(Long.valueOf(PullBody.getPushId(nextPush)), nextPush);
            }
            firstPush = pushList.get(0);
        } else {
            firstPush = pushList.get(0);
        }
        // Only the first push is sent directly; the rest follow through showLocalPushInternalNow,
        // one link at a time.
        Message message = this.mHandler.obtainMessage(10070, firstPush);
        this.mHandler.sendMessage(message);
    }

    /**
     * Shows, delays or parks a red badge depending on its required time in the background;
     * fromCache true means the record came from the reuse store and must not be saved again.
     */
    public void tryShowRedBadge(PullRecord pullRecord, boolean fromCache) {
        if (pullRecord == null) {
            PullLog.logInfo("PullServiceImpl", "redBadge will not be show in " + this.mConfiguration.getProcessName() + " process because redBadgeBody is null");
            return;
        }
        PullLog.logInfo("PullServiceImpl", "try tryShowRedBadge in " + this.mConfiguration.getProcessName() + " process ,redBadgeBody.allowReUse is  " + pullRecord.allowReUse);
        String logMessage = "redBadge tryShow in ";
        // A fresh record marked for reuse becomes the last pull record, which the failure path in
        // doRequest shows again.
        if (!fromCache && pullRecord.allowReUse == 1) {
            PullServiceManager.getInstance().getSettings().saveLastPullRecord(pullRecord);
        }
        // -1 means no background condition, and an interval of zero or less after the conversion
        // to milliseconds also shows at once.
        if (pullRecord.showIntervalAfterBackground == -1) {
            logMessage = logMessage + this.mConfiguration.getProcessName() + " process because cur redBadge allow tryShow on foreground";
        } else {
            long showInterval = pullRecord.showIntervalAfterBackground * 1000L;
            if (showInterval <= 0) {
                logMessage = logMessage + this.mConfiguration.getProcessName() + " process because app is in background and showIntervalAfterBackgroundInMill <= 0";
            } else {
                // While in the foreground the badge is parked and the not-shown flag is set, so a
                // run that ends before the flush reports it at the next start.
                if (!this.mIsInBackGround) {
                    PullLog.logInfo("PullServiceImpl", "redBadge  not tryShow in " + this.mConfiguration.getProcessName() + " process because cur redBadge need tryShow on backgroud but cur in foreground, add it to cache for next tryShow");
                    synchronized (this.mDelayRedBadgeMessages) {
                        this.mDelayRedBadgeMessages.add(pullRecord);
                    }
                    PullServiceManager.getInstance().getSettings().setHasNotShownRedBadge(this.mDelayRedBadgeMessages.size() > 0);
                    return;
                }
                // Example: a 30 s interval after 10,000 ms in the background schedules a retry in
                // 20,000 ms; that retry comes back here through handleMsg with fromCache false.
                long backgroundInterval = SystemClock.uptimeMillis() - this.mBackGroundTime;
                if (backgroundInterval < showInterval) {
                    Message message = this.mHandler.obtainMessage(10069, pullRecord);
                    long delay = showInterval - backgroundInterval;
                    PullLog.logInfo("PullServiceImpl", "redBadge  will tryShow in " + this.mConfiguration.getProcessName() + " process after  " + delay + " mill because app is in background but curBackGroundInterval < showIntervalAfterBackgroundInMill");
                    this.mHandler.sendMessageDelayed(message, delay);
                    return;
                } else {
                    logMessage = logMessage + this.mConfiguration.getProcessName() + " process because app is in background and curBackGroundInterval >= showIntervalAfterBackgroundInMill";
                }
            }
        }
        PullLog.logInfo("PullServiceImpl", logMessage);
        showRedBadgeInternalNow(pullRecord);
    }

    /**
     * Same decision as for red badges, with two differences: an interval of 0 still needs the
     * background, and negative values other than -1 show at once.
     */
    public void tryShowLocalPush(JSONObject pushBody) {
        PullLog.logInfo("PullServiceImpl", "try showLocalPush in " + this.mConfiguration.getProcessName() + " process ,pushBodyJsonObject is  " + pushBody.toString());
        String logMessage = "localPush tryShow in ";
        int showInterval = PullBody.getShowIntervalAfterBackground(pushBody);
        if (showInterval == -1) {
            logMessage = logMessage + this.mConfiguration.getProcessName() + " process because cur localPush allow tryShow on foreground";
            PullLog.logInfo("PullServiceImpl", logMessage);
        } else {
            long showIntervalInMill = (long) (showInterval * 1000);
            PullLog.logInfo("PullServiceImpl", "localPush tryShow in " + this.mConfiguration.getProcessName() + " process, showIntervalAfterBackgroundInMill is " + showIntervalInMill + " mill , mIsInBackGround is " + this.mIsInBackGround);
            if (showIntervalInMill >= 0) {
                // Parked in the foreground without touching the not-shown flag; only
                // flushPendingTasks brings it back.
                if (!this.mIsInBackGround) {
                    PullLog.logInfo("PullServiceImpl", "localPush  not tryShow in " + this.mConfiguration.getProcessName() + " process because cur localPush need tryShow on backgroud but cur in foreground, add it to cache for next tryShow");
                    synchronized (this.mDelayLocalPushMessages) {
                        this.mDelayLocalPushMessages.add(pushBody);
                    }
                    return;
                }
                // Example: a 5 s interval after 2,000 ms in the background re-sends the push in
                // 3,000 ms; after 5,000 ms or more it shows now.
                long backgroundInterval = SystemClock.uptimeMillis() - this.mBackGroundTime;
                if (backgroundInterval < showIntervalInMill) {
                    long delay = showIntervalInMill - backgroundInterval;
                    PullLog.logInfo("PullServiceImpl", "localPush  will tryShow in " + this.mConfiguration.getProcessName() + " process after  " + delay + " mill because app is in background but curBackGroundInterval < showIntervalAfterBackgroundInMill");
                    Message message = this.mHandler.obtainMessage(10070, pushBody);
                    this.mHandler.sendMessageDelayed(message, delay);
                    return;
                }
                logMessage = logMessage + this.mConfiguration.getProcessName() + " process because app is in background and curBackGroundInterval >= showIntervalAfterBackgroundInMill";
                PullLog.logInfo("PullServiceImpl", logMessage);
            }
        }
        showLocalPushInternalNow(pushBody);
    }

    /**
     * The result comes only from the alliance service; this method adds only logging.
     */
    public boolean verifySign(String contentData, String signature) {
        boolean verified = PushServiceManager.get().getIAllianceService().verifySign(contentData, signature);
        if (!verified) {
            PullLog.logWarn("PullServiceImpl", "verifySign failed,contentData is " + contentData + " originPushStr is  signature is " + signature);
        } else {
            PullLog.logInfo("PullServiceImpl", "verifySign success,contentData is " + contentData + " originPushStr is  signature is " + signature);
        }
        return verified;
    }

    /**
     * Runs on the pull thread: 10065 starts pulling, 10066 to 10068 force a new request, 10069 and
     * 10070 retry showing a red badge or a local push carried in the message, and 10071 flushes
     * parked items; other codes are ignored.
     */
    @Override
    public void handleMsg(Message message) {
        switch (message.what) {
            case 10065:
                startPulling();
                return;
            case 10066:
            case 10067:
            case 10068:
                requestPull(true);
                return;
            case 10069:
                tryShowRedBadge((PullRecord) message.obj, false);
                return;
            case 10070:
                tryShowLocalPush((JSONObject) message.obj);
                return;
            case 10071:
                flushPendingTasks();
                return;
            default:
                return;
        }
    }
}
