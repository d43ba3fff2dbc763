// Stand-in for the BdTuring verification SDK's config (sign-in verification service, not rebuilt): the app's ids,
// language, region, event and login listeners, dialog helper, activity provider and device identifiers, kept as
// given; a_2 is its builder, whose a(context) builds it.
package com.bytedance.bdturing;

import android.app.Activity;
import android.content.Context;

import org.json.JSONObject;

/**
 * The config reads aid, region and context straight from its builder a_2, which a(context)
 * finishes by storing the context and passing itself to the private constructor. Device id and
 * install id are copied from the builder into the config's own fields, so the setters change them
 * without touching the builder. The challenge code starts at 0 until setChallengeCode sets it.
 */
public final class BdTuringConfig {

    public enum RegionType {
        REGION_USA_EAST
    }

    /** The SDK's events, for the app's event log. */
    public interface EventListener {
        void onEvent(String event, JSONObject params);
    }

    /** Asked when a challenge needs the user signed in; the callback hears the new token. */
    public interface LoginListener {
        void onLogin(Activity activity, JSONObject data, com.bytedance.bdturing.loginverify.b_2 callback);
    }

    /** The activity a challenge shows over. */
    public interface ActivityProvider {
        Activity getTopActivity();
    }

    private final a_2 builder;
    private String deviceId;
    private String installId;
    private int challengeCode;

    private BdTuringConfig(a_2 builder) {
        this.builder = builder;
        deviceId = builder.deviceId;
        installId = builder.installId;
    }

    public BdTuringConfig setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public BdTuringConfig setInstallId(String installId) {
        this.installId = installId;
        return this;
    }

    public BdTuringConfig setChallengeCode(int challengeCode) {
        this.challengeCode = challengeCode;
        return this;
    }

    public String getAid() { return builder.aid; }
    public String getDeviceId() { return deviceId; }
    public String getInstallId() { return installId; }
    public int getChallengeCode() { return challengeCode; }
    public RegionType getRegionType() { return builder.regionType; }
    public Context getContext() { return builder.context; }

    public static final class a_2 {
        String aid;
        String appName;
        String versionName;
        String updateVersionCode;
        String language;
        String channel;
        String deviceId;
        String installId;
        RegionType regionType;
        EventListener eventListener;
        LoginListener loginListener;
        com.bytedance.bdturing.twiceverify.b_2 dialogHelper;
        ActivityProvider activityProvider;
        com.bytedance.bdturing.a_2 identifiers;
        Context context;

        public a_2 a(String aid) { this.aid = aid; return this; }
        public a_2 b(String appName) { this.appName = appName; return this; }
        public a_2 c(String versionName) { this.versionName = versionName; return this; }
        public a_2 d(String updateVersionCode) { this.updateVersionCode = updateVersionCode; return this; }
        public a_2 e(String language) { this.language = language; return this; }
        public a_2 f(String channel) { this.channel = channel; return this; }
        public a_2 g(String installId) { this.installId = installId; return this; }
        public a_2 h(String deviceId) { this.deviceId = deviceId; return this; }
        public a_2 a(RegionType regionType) { this.regionType = regionType; return this; }
        public a_2 a(EventListener listener) { eventListener = listener; return this; }
        public a_2 a(LoginListener listener) { loginListener = listener; return this; }
        public a_2 a(com.bytedance.bdturing.twiceverify.b_2 helper) { dialogHelper = helper; return this; }
        public a_2 a(ActivityProvider provider) { activityProvider = provider; return this; }
        public a_2 a(com.bytedance.bdturing.a_2 identifiers) { this.identifiers = identifiers; return this; }

        public BdTuringConfig a(Context context) {
            this.context = context;
            return new BdTuringConfig(this);
        }
    }
}
