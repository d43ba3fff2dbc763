/*
 * Drives the video engine's render effects for one player: super resolution, sharpening, Gaussian
 * blur, LUT filters, crop, auto-stereoscopy and texture rendering. Each effect is requested by
 * putting an action, an effect type and values into a Bundle passed to the engine's setEffect, or
 * by setting engine int options. onAfterEnsurePlayer may pre-initialize super resolution.
 * onPrepareBeforePlay then reads the per-play params and runs texture render, super resolution and
 * sharpen setup in that order. Each effect records a small state number; these are packed into
 * effectFlag for the stats logs. An engine callback re-checks super resolution whenever a dash
 * stream switches its info id.
 */
package com.ss.android.ugc.aweme.player.sdk.d.handler;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.ss.android.ugc.aweme.player.sdk.PlayerLog;
import com.ss.android.ugc.aweme.player.sdk.api.PlayerCommand;
import com.ss.android.ugc.aweme.player.sdk.control.PlayerEngine;
import com.ss.android.ugc.aweme.player.sdk.control.PlayerUtil;
import com.ss.android.ugc.aweme.player.sdk.util.SurfaceWrapper;
import com.ss.android.ugc.playerkit.exp.PlayerSettingCenter;
import com.ss.android.ugc.playerkit.exp.model.SimPlayerSharpenConfig;
import com.ss.android.ugc.playerkit.exp.model.SrReverseConfig;
import com.ss.android.ugc.playerkit.model.DaspSignal;
import com.ss.android.ugc.playerkit.model.DisplayLayout;
import com.ss.android.ugc.playerkit.model.MediaSource;
import com.ss.android.ugc.playerkit.model.PlayerConfig;
import com.ss.android.ugc.playerkit.radar.SimRadar;
import com.ss.android.ugc.playerkit.session.Session;
import com.ss.android.ugc.playerkit.session.SessionManager;
import com.ss.texturerender.TextureRenderKeys;
import com.ss.texturerender.VideoSurface;
import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.VideoEngineCallback;
import com.ss.ttvideoengine.log.SuperResolutionMonitor;
import com.ss.ttvideoengine.model.VideoInfo;
import com.ss.ttvideoengine.model.VideoModel;
import com.ss.ttvideoengine.model.VideoRef;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SuperResolutionStrategy extends MainThreadPlayerListener {
    /**
     * Media source taken from the "header_dashinfo" param in onPrepareBeforePlay;
     * updateSrForInfoId searches its video model for the stream matching a new info id.
     */
    private MediaSource dashInfo;
    /**
     * Becomes true the first time non-null blur params are applied and is never cleared, so a
     * later null request knows a blur may still be on and sends a disable.
     */
    private boolean gaussianBlurSet;
    /**
     * Last blur params passed to setGaussianBlur, kept so the next call can skip sending identical
     * values.
     */
    private Bundle gaussianParams;
    private PlaybackMetricsCollector playerHolder;
    /**
     * Set at the end of initSuperResolution; the dash resolution switch and the disable path in
     * updateSuperResolution only act once it is true.
     */
    private boolean srInitialized;
    private final VideoEngineCallback engineCallback;
    /**
     * Decimal packing of all effect states, rebuilt by updateEffectFlag before each stats log.
     */
    private long effectFlag;
    /**
     * For the effect states below, 0 means not touched during this player's life, 1 means turned
     * on and 2 means turned off; lutState also uses 3 for a changed strength or bitmap and 4 for
     * the clear action.
     */
    private int offScreenState;
    private int superResolutionState;
    private int gaussianState;
    private int cropState;
    private int cropFloatState;
    private int lutState;
    private int sharpenState;
    /**
     * Set once a crop rect is applied, so a later disable request is only sent after crop SR was
     * actually turned on.
     */
    private boolean cropEffectActive;
    private int autoStereoscopyState;
    private int srAlgType;
    private int srScaleType;
    private boolean sharpEnabled;
    private int sharpLevel;
    /**
     * Returned by getNetworkStats; its only entry written here is "sr_strength".
     */
    private Map<String, String> qualityInfo;
    private final SuperResolutionMonitor srMonitor;
    /**
     * Values of the "key" and "key2" params, kept only so the stats logs can name the video.
     */
    private String key;
    private String key2;
    /**
     * Remembers that a sharpen config was sent, so the disable bundle is only sent when there is
     * something to turn off.
     */
    private boolean sharpenApplied;

    public SuperResolutionStrategy(EngineContext manager, PlaybackMetricsCollector engineHolder) {
        super(manager);
        // The engine calls this when the playing stream's info id changes, as in a dash quality
        // switch, and the SR choice is re-made for the new stream.
        engineCallback = new VideoEngineCallback() {
            @Override
            public void onInfoIdChanged(int infoId) {
                updateSrForInfoId(infoId);
            }
        };
        effectFlag = 0L;
        offScreenState = 0;
        superResolutionState = 0;
        gaussianState = 0;
        cropState = 0;
        cropFloatState = 0;
        lutState = 0;
        sharpenState = 0;
        autoStereoscopyState = 0;
        // Defaults until onPrepareBeforePlay reads the real values: algorithm type 1, and -1 for
        // scale type and sharp level, meaning not set.
        srAlgType = 1;
        srScaleType = -1;
        sharpEnabled = false;
        sharpLevel = -1;
        qualityInfo = new HashMap<>();
        srMonitor = new SuperResolutionMonitor();
        sharpenApplied = false;
        gaussianBlurSet = false;
        gaussianParams = null;
        this.playerHolder = engineHolder;
    }

    /**
     * Reads a texture surface option from this player's current engine; see getTextureIntOption
     * for what happens when there is no engine.
     */
    private int getSafeIntOption(int type, int defaultValue) {
        int i = getTextureIntOption(player.getEngine(), type, defaultValue);
        return i;
    }

    /**
     * Returns 0, not defaultValue, when there is no engine or no texture surface yet; defaultValue
     * is only passed to the surface's own lookup. Callers compare the result to 1, so both cases
     * read as "not on".
     */
    public static int getTextureIntOption(TTVideoEngine engine, int type, int defaultValue) {
        if (engine == null) {
            return 0;
        }
        VideoSurface textureSurface = engine.getTextureSurface();
        if (textureSurface != null) {
            return textureSurface.getIntOption(type, defaultValue);
        }
        return 0;
    }

    /**
     * Runs only when the dash SR limit setting is on, SR has been initialized and the model is a
     * VideoModel. It scans the video infos for the one whose int value 42 equals infoId; the first
     * match ends the scan, even when it is not a video track.
     */
    private void updateSrForInfoId(int infoId) {
        if (dashInfo == null || dashInfo.videoModel == null || dashInfo.videoModel.getVideoModel() == null) {
            return;
        }
        final TTVideoEngine engine = player.getEngine();
        if (engine == null) {
            return;
        }
        //Turn SR off for dash video streams of 1080 and above
        if (PlayerSettingCenter.getDashAbrClose1080Sr()) {
            if (srInitialized
                    && (dashInfo.videoModel.getVideoModel() instanceof VideoModel)) {

                VideoRef videoRef = ((VideoModel) dashInfo.videoModel.getVideoModel()).getVideoRef();
                if (videoRef == null) {
                    return;
                }
                List<VideoInfo> infos = videoRef.getVideoInfoList();
                if (infos == null) {
                    return;
                }
                for (VideoInfo videoInfo : infos) {
                    if (videoInfo != null && videoInfo.getValueInt(42) == infoId) {
                        if (videoInfo.getMediatype() == VideoRef.TYPE_VIDEO) {
                            // Both sides must reach 1080: a 1920x1080 stream turns SR off, while
                            // 1280x720 or 1080x720 keep it on.
                            if (videoInfo.mHeight >= 1080 && videoInfo.mWidth >= 1080) {
                                engine.openTextureSR(true, false);
                            } else {
                                engine.openTextureSR(true, true);
                            }
                        }
                        return;
                    }
                }
            } else {
                return;
            }
        } else {
            return;
        }
    }

    /**
     * The state is reset to 0 on every call, so it stays 0 when params are null or nothing is
     * sent. When use_effect is 0 a bundle is only sent if the effect was on before (state 1),
     * which stops redundant disable requests.
     */
    private void setAutoStereoscopy(Bundle autoStereoscopyParams) {
        int previousState = autoStereoscopyState;
        autoStereoscopyState = 0;
        if (autoStereoscopyParams == null) {
            return;
        }
        int useEffect = autoStereoscopyParams.getInt("use_effect");
        if (useEffect == 0 && previousState != 1) {
            return;
        }
        final TTVideoEngine engine = player.getEngine();
        if (engine == null) {
            return;
        }
        Bundle effectBundle = new Bundle();
        effectBundle.putInt("action", 21);
        effectBundle.putInt("effect_type", 22);
        effectBundle.putInt("use_effect", autoStereoscopyParams.getInt("use_effect"));
        engine.setEffect(effectBundle);
        // Engine int option 2 is set to 2 each time the stereoscopy bundle is sent, whether it
        // turns the effect on or off.
        engine.setIntOption(2, 2);
        //Update the status of autoStereoscopyState
        if (autoStereoscopyParams.getInt("use_effect") == 1) {
            autoStereoscopyState = 1;
        } else {
            autoStereoscopyState = 2;
        }
        Log.d("EngineEffectHelper", "set TYPE_EFFECT_AUTOSTEREOSCOPY " + autoStereoscopyState);
    }

    /**
     * Both null counts as equal and exactly one null as different. Otherwise the five blur fields
     * are compared exactly; a missing key reads as 0 from the Bundle, so two bundles that both
     * lack a key still match on it.
     */
    private boolean isSameGaussianParams(Bundle gaussianParams, Bundle tagBundle) {
        if (gaussianParams == null && tagBundle == null) {
            return true;
        } else if (gaussianParams != null && tagBundle != null) {
            float aspectRatio = gaussianParams.getFloat("aspect_ratio");
            float edgeSize = gaussianParams.getFloat("edge_size");
            float strength = gaussianParams.getFloat("strength");
            float scale = gaussianParams.getFloat("scale");
            int repeatType = gaussianParams.getInt("repeat_type");
            float tagAspectRatio = tagBundle.getFloat("aspect_ratio");
            float tagEdgeSize = tagBundle.getFloat("edge_size");
            float tagstrength = tagBundle.getFloat("strength");
            float tagscale = tagBundle.getFloat("scale");
            int tagRepeatType = tagBundle.getInt("repeat_type");
            return aspectRatio == tagAspectRatio && edgeSize == tagEdgeSize && strength == tagstrength && scale == tagscale && repeatType == tagRepeatType;
        } else {
            return false;
        }
    }

    /**
     * Reads texture option 23 with default 2; only the value 1 counts as on, so a missing engine
     * or surface (which read as 0) counts as off.
     */
    public static boolean isTextureSrEnabled(TTVideoEngine engine) {
        if (engine == null) {
            return false;
        }
        int ret = getTextureIntOption(engine, 23, 2);
        return ret == 1;
    }

    /**
     * With no bitmaps the filter is treated as invalid and turned off instead. The bitmaps are
     * sent at once when option 199 is already 1 or texture SR is on. Otherwise 199 is switched on
     * first, unless the engine is already prepared on SDK 23 or lower, where nothing is sent.
     */
    private void initLutFilter(DisplayLayout displayLayout) {
        final TTVideoEngine engine = player.getEngine();
        if (engine == null) {
            return;
        }
        if (displayLayout == null || displayLayout.getLutBitmaps() == null) {
            dealInvalidEffect();
            return;
        }
        boolean isRenderOffscreen = engine.getIntOption(199) == 1;
        boolean isPrepared = engine.isPrepared();
        if (isRenderOffscreen || getSafeIntOption(23, 2) == 1) {
            Log.d("EffectInfo", "Off-screen rendering is currently on!");
            setLutBitmaps(displayLayout);
        } else {
            if (isPrepared && Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                Log.d("EffectInfo", "Filtered out initialization EffectInfo build version = " + Build.VERSION.SDK_INT + (!isPrepared ? "During playback" : "Before calling play"));
            } else {
                engine.setIntOption(199, 1);
                offScreenState = 1;
                Log.d("EffectInfo", "build version = " + Build.VERSION.SDK_INT + (isPrepared ? "During playback" : "Before calling play") + "Set to turn on off-screen rendering!");
                setLutBitmaps(displayLayout);
            }
        }


    }

    /**
     * Prepares the engine's SR pipeline but does not open it; callers open or close texture SR
     * themselves. The async flag comes from the caller, and int option 66 equal to 1 turns on
     * dynamic SR control.
     */
    private void initSuperResolution(boolean async) {
        TTVideoEngine engine = player.getEngine();
        SparseIntArray intOption = player.getIntOptions();
        PlayerConfig playerConfig = player.getPlayerConfig();
        if (engine == null || intOption == null || playerConfig == null) {
            return;
        }
        Context context = playerConfig.getContext();
        if (context == null) {
            return;
        }
        engine.asyncInitSR(async);
        engine.dynamicControlSR(intOption.get(66) == 1);
        //Set the texture upper limit of SR
        engine.setSrMaxTexureSize(playerConfig.getSrMaxTextureWidth(), playerConfig.getSrMaxTextureHeight());
        //Ignore the upper bound of SR
        engine.ignoreSRResolutionLimit(playerConfig.isIgnoreSrResolutionLimit());
        // Three directories under the app's files dir are created if absent and passed to the
        // engine for kernel binaries, the program cache and native libraries.
        String oclDirectory = context.getFilesDir().getPath() + "/player/";
        File oclDir = new File(oclDirectory);
        if (!oclDir.exists()) {
            oclDir.mkdirs();
        }

        String programCacheDirectory = context.getFilesDir().getPath() + "/playerCache/";
        File programCacheDir = new File(programCacheDirectory);
        if (!programCacheDir.exists()) {
            programCacheDir.mkdirs();
        }

        String libPath = context.getFilesDir().getPath() + "/playerDspSo/";
        File libDir = new File(libPath);
        if (!libDir.exists()) {
            libDir.mkdirs();
        }
        // Two config paths: with the bundle setting on, everything goes in one setEffect call;
        // otherwise the older setSRInitConfig call gets a subset of the same values.
        if (PlayerSettingCenter.INSTANCE.getConfigBmfWithBundle()) {
            Bundle config = new Bundle();
            config.putInt("effect_type", 5);
            config.putInt("action", 21);
            config.putInt("srAlgType", srAlgType);
            config.putInt("sr_backend", PlayerSettingCenter.INSTANCE.getBmfSrBackend());
            config.putInt("scale_type", PlayerSettingCenter.INSTANCE.getBmfSrScaleType());
            config.putInt("pool_size", PlayerSettingCenter.INSTANCE.getBmfSrPoolSize());
            config.putString("kernelBinPath", oclDirectory);
            config.putString("oclModleName", "oclModuleName");
            config.putString("dspModleName", "dspModuleName");
            config.putString("programCacheDir", programCacheDirectory);
            config.putString("lib_path", libPath);
            config.putInt("use_bmf_component", PlayerSettingCenter.INSTANCE.getEnableBmfInApp());
            config.putInt("bmf_direct_invoke", PlayerSettingCenter.getEnableBmfDirectInvoke());
            // A sharp level of 0 or less, including the -1 "not set" default, becomes the default
            // level. The init bundle enables all four levels by OR-ing their flags so any of them
            // can be chosen later.
            if (sharpEnabled) {
                if (sharpLevel <= 0) {
                    sharpLevel = TextureRenderKeys.SHARP_LEVEL_DEFAULT;
                }
                Bundle initBundle = new Bundle();
                initBundle.putBoolean("bmf_init_allow_fallback", PlayerSettingCenter.getSrSharpenAllowFallback());
                initBundle.putInt("bmf_sr_init_sharp_levels", TextureRenderKeys.SHARP_LEVEL_DEFAULT | TextureRenderKeys.SHARP_LEVEL_MEDIUM | TextureRenderKeys.SHARP_LEVEL_WEAK | TextureRenderKeys.SHARP_LEVEL_STRONG);
                initBundle.putString("dm_init_host", PlayerSettingCenter.getSrSharpenDownloadModelConfigHost());
                initBundle.putString("dm_init_accesskey", PlayerSettingCenter.getSrSharpenDownloadModelConfigAccessKey());
                initBundle.putInt("bmf_sr_init_model_source", PlayerSettingCenter.getSrSharpenDownloadModelConfigSource());
                config.putBundle("init_config_bundle", initBundle);

                Bundle proBundle = new Bundle();
                // Picks one of four levels from the clock: time 1000 gives 1000 % 4 = 0, the
                // medium level, and time 1001 gives 1, the default level. The chosen level is kept
                // in sharpLevel and reported as "sr_strength".
                if (PlayerSettingCenter.getEnableBmfMultiSharpenSrRandom()) {
                    long time = System.currentTimeMillis();
                    int mod = (int) (time % 4);
                    switch (mod) {
                        case 0:
                            sharpLevel = TextureRenderKeys.SHARP_LEVEL_MEDIUM;
                            break;
                        case 1:
                            sharpLevel = TextureRenderKeys.SHARP_LEVEL_DEFAULT;
                            break;
                        case 2:
                            sharpLevel = TextureRenderKeys.SHARP_LEVEL_STRONG;
                            break;
                        case 3:
                            sharpLevel = TextureRenderKeys.SHARP_LEVEL_WEAK;
                            break;
                        default:
                            sharpLevel = TextureRenderKeys.SHARP_LEVEL_MEDIUM;
                            break;
                    }
                }
                proBundle.putInt("sharp_level", sharpLevel);
                config.putBundle("pro_config_bun", proBundle);
            }
            engine.setEffect(config);
        } else {
            engine.setSRInitConfig(srAlgType, oclDirectory, "strOclModuleName", "strDspModuleName", PlayerSettingCenter.INSTANCE.getBmfSrBackend(), PlayerSettingCenter.INSTANCE.getBmfSrScaleType(), PlayerSettingCenter.INSTANCE.getBmfSrPoolSize());
        }

        Log.d("SuperResolutionStrategy", "create player open super resolution algorithm type " + srAlgType);
        // Either the global setting or the player config can turn this on; it sends a single lens
        // param with srIsMaliSync false.
        if (PlayerSettingCenter.INSTANCE.getOPEN_SR_OPT_FOR_MALI() || playerConfig.isOpenSrOptForMali()) {
            Bundle lensParams = new Bundle();
            lensParams.putBoolean("srIsMaliSync", false);
            engine.setLensParams(lensParams);
        }
        // Only reached when engine, options, config and context all exist, so an early return
        // leaves SR marked uninitialized.
        srInitialized = true;
    }

    /**
     * More than one bitmap is sent as an index-to-bitmap map under "lut_bitmap_multi"; a single
     * bitmap goes under "lut_bitmap". Strengths follow the same rule, and when none are given no
     * strength key is sent.
     */
    private void setLutBitmaps(DisplayLayout displayLayout) {
        TTVideoEngine engine = player.getEngine();
        if (engine == null) {
            return;
        }
        if (displayLayout == null || displayLayout.getLutBitmaps() == null) {
            return;
        }
        List<Bitmap> lutBitmaps = displayLayout.getLutBitmaps();
        List<Float> strengths = displayLayout.getStrengths();

        Bundle effectInfo = new Bundle();
        effectInfo.putInt("action", 21);
        effectInfo.putInt("effect_type", 2);
        if (lutBitmaps.size() > 1) {
            // Keys are list positions, so bitmaps [a, b] become {0: a, 1: b}; HashMap is
            // Serializable, which the Bundle put needs.
            Map<Integer, Bitmap> lutBitmapMap = new HashMap<>();
            for (int i = 0; i < lutBitmaps.size(); i++) {
                lutBitmapMap.put(i, lutBitmaps.get(i));
            }
            effectInfo.putSerializable("lut_bitmap_multi", (Serializable) lutBitmapMap);
        } else {
            effectInfo.putParcelable("lut_bitmap", lutBitmaps.get(0));
        }

        if (strengths == null || strengths.isEmpty()) {
            // no strength given
        } else if (strengths.size() > 1) {
            Map<Integer, Float> strenghtsMap = new HashMap<>();
            for (int i = 0; i < strengths.size(); i++) {
                strenghtsMap.put(i, strengths.get(i));
            }
            effectInfo.putSerializable("strength_multi", (Serializable) strenghtsMap);
        } else {
            effectInfo.putFloat("strength", strengths.get(0));
        }
        effectInfo.putInt("use_effect", displayLayout.isUseEffect() ? 1 : 0);
        engine.setEffect(effectInfo);

        Log.d("EffectInfo", "Initialize lut filter effectInfo =" + displayLayout.toString());
        // State 1 means the filter was sent enabled, 2 that it was sent with use_effect 0.
        lutState = displayLayout.isUseEffect() ? 1 : 2;
    }

    /**
     * Decides engine option 199 (texture render) and also applies the blur, stereoscopy and
     * crop-off requests for this play. Texture render ends up on if any of these hold: the params
     * ask for it with hardware decode, "header_video_merge" is 1, the config forces it, SR is
     * opened for this play, or texture SR is already on.
     */
    private void updateTextureRender(Map<String, Object> params) {
        TTVideoEngine engine = player.getEngine();
        SparseIntArray intOption = player.getIntOptions();
        PlayerConfig playerConfig = player.getPlayerConfig();
        if (engine == null || intOption == null || playerConfig == null) {
            return;
        }
        boolean superResolutionEnabled = isSrEnabled(params);
        // Opening SR counts only when isSrEnabled allows it and the param is really a Boolean; any
        // other type is treated as false.
        boolean configOpenSR = (superResolutionEnabled && params.get("is_open_super_resolution") != null && params.get("is_open_super_resolution") instanceof Boolean) ? (Boolean) params.get("is_open_super_resolution") : false;
        boolean use_texture_render = (params.get("use_texture_render") != null ? (Boolean) params.get("use_texture_render") : false) && SrFilterHelper.isHardwareDecode(intOption, params);
        if (params.get("header_video_merge") != null && (Integer) params.get("header_video_merge") == 1) {
            use_texture_render = true;
        }
        if (playerConfig.isForceTextureRender()) {
            use_texture_render = true;
        }
        //Use Gaussian blur
        Bundle gaussianParams = params.get("gaussian_params") != null ? (Bundle) params.get("gaussian_params") : null;
        // forceSet is true, so the blur is re-sent on every prepare even when the params equal the
        // last ones.
        setGaussianBlur(gaussianParams, true);
        //Auto-stereoscopy
        Bundle autoStereoscopyParams = params.get("auto_stereoscopy_params") != null ? (Bundle) params.get("auto_stereoscopy_params") : null;
        setAutoStereoscopy(autoStereoscopyParams);
        //Close crop SR
        setCropSrRect(false, null);
        boolean useTextureRender = use_texture_render || configOpenSR;
        int enableRender = 0;
        if (useTextureRender || isTextureSrEnabled(engine)) {
            enableRender = 1;
        }

        engine.setIntOption(199, enableRender);
        engine.setIntOption(1600, PlayerSettingCenter.INSTANCE.getPlayerOptionTrEnableFrameCallbackInRenderThread());
        // The final decision is also reported to the engine as a signal, matching the 0 or 1 just
        // written to option 199.
        engine.updateDaspSignal(new DaspSignal("set_texture_render_enable", enableRender == 1));
        Log.d("EngineEffectHelper", "set PLAYER_OPTION_TR_ENABLE_FRAME_CALLBACK_IN_RENDERTHREAD " + PlayerSettingCenter.INSTANCE.getPlayerOptionTrEnableFrameCallbackInRenderThread());
    }

    /**
     * Stores key and key2 for the stats logs, then opens SR only if isSrEnabled allows it and the
     * params set "is_open_super_resolution" to Boolean true. The async init choice comes from the
     * "async_init_sr" param, else int option 62 (default 1 means async).
     */
    private void updateSuperResolution(Map<String, Object> params) {
        TTVideoEngine engine = player.getEngine();
        SparseIntArray intOption = player.getIntOptions();
        PlayerConfig playerConfig = player.getPlayerConfig();
        if (engine == null || intOption == null || playerConfig == null) {
            return;
        }
        Context context = playerConfig.getContext();
        if (context == null) {
            return;
        }
        key = "";
        if (params.get("key") != null) {
            key = params.get("key").toString();
        }
        key2 = "";
        if (params.get("key2") != null) {
            key2 = params.get("key2").toString();
        }
        boolean superResolutionEnabled = isSrEnabled(params);
        boolean openSuperResolution = false;
        boolean superResolutionEnabled2 = false;
        if (superResolutionEnabled && params.get("is_open_super_resolution") != null && params.get("is_open_super_resolution") instanceof Boolean) {
            superResolutionEnabled2 = (Boolean) params.get("is_open_super_resolution");
            if (superResolutionEnabled2 && context != null) {
                boolean async_init_sr = intOption.get(62, 1) == 1;
                boolean initAsync = params.get("async_init_sr") != null && params.get("async_init_sr") instanceof Boolean ? (Boolean) params.get("async_init_sr") : async_init_sr;
                // Texture SR is opened before initialization; superResolutionState 1 then counts
                // as on in effectFlag.
                engine.openTextureSR(true, true);
                superResolutionState = 1;
                initSuperResolution(initAsync);
                openSuperResolution = true;
            }
        }

        SimRadar.keyScan("SuperResolutionStrategy", "superResolutionInfo", "source_id:" + key2, "open_super_resolution:" + openSuperResolution, "super_resolution_1:" + superResolutionEnabled, "super_resolution_2:" + (superResolutionEnabled2 && context != null), "superResolutionAlgorithmType:" + srAlgType);
        // When SR was initialized earlier, such as by initSrIfNeeded or a previous play, and this
        // play does not ask for it, it is switched off so it does not carry over.
        if (srInitialized) {
            if (!superResolutionEnabled2) {
                disableTextureSr();
            }
        }
        engine.updateDaspSignal(new DaspSignal("set_sr_enable", openSuperResolution));
    }

    /**
     * Does nothing unless int option 99 is non-zero. Sharpen is enabled only when the params ask
     * for it and a sharpen config exists; the config values are copied into one bundle with async
     * init.
     */
    private void updateSharpen(Map<String, Object> params) {
        TTVideoEngine engine = player.getEngine();
        SparseIntArray intOption = player.getIntOptions();
        PlayerConfig playerConfig = player.getPlayerConfig();
        if (engine == null || intOption == null || playerConfig == null) {
            return;
        }
        if (intOption.get(99) == 0) {
            return;
        }
        Context context = playerConfig.getContext();
        if (context == null) {
            return;
        }
        String programCacheDirectory = context.getFilesDir().getPath() + "/sharpenCache/";
        File programCacheDir = new File(programCacheDirectory);
        if (!programCacheDir.exists()) {
            programCacheDir.mkdirs();
        }
        boolean enabled = isSharpenEnabled(params);
        SimPlayerSharpenConfig sharpenConfig = PlayerSettingCenter.INSTANCE.getSharpenConfig();
        if (enabled && sharpenConfig != null) {
            Bundle config = new Bundle();
            config.putInt("action", 21);
            config.putInt("effect_type", 1);
            config.putInt("max_width", sharpenConfig.maxWidth);
            config.putInt("max_height", sharpenConfig.maxHeight);
            config.putInt("pool_size", sharpenConfig.poolSize);
            config.putFloat("weight_threshold", sharpenConfig.weightThresh);
            config.putFloat("global_threshold", sharpenConfig.globalThresh);
            config.putFloat("overflow_ratio", sharpenConfig.overFlowRatio);
            config.putInt("enable_adaptive", sharpenConfig.enableAdaptive);
            config.putFloat("initial_weight", sharpenConfig.initialWeight);
            config.putFloat("low_weight_threshold", sharpenConfig.lowWeightThresh);
            config.putInt("alg_type", sharpenConfig.algType);
            config.putString("program_cache_dir", programCacheDirectory);

            config.putBoolean("asyncInit", true);
            config.putBoolean("use_effect", true);
            engine.setEffect(config);
            sharpenApplied = true;
            sharpenState = 1;
        } else {
            if (sharpenApplied) {
                Bundle config = new Bundle();
                config.putInt("effect_type", 1);
                config.putInt("action", 19);
                config.putBoolean("use_effect", false);
                engine.setEffect(config);
                sharpenState = 0;
            }
        }
        engine.updateDaspSignal(new DaspSignal("set_sr_sharpen_enable", sharpenState == 1));
    }

    /**
     * Used when a LUT request lacks a layout or bitmaps. If texture option 19 reads 1, the LUT
     * effect (type 2) is turned off and lutState becomes 2; otherwise nothing is sent.
     */
    private void dealInvalidEffect() {
        TTVideoEngine engine = player.getEngine();
        if (engine == null) {
            return;
        }
        Log.d("EffectInfo", "dealInvalidEffect initialization lut filter lacks necessary parameters");
        if (getSafeIntOption(19, 2) == 1) {
            Log.d("EffectInfo", "dealInvalidEffect changed from Enable Filters to Turn Off Filters");
            Bundle effectInfo2 = new Bundle();
            effectInfo2.putInt("action", 19);
            effectInfo2.putInt("int_value", 0);
            effectInfo2.putInt("effect_type", 2);
            engine.setEffect(effectInfo2);
            lutState = 2;
        } else {
            Log.d("EffectInfo", "do nothing!!");
        }
    }

    /**
     * Calling isSrEnabled with null params means only the force-close setting and int option 42
     * decide. Unless SR init is delayed by a setting, SR is initialized early and then disabled,
     * so a later prepare only has to open it.
     */
    private void initSrIfNeeded() {
        PlayerEngine playerEngine = player.getEngine();
        SparseIntArray intOption = player.getIntOptions();
        PlayerConfig playerConfig = player.getPlayerConfig();
        if (playerEngine == null || intOption == null || playerConfig == null) {
            return;
        }
        Context context = playerConfig.getContext();
        if (context == null) {
            return;
        }

        boolean isSr = isSrEnabled(null);
        boolean configOpenSr = intOption.get(62, 1) == 1;
        if (isSr) {
            if (!PlayerSettingCenter.INSTANCE.getDelayInitSr()) {
                initSuperResolution(configOpenSr);
                disableTextureSr();
            }
        }
    }

    /**
     * With dynamic control off, texture SR is always closed. With it on, SR is only closed when
     * the metrics holder's state is neither 0 nor -1; the logs name those states init, unknown and
     * reuse.
     */
    private void disableTextureSr() {
        final TTVideoEngine engine = player.getEngine();
        if (engine == null) {
            return;
        }
        if (!PlayerSettingCenter.INSTANCE.getSR_TEXTURE_DYNAMIC_CONTROL()) {
            engine.openTextureSR(true, false);
            superResolutionState = 2;
            SimRadar.keyScan("SuperResolutionStrategy", "disableTextureSR disable SR_TEXTURE_DYNAMIC_CONTROL");
        } else {
            //Texture SR is only turned off when the engine is reused
            if (playerHolder.getState() == 0) {
                SimRadar.keyScan("SuperResolutionStrategy", "disableTextureSR engine state init");
            } else if (playerHolder.getState() == -1) {
                SimRadar.keyScan("SuperResolutionStrategy", "disableTextureSR engine state unknown");
            } else {
                engine.openTextureSR(true, false);
                superResolutionState = 2;
                SimRadar.keyScan("SuperResolutionStrategy", "disableTextureSR engine reuse");
            }
        }
    }

    //Combines the effect states into one number for reporting
    private void updateEffectFlag() {
        // Each state takes one decimal digit, offScreenState in the units and autoStereoscopyState
        // in the ten-millions. For example off-screen 1, SR 2 and blur 1 give 1 + 20 + 100 = 121.
        // This holds as long as each state stays below 10, which the values set here do.
        effectFlag = offScreenState + superResolutionState * 10L + gaussianState * 100L + cropState * 1000L + cropFloatState * 10000L + lutState * 100000L + sharpenState * 1000000L + autoStereoscopyState * 10000000L;
    }

    @Override
    public Map<String, String> getBasicStats() {
        updateEffectFlag();

        if (!PlayerSettingCenter.getOpenStringBuilderOptimize()) {
            PlayerLog.info("EngineEffectHelper", "OnVideoPlayQuality key " + key + " key2 " + key2 + " effectFlag " + effectFlag);
        }

        return super.getBasicStats();
    }

    @Override
    public Map<String, String> getNetworkStats() {
        updateEffectFlag();

        if (!PlayerSettingCenter.getOpenStringBuilderOptimize()) {
            PlayerLog.info("EngineEffectHelper", "OnVideoPlayEnd key " + key + " key2 " + key2 + " effectFlag " + effectFlag);
        }
        qualityInfo.put("sr_strength", String.valueOf(sharpLevel));
        return qualityInfo;
    }

    /**
     * Sets the crop mode of the video
     *
     * @param style crop mode; modes 0 and 2 also apply the float value of the bundle
     */
    public void setCropMode(int style, Bundle bundle) {
        if (PlayerSettingCenter.getForceCloseEffect()) {
            return;
        }

        if (!PlayerSettingCenter.INSTANCE.getOPEN_CROP_SR()) {
            return;
        }
        final TTVideoEngine engine = player.getEngine();
        if (engine == null) {
            return;
        }
        engine.setIntOption(4, style);
        if (bundle != null && bundle.containsKey("float_value")) {
            if (style == 0 || style == 2) {
                Bundle effectBundle = new Bundle();
                effectBundle.putInt("action", 27);
                effectBundle.putInt("effect_type", 11);
                effectBundle.putFloat("float_value", bundle.getFloat("float_value"));
                engine.setEffect(effectBundle);
                cropFloatState = 1;
            }
        }
    }

    /**
     * Gaussian blur
     *
     * @param blurParams blur parameters, null turns the blur off
     * @param forceSet   apply the parameters even if they did not change
     */
    public void setGaussianBlur(Bundle blurParams, boolean forceSet) {
        if (PlayerSettingCenter.getForceCloseEffect()) {
            return;
        }
        final TTVideoEngine engine = player.getEngine();
        if (engine == null) {
            return;
        }
        if (blurParams != null) {
            gaussianBlurSet = true;
        }
        if (blurParams == null) {
            if (gaussianBlurSet) {
                Bundle effectInfo = new Bundle();
                effectInfo.putInt("action", 21);
                effectInfo.putInt("effect_type", 15);
                effectInfo.putInt("use_effect", 0);
                engine.setEffect(effectInfo);
                Log.d("EngineEffectHelper", "close Gaussian blur");
                gaussianState = 2;
            }
        } else if (forceSet || !isSameGaussianParams(gaussianParams, blurParams)) {
            Bundle effectInfo = new Bundle();
            float ratio = blurParams.getFloat("aspect_ratio");
            float edge = blurParams.getFloat("edge_size");
            float strength = blurParams.getFloat("strength");
            float scale = blurParams.getFloat("scale");
            int repeatType = blurParams.getInt("repeat_type");
            effectInfo.putInt("action", 21);
            effectInfo.putInt("effect_type", 15);
            effectInfo.putFloat("aspect_ratio", ratio);
            effectInfo.putFloat("edge_size", edge);
            effectInfo.putFloat("strength", strength);
            effectInfo.putFloat("scale", scale);
            // The extra tuning keys are only added while the disable-opt setting is off.
            if (!PlayerSettingCenter.getSelectGaussianBlurDisableOpt()) {
                effectInfo.putInt("s_gau_blur_tex_len", PlayerSettingCenter.getSelectGaussianBlurTexLength());
                effectInfo.putInt("s_gau_blur_conr_num", PlayerSettingCenter.getSelectGaussianBlurControlNum());
                effectInfo.putBoolean("s_d_gau_opt", false);
            }
            effectInfo.putInt("repeat_type", repeatType);
            effectInfo.putInt("use_effect", 1);
            engine.setEffect(effectInfo);
            Log.d("EngineEffectHelper", "config Gaussian blur ratio " + ratio + " edgeSize "
                    + edge + " strength " + strength + " scale " + scale + " repeatType " + repeatType);
            gaussianState = 1;
        } else {
            // Reached when forceSet is false and the values equal the last ones, so nothing is
            // sent.
            Log.d("EngineEffectHelper", "config Gaussian not config because duplicated");
        }
        gaussianParams = blurParams;
    }

    /**
     * Switch lut type
     *
     * @param displayLayout lut type information
     */
    public void setLutEffect(DisplayLayout displayLayout) {
        if (PlayerSettingCenter.getForceCloseEffect()) {
            return;
        }
        final TTVideoEngine engine = player.getEngine();
        if (engine == null) {
            return;
        }
        if (displayLayout == null) {
            dealInvalidEffect();
        } else {
            int type = displayLayout.getType();
            if (type == 5) {
                engine.clearTextureRef();
            } else {
                if (type != 1 && getSafeIntOption(23, 2) == 1) {
                    //The lut filter is already initialized, no reinitialization required
                    final boolean isEnabled = getSafeIntOption(19, 2) == 1;
                    Log.d("EffectInfo", "setEffect ttplayer = " + this + (isEnabled ? "Lut filter is in use!!!" + "effectInfo = " + displayLayout.toString() : "The lut filter is not being used!!!"));
                    Bundle effectInfo = new Bundle();
                    switch (type) {
                        //Turn the filter on or off
                        case 2:
                            effectInfo.putInt("action", 19);
                            effectInfo.putInt("int_value", displayLayout.isUseEffect() ? 1 : 0);
                            Log.d("EffectInfo", (displayLayout.isUseEffect() ? "open" : "close") + "Lut filter");
                            lutState = displayLayout.isUseEffect() ? 1 : 2;
                            break;
                        //Change the strength
                        case 3: {
                            List<Float> strengths = displayLayout.getStrengths();
                            if (strengths == null || strengths.isEmpty()) {
                                return;
                            }
                            int layoutIndex = displayLayout.getIndex();
                            // The index must be within the list: with strengths [0.3, 0.8], index
                            // 1 sends 0.8 with "index" 1, while index 5 or -1 sends 0.3 with no
                            // index key.
                            if (layoutIndex > -1 && layoutIndex < strengths.size()) {
                                effectInfo.putFloat("float_value", strengths.get(layoutIndex));
                                effectInfo.putInt("index", layoutIndex);
                            } else {
                                effectInfo.putFloat("float_value", strengths.get(0));
                            }
                            effectInfo.putInt("action", 20);
                            Log.d("EffectInfo", "Change the strength of the lut filter:" + displayLayout.getStrengths());
                            //Update the status of lutState
                            lutState = 3;
                            break;
                        }
                        //Change the bitmap
                        case 4: {
                            List<Bitmap> bitmaps = displayLayout.getLutBitmaps();
                            if (bitmaps == null || bitmaps.isEmpty()) {
                                // An empty or missing bitmap list returns without sending
                                // anything, and lutState stays as it was; only the first bitmap is
                                // sent.
                                return;
                            }
                            effectInfo.putInt("action", 22);
                            effectInfo.putParcelable("lut_bitmap", bitmaps.get(0));
                            Log.d("EffectInfo", "Change the type of lut filter:" + displayLayout.getLutBitmaps());
                            //Update the status of lutState
                            lutState = 3;
                            break;
                        }
                        case 5:
                            effectInfo.putInt("action", 32);
                            effectInfo.putInt("effect_type", 25);
                            lutState = 4;
                            break;
                    }
                    // When the layout's effect type is 1, the bundle is tagged as effect type 2 in
                    // every case.
                    if (displayLayout.getEffectType() == 1) {
                        effectInfo.putInt("effect_type", 2);
                    }
                    engine.setEffect(effectInfo);
                } else {
                    //The lut filter has not been initialized, you need to initialize it
                    Log.d("EffectInfo", "setEffect ttplayer = " + this + " The lut filter is not initialized!!! Coming soon" + (type == 1 ? "Active initialization" : "Passive initialization"));
                    initLutFilter(displayLayout);
                }
            }
        }
    }

    @Override
    public void onPrepareBeforePlay(Map<String, Object> params) {
        dashInfo = (MediaSource) PlayerUtil.getValueOrNull(params, "header_dashinfo");
        //listen for infoId change
        PlayerEngine engine = player.getEngine();
        if (engine != null) {
            engine.addEngineCallback(engineCallback);
        }
        if (PlayerSettingCenter.getForceCloseEffect()) {
            return;
        }
        srAlgType = player.getIntOptions().get(45);
        Object obj = params.get("header_one_play_sr_algorithm");
        if (obj instanceof Integer && (int) obj >= 0) {
            srAlgType = (int) obj;
        }
        srScaleType = PlayerSettingCenter.INSTANCE.getBmfSrScaleType();
        obj = params.get("header_one_play_sr_scale_type");
        if (obj instanceof Integer && (int) obj >= 0) {
            srScaleType = (int) obj;
        }
        sharpEnabled = PlayerSettingCenter.getEnableBmfMultiSharpenSr();
        obj = params.get("header_one_play_sr_is_sharp");
        if (obj instanceof Boolean) {
            sharpEnabled = (boolean) obj;
        }
        // Reset on each prepare so a level from an earlier video is not reused; -1 stays unless
        // the param is an Integer.
        sharpLevel = -1;
        obj = params.get("super_resolution_sharpen_strength");
        if (obj instanceof Integer) {
            sharpLevel = (int) obj;
        }
        Log.d("EngineEffectHelper", "get sr param algType " + srAlgType + " scaleType " + srScaleType + " isSharp " + sharpEnabled + " sharp_level " + sharpLevel);
        updateTextureRender(params);
        updateSuperResolution(params);
        updateSharpen(params);
    }

    /**
     * crop sr
     *
     * @param useEffect Turn on crop sr
     * @param bundle    params
     */
    public void setCropSrRect(boolean useEffect, Bundle bundle) {
        if (PlayerSettingCenter.getForceCloseEffect()) {
            return;
        }

        if (!PlayerSettingCenter.INSTANCE.getOPEN_CROP_SR()) {
            return;
        }
        final TTVideoEngine engine = player.getEngine();
        if (engine == null) {
            return;
        }
        Bundle effectBundle = new Bundle();
        effectBundle.putInt("action", 21);
        effectBundle.putInt("effect_type", 11);
        if (useEffect && bundle != null && bundle.containsKey("width") && bundle.containsKey("height") && bundle.containsKey("x") && bundle.containsKey("y")) {
            effectBundle.putFloat("width", bundle.getFloat("width"));
            effectBundle.putFloat("height", bundle.getFloat("height"));
            effectBundle.putFloat("x", bundle.getFloat("x"));
            effectBundle.putFloat("y", bundle.getFloat("y"));
            effectBundle.putInt("use_effect", 1);
            effectBundle.putInt("int_value", 1);
            engine.setIntOption(199, 1);
            cropEffectActive = true;
            engine.setEffect(effectBundle);
            cropState = 1;
        } else if (cropEffectActive) {
            effectBundle.putInt("int_value", 0);
            engine.setEffect(effectBundle);
            cropState = 2;
        }
    }


    @Override
    public boolean canHandle(PlayerCommand command) {
        return command == PlayerCommand.DefaultValueCommand.StereoscopyCommand.INSTANCE;
    }

    @Override
    public <T> T execCommand(PlayerCommand<T> command) {
        if (command == PlayerCommand.DefaultValueCommand.StereoscopyCommand.INSTANCE) {
            // True only while the last stereoscopy request turned the effect on (state 1).
            return (T) Boolean.valueOf(autoStereoscopyState == 1);
        }
        return null;
    }

    @Override
    public void onAfterEnsurePlayer() {
        if (PlayerSettingCenter.getForceCloseEffect()) {
            return;
        }
        initSrIfNeeded();
    }

    /**
     * Decides if SR may run. HDR, or a local file while HDR is enabled in settings, always gives
     * false. Otherwise it starts from int option 42 equal to 1. When the reverse config lists
     * resolutions, any listed resolution (or a missing resolution) turns SR off. A surface size
     * check may also turn it off when the video is not smaller than the view.
     */
    public boolean isSrEnabled(Map<String, Object> params) {
        if (PlayerSettingCenter.getForceCloseEffect()) {
            return false;
        }
        SparseIntArray intOption = player.getIntOptions();

        boolean hdr = false;
        if (params != null && params.get("hdr") instanceof Boolean) {
            hdr = (Boolean) params.get("hdr");
        }
        boolean header_url_local_file = false;
        if (params != null && params.get("header_url") instanceof String) {
            String headerUrl = (String) params.get("header_url");
            // A non-empty url that starts with neither "http" nor "mdl:" counts as a local file
            // path.
            if (!TextUtils.isEmpty(headerUrl) && !headerUrl.startsWith("http") && !headerUrl.startsWith("mdl:")) {
                //The url is a local file path
                header_url_local_file = true;
            }
        }
        if (hdr || (header_url_local_file && PlayerSettingCenter.getEnableHdrInSimPlayer())) {
            // hdr not use sr so return false
            return false;
        }
        boolean configSr = intOption.get(42) == 1;
        if (params == null) {
            return configSr;
        }
        SrReverseConfig srReverseConfig = PlayerSettingCenter.INSTANCE.getSrReverseConfig();
        // Without "header_resolution" SR is refused whenever the reverse list is non-empty, since
        // the resolution cannot be checked against it.
        if (params.get("header_resolution") == null) {
            if (srReverseConfig != null && srReverseConfig.closeSuperResolutionConfig != null && !srReverseConfig.closeSuperResolutionConfig.isEmpty()) {
                return false;
            } else {
                return configSr;
            }
        }
        int headerResolution = (int) params.get("header_resolution");
        if (srReverseConfig != null && srReverseConfig.closeSuperResolutionConfig != null && !srReverseConfig.closeSuperResolutionConfig.isEmpty()) {
            boolean resolutionEnable = !srReverseConfig.closeSuperResolutionConfig.contains(headerResolution);
            return resolutionEnable && configSr;
        }
        final int srCheckSurfaceSize = PlayerSettingCenter.getSrCheckSurfaceSize();
        if (srCheckSurfaceSize > 0 && configSr) {
            final int videoWidth = params.containsKey("header_video_width") ? (int) params.get("header_video_width") : 0;
            final int videoHeight = params.containsKey("header_video_height") ? (int) params.get("header_video_height") : 0;

            int viewWidth = 0;
            int viewHeight = 0;
            // This writes the key2 field as a side effect, so key2 can change here before
            // updateSuperResolution sets it again.
            key2 = "";
            if (params.get("key2") != null) {
                key2 = params.get("key2").toString();
            }
            Session session = SessionManager.getInstance().getSession(key2);
            if (session != null) {
                viewWidth = session.viewWidth;
                viewHeight = session.viewHeight;
            }
            // When the session has no view size, the engine surface is measured: a SurfaceWrapper
            // gives its own size, else the SurfaceHolder frame. The result is cached back into the
            // session so later checks can skip this.
            if (viewWidth <= 0 || viewHeight <= 0) {

                PlayerEngine engine = playerHolder.player.getEngine();
                if (engine != null) {
                    Surface surface = engine.getSurface();
                    SurfaceHolder surfaceHolder = engine.getSurfaceHolder();
                    if (surface instanceof SurfaceWrapper) {
                        SurfaceWrapper surfaceWrapper = (SurfaceWrapper) surface;
                        viewWidth = surfaceWrapper.getWidth();
                        viewHeight = surfaceWrapper.getHeight();
                    } else if (surfaceHolder != null) {
                        Rect r = surfaceHolder.getSurfaceFrame();
                        if (r != null) {
                            viewWidth = r.width();
                            viewHeight = r.height();
                        }
                    }
                }
                if (session != null) {
                    session.viewWidth = viewWidth;
                    session.viewHeight = viewHeight;
                }
            }

            //SR is only used when the video is smaller than the view
            if (videoWidth > 0 && videoHeight > 0 && viewWidth > 0 && viewHeight > 0) {
                if (srCheckSurfaceSize == 1) {
                    configSr = !(videoWidth * 1.0f / viewWidth >= PlayerSettingCenter.getSrCheckSurfaceSizeRatio());
                } else if (srCheckSurfaceSize == 2) {
                    configSr = !(videoWidth * 1.0f / viewWidth >= PlayerSettingCenter.getSrCheckSurfaceSizeRatio())
                            && !(videoHeight * 1.0f / viewHeight >= PlayerSettingCenter.getSrCheckSurfaceSizeRatio());
                } else if (srCheckSurfaceSize == 3) {
                    configSr = !(videoWidth * 1.0f / viewWidth >= PlayerSettingCenter.getSrCheckSurfaceSizeRatio())
                            || !(videoHeight * 1.0f / viewHeight >= PlayerSettingCenter.getSrCheckSurfaceSizeRatio());
                }
            }
        }
        return configSr;
    }

    /**
     * Besides the same HDR and local file rules as isSrEnabled, sharpen is on only when
     * "header_enable_sharpen" is a Boolean true; a missing or mistyped value means off.
     */
    public boolean isSharpenEnabled(Map<String, Object> params) {
        if (PlayerSettingCenter.getForceCloseEffect()) {
            return false;
        }
        boolean hdr = false;
        if (params != null && params.get("hdr") instanceof Boolean) {
            hdr = (Boolean) params.get("hdr");
        }
        boolean header_url_local_file = false;
        if (params != null && params.get("header_url") instanceof String) {
            String headerUrl = (String) params.get("header_url");
            if (!TextUtils.isEmpty(headerUrl) && !headerUrl.startsWith("http") && !headerUrl.startsWith("mdl:")) {
                //The url is a local file path
                header_url_local_file = true;
            }
        }
        if (hdr || (header_url_local_file && PlayerSettingCenter.getEnableHdrInSimPlayer())) {
            // hdr not use sharpen so return false
            return false;
        }
        if (params != null && params.get("header_enable_sharpen") instanceof Boolean) {
            boolean isEnable = (boolean) params.get("header_enable_sharpen");
            return isEnable;
        } else {
            return false;
        }
    }

    /**
     * The monitor is given the current algorithm and scale type before it is asked, so the factor
     * follows the values read in the last onPrepareBeforePlay.
     */
    public float getSrWidthFactor() {
        srMonitor.setAlgorithm(srAlgType);
        srMonitor.setSrScaleType(srScaleType);
        return srMonitor.getWidthFactor();
    }
}
