/*
 * Configures the engine's loudness balancing for each playback and records loudness figures for
 * stats reports. After the engine is ensured, audio options are copied from the context's option
 * arrays. Before play, the prepare params, the video's volume info and the player settings choose
 * a strategy and the set of engine options to send. The loudnessParams map is rebuilt on every
 * prepare and is returned by three stats getters, so reports reflect only the latest prepare. Both
 * paths are skipped while the cold boot manager asks to degrade volume balance.
 */
package com.ss.android.ugc.aweme.player.sdk.d.handler;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.ugc.aweme.player.sdk.control.PlayerEngine;
import com.ss.android.ugc.aweme.player.sdk.control.PlayerUtil;
import com.ss.android.ugc.aweme.player.sdk.settings.FloatSettingReader;
import com.ss.android.ugc.aweme.player.sdk.settings.SettingsRegistry;
import com.ss.android.ugc.playerkit.coldboot.ColdBootManager;
import com.ss.android.ugc.playerkit.exp.PlayerSettingCenter;
import com.ss.android.ugc.playerkit.model.MediaSource;
import com.ss.android.ugc.playerkit.model.VideoMetaInfo;
import com.ss.android.ugc.playerkit.model.info.VolumeInfo;
import com.ss.android.ugc.playerkit.radar.SimRadar;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class EngineVolumeBalanceHelper extends MainThreadPlayerListener implements EngineContext.PlayerObserver {
    /**
     * All values are strings built by concatenation, so a loudness of -14.0f is stored as "-14.0".
     */
    private final Map<String, String> loudnessParams;

    public EngineVolumeBalanceHelper(EngineContext player) {
        super(player);
        MethodCollector.i(39865);
        this.loudnessParams = new HashMap();
        MethodCollector.o(39865);
    }

    @Override
    public void onAfterEnsurePlayer() {
        MethodCollector.i(39948);
        PlayerEngine engine = this.player.getEngine();
        // With no engine, or during a cold boot degrade, no options are applied.
        if (engine == null) {
            MethodCollector.o(39948);
        } else if (ColdBootManager.INSTANCE.shouldDegradeVolumeBalance()) {
            SimRadar.keyScan("CBOF", "[VolumeBalance] EngineVolumeBalanceHelper onAfterEnsurePlayer skip");
            MethodCollector.o(39948);
        } else {
            applyAudioOptions(engine);
            MethodCollector.o(39948);
        }
    }

    private void applyAudioOptions(PlayerEngine engine) {
        MethodCollector.i(40024);
        // SparseIntArray.get returns 0 for a missing key, so an unset mode sends 0 to the engine
        // and the float options below are not sent.
        int balanceMode = this.player.getIntOptions().get(28);
        engine.setIntOption(329, balanceMode);
        SparseArray<Float> floatOptions = this.player.getFloatOptions();
        // Each missing float entry defaults to 0.0f.
        float fSpectrumSize = floatOptions.get(29, Float.valueOf(0.0f)).floatValue();
        float lowScale = floatOptions.get(30, Float.valueOf(0.0f)).floatValue();
        float highScale = floatOptions.get(31, Float.valueOf(0.0f)).floatValue();
        float denoiseLevel = floatOptions.get(32, Float.valueOf(0.0f)).floatValue();
        // The float options are only applied in mode 1
        if (balanceMode == 1) {
            engine.setFloatOption(325, fSpectrumSize);
            engine.setFloatOption(326, lowScale);
            engine.setFloatOption(327, highScale);
            engine.setFloatOption(328, denoiseLevel);
        }
        MethodCollector.o(40024);
    }

    @Override
    public Map<String, String> getVolumeStats() {
        return this.loudnessParams;
    }

    @Override
    public Map<String, String> getBasicStats() {
        return this.loudnessParams;
    }

    @Override
    public Map<String, String> getCodecStats() {
        return this.loudnessParams;
    }

    @Override
    public void onPrepareBeforePlay(Map<String, Object> params) {
        MethodCollector.i(40123);
        PlayerEngine engine = this.player.getEngine();
        if (engine == null) {
            MethodCollector.o(40123);
            return;
        }
        // A header_dashinfo value that is not a MediaSource is passed to the readiness check as
        // null, and the result decides isDashSource.
        Object clas = params.get("header_dashinfo");
        boolean isDashSource = PlayerUtil.isSourceReady(clas instanceof MediaSource ? (MediaSource) clas : null);
        // The reset happens before any early return, so a skipped prepare reports loudness and
        // target_loudness as "-1" rather than keeping values from the previous video.
        this.loudnessParams.clear();
        this.loudnessParams.put("loudness", "-1");
        this.loudnessParams.put("target_loudness", "-1");
        if (ColdBootManager.INSTANCE.shouldDegradeVolumeBalance()) {
            SimRadar.keyScan("CBOF", "[VolumeBalance] EngineVolumeBalanceHelper onPrepareBeforePlay skip");
            MethodCollector.o(40123);
            return;
        }
        float velcoityLoud;
        int videoEncodeTypeValue;
        // Each param is type-checked before its cast: a missing or wrongly typed
        // volume_loud_target becomes 0.0f, and playback_ability becomes -1.
        float loudTarget = (params.get("volume_loud_target") == null || !(params.get("volume_loud_target") instanceof Float)) ? 0.0f : ((Float) params.get("volume_loud_target")).floatValue();
        Integer playbackAbilityValue = (params.get("playback_ability") == null || !(params.get("playback_ability") instanceof Integer)) ? -1 : (Integer) params.get("playback_ability");
        // -1 means unknown, so the device's audio play ability from settings is used instead.
        if (playbackAbilityValue.intValue() == -1) {
            playbackAbilityValue = Integer.valueOf(PlayerSettingCenter.getDeviceAudioPlayAbility());
        }
        String graphJsonValue = (params.get("graph_json") == null || !(params.get("graph_json") instanceof String)) ? "" : (String) params.get("graph_json");
        VideoMetaInfo metaInfo = null;
        if (!(params == null || params.get("meta_info") == null)) {
            metaInfo = (VideoMetaInfo) params.get("meta_info");
        }
        VolumeInfo volumeInfo = null;
        if (metaInfo != null) {
            volumeInfo = metaInfo.getVolumeInfo();
        }
        Log.d("VolumeUnity", "SourceId: " + this.player.getSourceId() + "，volumeInfo: " + volumeInfo + " , ability " + playbackAbilityValue);
        if (!(SettingsRegistry.getInstance() == null || SettingsRegistry.getInstance().getFloatSettings() == null)) {
            FloatSettingReader settingsReader = SettingsRegistry.getInstance().getFloatSettings();
            // When settings are registered and a group_id is present, the value read from the
            // float settings replaces the target from the params.
            if (params.get("group_id") != null) {
                loudTarget = settingsReader.getFloat(params.get("group_id").toString(), "");
            }
        }
        // Only a negative target goes on. For example, -14.0 continues, while 0.0 (the default
        // when nothing is given) or any positive value returns here, leaving the map at its "-1"
        // defaults.
        if (loudTarget >= 0.0f) {
            Log.d("VolumeUnity", "skip volume balance cause loudTarget " + loudTarget + " >= 0");
            MethodCollector.o(40123);
            return;
        }
        // Float.MIN_VALUE marks "not provided" for the source loudness and peak, and the checks
        // below skip any value equal to it.
        float velcoityLoud2 = Float.MIN_VALUE;
        if (volumeInfo != null) {
            velcoityLoud = volumeInfo.getFadeVolume();
            velcoityLoud2 = volumeInfo.getMasterVolume();
            if (velcoityLoud != Float.MIN_VALUE) {
                this.loudnessParams.put("loudness", velcoityLoud+"");
            }
            if (velcoityLoud2 != Float.MIN_VALUE) {
                this.loudnessParams.put("loud_peak", velcoityLoud2+"");
            }
            if (loudTarget != Float.MIN_VALUE) {
                this.loudnessParams.put("loudness_target", loudTarget+"");
            }
            // These six keys are written straight from the volume info getters, with no sentinel
            // check.
            this.loudnessParams.put("loudness_range", volumeInfo.getOriginalVolume()+"");
            this.loudnessParams.put("loudness_range_start", volumeInfo.getMusicVolume()+"");
            this.loudnessParams.put("loudness_range_end", volumeInfo.getVoiceVolume()+"");
            this.loudnessParams.put("loudness_max_mom", volumeInfo.getEffectVolume()+"");
            this.loudnessParams.put("loudness_max_short", volumeInfo.getAmbientVolume()+"");
            this.loudnessParams.put("loudness_version", volumeInfo.getConfigVersion()+"");
        } else {
            velcoityLoud = Float.MIN_VALUE;
        }
        int volumeBalanceTarget = PlayerSettingCenter.INSTANCE.getAudioEffectType();
        float releaseTime = PlayerSettingCenter.INSTANCE.getAudioEffectReleaseTime();
        float lookAheadTime = PlayerSettingCenter.INSTANCE.getAudioEffectLookAheadTime();
        String configJsonValue = PlayerSettingCenter.INSTANCE.getAudioEffectConfigJson();
        // Rebuilds the effect config JSON. An empty setting starts from an empty object, so a
        // successful rebuild always yields a non-empty string and option 355 is then sent.
        try {
            JSONObject jsonObject;
            if (TextUtils.isEmpty(configJsonValue)) {
                jsonObject = new JSONObject();
            } else {
                jsonObject = new JSONObject(configJsonValue);
            }
            jsonObject.put("perf_opt_level", PlayerSettingCenter.INSTANCE.getDummyPerfOptLevel());
            // Missing SPL targets default to the loudness target
            float s_spl_target = (float) jsonObject.optDouble("small_spl_target_LU", (double) loudTarget);
            float m_spl_target = (float) jsonObject.optDouble("medium_spl_target_LU", (double) loudTarget);
            float l_spl_target = (float) jsonObject.optDouble("large_spl_target_LU", (double) loudTarget);
            // Example: with config "{}" and a target of -16.0, all three SPL keys are written as
            // -16.0 and perf_opt_level is added.
            jsonObject.put("small_spl_target_LU", s_spl_target);
            jsonObject.put("medium_spl_target_LU", m_spl_target);
            jsonObject.put("large_spl_target_LU", l_spl_target);
            configJsonValue = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("VolumeUnity", " ttplayer aeType " + volumeBalanceTarget + ", playbackAbility " + playbackAbilityValue + ", loudSrc " + velcoityLoud + ", loudPeak " + velcoityLoud2 + ", loudTarget " + loudTarget + ", releaseTime " + releaseTime + ", lookAheadTime " + lookAheadTime + ", aeConfigJson " + configJsonValue + ", graphJson " + graphJsonValue);
        int videoEngineTypeValue = PlayerSettingCenter.INSTANCE.getAudioEffectStrategyType();
        // A non-zero strategy needs volume info of version 2 or later and a new effect type, else fall back to 0
        if (videoEngineTypeValue > 0) {
            // Example: strategy 2 with volume info of version 2 and a new effect type of 5 keeps
            // strategy 2 and uses 5 as the effect type. Version 1, missing info or a new type of 0
            // each drop the strategy to 0.
            int videoEncodeTypeNewValue = PlayerSettingCenter.getAudioEffectTypeNew();
            // Used here as a flag for usable volume info; further down it is reassigned to hold
            // the config version.
            videoEncodeTypeValue = 1;
            if (volumeInfo == null || volumeInfo.getConfigVersion() < 2) {
                videoEncodeTypeValue = 0;
            }
            if (videoEncodeTypeValue != 0 && videoEncodeTypeNewValue > 0) {
                volumeBalanceTarget = videoEncodeTypeNewValue;
            } else {
                videoEngineTypeValue = 0;
            }
        }
        if (videoEngineTypeValue == 0) {
            Log.d("VolumeUnity", " audioStrategyType 0");
            if (((double) loudTarget) != 0.0d) {
                // Dash sources get only the effect type, target, timing and config. Other sources
                // also need a known source loudness, which is then recorded in the stats along
                // with the target.
                if (isDashSource) {
                    engine.setIntOption(343, volumeBalanceTarget);
                    engine.setFloatOption(344, loudTarget);
                    engine.setFloatOption(348, releaseTime);
                    engine.setFloatOption(349, lookAheadTime);
                    if (!TextUtils.isEmpty(configJsonValue)) {
                        engine.setStringOption(355, configJsonValue);
                    }
                    Log.d("VolumeUnity", " vid or dash set loudTarget " + loudTarget);
                } else if (velcoityLoud != Float.MIN_VALUE) {
                    this.loudnessParams.put("loudness", velcoityLoud+"");
                    this.loudnessParams.put("target_loudness", loudTarget+"");
                    engine.setIntOption(343, volumeBalanceTarget);
                    engine.setFloatOption(345, velcoityLoud);
                    engine.setFloatOption(346, velcoityLoud2);
                    engine.setFloatOption(344, loudTarget);
                    engine.setFloatOption(348, releaseTime);
                    engine.setFloatOption(349, lookAheadTime);
                    if (!TextUtils.isEmpty(configJsonValue)) {
                        engine.setStringOption(355, configJsonValue);
                    }
                    Log.d("VolumeUnity", " mp4 set loudTarget " + loudTarget);
                } else {
                    Log.d("VolumeUnity", "loudSrc and loudPeak null");
                }
            }
        } else if (videoEngineTypeValue == 2) {
            Log.d("VolumeUnity", " audioStrategyType 2");
            // Strategy 2 sends the effect type, and for non-dash sources also the source loudness
            // and peak; it never sends the loudness target.
            if (isDashSource) {
                engine.setIntOption(343, volumeBalanceTarget);
            } else if (velcoityLoud != Float.MIN_VALUE) {
                this.loudnessParams.put("loudness", velcoityLoud+"");
                this.loudnessParams.put("target_loudness", loudTarget+"");
                engine.setIntOption(343, volumeBalanceTarget);
                engine.setFloatOption(345, velcoityLoud);
                engine.setFloatOption(346, velcoityLoud2);
            } else {
                Log.d("VolumeUnity", "loudSrc and loudPeak null");
            }
            // The config JSON and, for volume info of exactly version 2, the five per-category
            // volumes follow only when one of the branches above sent options.
            if (isDashSource || velcoityLoud != Float.MIN_VALUE) {
                if (!TextUtils.isEmpty(configJsonValue)) {
                    engine.setStringOption(355, configJsonValue);
                }
                if (!(volumeInfo == null || volumeInfo.getConfigVersion() != 2 || volumeInfo == null)) {
                    engine.setFloatOption(350, volumeInfo.getOriginalVolume());
                    engine.setFloatOption(351, volumeInfo.getMusicVolume());
                    engine.setFloatOption(352, volumeInfo.getVoiceVolume());
                    engine.setFloatOption(353, volumeInfo.getEffectVolume());
                    engine.setFloatOption(354, volumeInfo.getAmbientVolume());
                }
            }
        } else if (videoEngineTypeValue == 3) {
            // Strategy 3 sends the effect type and config whatever the source kind or loudness.
            Log.d("VolumeUnity", " audioStrategyType 3");
            engine.setIntOption(343, volumeBalanceTarget);
            if (!TextUtils.isEmpty(configJsonValue)) {
                engine.setStringOption(355, configJsonValue);
            }
        }
        // Runs for any positive strategy, including a value other than 2 or 3, which then receives
        // only the version, the playback ability and the raw volume info JSON.
        if (videoEngineTypeValue > 0) {
            if (volumeInfo != null) {
                // Sends the config version, or 0 when there is no volume info.
                videoEncodeTypeValue = volumeInfo.getConfigVersion();
            } else {
                videoEncodeTypeValue = 0;
            }
            engine.setIntOption(356, videoEncodeTypeValue);
            engine.setIntOption(357, playbackAbilityValue.intValue());
            if (!(volumeInfo == null || TextUtils.isEmpty(volumeInfo.getVolumeInfoJson()))) {
                engine.setStringOption(360, volumeInfo.getVolumeInfoJson());
            }
        }
        MethodCollector.o(40123);
    }
}
