/*
 * Static helpers for the player: they map a network name to a number, do typed lookups in Object
 * maps, test a MediaSource for readiness and looping, and use reflection to check or trigger a
 * registration inside the TTVideoEngineImpl that a TTVideoEngine wraps. Every method starts with
 * MethodCollector.i and calls MethodCollector.o with the same id before each return, catch blocks
 * included, so any new return path must keep that pairing. The two reflective methods reach the
 * inner engine through the same superclass field.
 */
package com.ss.android.ugc.aweme.player.sdk.control;

import android.text.TextUtils;
import android.util.Log;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.ugc.aweme.player.sdk.PlayerLog;
import com.ss.android.ugc.playerkit.model.MediaSource;
import com.ss.ttm.player.MediaPlayer;
import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.TTVideoEngineImpl;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

public class PlayerUtil {

	/**
	 * Matching is exact and case-sensitive because a String switch compares with equals: "4g"
	 * gives 4 and "mobile" gives 99, while "WiFi", "LTE", null or "" give 0.
	 */
	public static int getNetworkTypeCode(String networkType) {
		MethodCollector.i(40317);
		if (TextUtils.isEmpty(networkType)) {
			MethodCollector.o(40317);
			return 0;
		}
		switch (networkType) {
			case "wifi":
				MethodCollector.o(40317);
				return 1;
			case "2g":
				MethodCollector.o(40317);
				return 2;
			case "3g":
				MethodCollector.o(40317);
				return 3;
			case "4g":
				MethodCollector.o(40317);
				return 4;
			case "5g":
				MethodCollector.o(40317);
				return 5;
			case "mobile":
				MethodCollector.o(40317);
				return 99;
			default:
				MethodCollector.o(40317);
				return 0;
		}
	}

	/**
	 * The cast to T is erased, so no type check happens here and a mismatch fails with
	 * ClassCastException in the caller, not in this catch. A null map makes map.get throw
	 * NullPointerException, which the catch turns into null.
	 */
	public static <T> T getValueOrNull(Map<String, Object> map, String key) {
		MethodCollector.i(40056);
		try {
			T value = (T) map.get(key);
			if (value != null) {
				MethodCollector.o(40056);
				return value;
			} else {
				MethodCollector.o(40056);
				return null;
			}
		} catch (Throwable e) {
			MethodCollector.o(40056);
			return null;
		}
	}

	/**
	 * The default is returned for a null map, an absent key, or a value that is null or not a
	 * String. For example, an Integer 5 yields defaultValue, not "5".
	 */
	public static String getStringOrDefault(Map<String, Object> map, String key, String defaultValue) {
		MethodCollector.i(40149);
		if (map != null && map.containsKey(key)) {
			Object value = map.get(key);
			if (value instanceof String) {
				String returnValue = (String) value;
				MethodCollector.o(40149);
				return returnValue;
			} else {
				MethodCollector.o(40149);
				return defaultValue;
			}
		} else {
			MethodCollector.o(40149);
			return defaultValue;
		}
	}

	/**
	 * A non-null model counts as ready whatever the path is. Only without a model does a non-empty
	 * path count, and then pathReady decides: model null, path "a.mp4" and pathReady false give
	 * false.
	 */
	public static boolean isSourceReady(MediaSource mediaSource) {
		MethodCollector.i(39967);
		boolean ready;
		if (mediaSource != null) {
			if (mediaSource.model != null) {
				ready = true;
			} else if (!TextUtils.isEmpty(mediaSource.path)) {
				ready = mediaSource.pathReady;
			} else {
				ready = false;
			}
		} else {
			ready = false;
		}
		MethodCollector.o(39967);
		return ready;
	}

	/**
	 * Returns false only when the inner mVideoEngine is a TTVideoEngineImpl whose
	 * mHasRegisterMdlProto reads false. A null engine, any other inner type, or a reflection
	 * failure all give true, and failures are logged through PlayerLog.
	 */
	public static boolean checkHasRegisteredMdl(TTVideoEngine engine) {
		MethodCollector.i(40232);
		if (engine == null) {
			MethodCollector.o(40232);
			return true;
		}
		try {
			// getDeclaredField sees only fields declared by that exact class, so mVideoEngine must
			// be declared on the direct superclass of the engine's runtime class.
			Field videoEngineField = engine.getClass().getSuperclass().getDeclaredField("mVideoEngine");
			videoEngineField.setAccessible(true);
			Object videoEngine = videoEngineField.get(engine);
			if (videoEngine instanceof TTVideoEngineImpl) {
				Field hasRegisterMdlProtoField = videoEngine.getClass().getDeclaredField("mHasRegisterMdlProto");
				hasRegisterMdlProtoField.setAccessible(true);
				boolean hasRegisterMdlProto = (boolean) hasRegisterMdlProtoField.get(videoEngine);
				Log.d("lazy_init_mdl", "TTplayer TTVideoEngineImpl checkHasRegisteredMdl " + hasRegisterMdlProto);
				MethodCollector.o(40232);
				return hasRegisterMdlProto;
			}
			MethodCollector.o(40232);
			return true;
		} catch (Exception e) {
			Log.d("lazy_init_mdl", "TTplayer checkHasRegisteredMdl exception");
			e.printStackTrace();
			PlayerLog.logException(e, "lazy_init_mdl TTplayer checkHasRegisteredMdl exception");
			MethodCollector.o(40232);
			return true;
		}
	}

	/**
	 * Calls the private _tryRegisterMdlHandle with mMediaPlayer, or with mAsyncPlayer when that is
	 * null. When both are null it only invokes createPlayer and returns without registering.
	 * Lookup failures and exceptions thrown inside invoked methods are logged and swallowed.
	 */
	public static void tryToRegisterMdl(TTVideoEngine engine) {
		MethodCollector.i(40236);
		if (engine == null) {
			MethodCollector.o(40236);
			return;
		}
		try {
			Field videoEngineField = engine.getClass().getSuperclass().getDeclaredField("mVideoEngine");
			videoEngineField.setAccessible(true);
			Object videoEngine = videoEngineField.get(engine);
			if (videoEngine instanceof TTVideoEngineImpl) {
				Class engineImplClass = videoEngine.getClass();
				Method tryRegisterMdlProtoMethod = engineImplClass.getDeclaredMethod("_tryRegisterMdlHandle", MediaPlayer.class);
				tryRegisterMdlProtoMethod.setAccessible(true);

				Field mediaPlayerField = engineImplClass.getDeclaredField("mMediaPlayer");
				mediaPlayerField.setAccessible(true);
				MediaPlayer mediaPlayer = (MediaPlayer) mediaPlayerField.get(videoEngine);
				if (mediaPlayer == null) {
					Field asyncPlayerField = engineImplClass.getDeclaredField("mAsyncPlayer");
					asyncPlayerField.setAccessible(true);
					MediaPlayer asyncPlayer = (MediaPlayer) asyncPlayerField.get(videoEngine);
					Log.d("lazy_init_mdl", "TTplayer TTVideoEngineImpl tryToRegisterMdl mAsyncPlayer");
					if (asyncPlayer == null) {
						Method createPlayerMethod = engineImplClass.getDeclaredMethod("createPlayer");
						createPlayerMethod.setAccessible(true);
						Log.d("lazy_init_mdl", "TTplayer TTVideoEngineImpl tryToRegisterMdl mAsyncPlayer null \uff0ccreatePlayer");
						createPlayerMethod.invoke(videoEngine);
						MethodCollector.o(40236);
						return;
					}
					mediaPlayer = asyncPlayer;
				}
				tryRegisterMdlProtoMethod.invoke(videoEngine, mediaPlayer);
				Log.d("lazy_init_mdl", "TTplayer TTVideoEngineImpl tryToRegisterMdl success");
			}
			MethodCollector.o(40236);
		} catch (Exception e) {
			Log.d("lazy_init_mdl", "TTplayer tryToRegisterMdl exception");
			e.printStackTrace();
			PlayerLog.logException(e, "lazy_init_mdl TTplayer tryToRegisterMdl exception");
			MethodCollector.o(40236);
		}
	}

	public static boolean isLooping(MediaSource mediaSource) {
		MethodCollector.i(40054);
		if (mediaSource != null) {
			if (!(mediaSource.model == null && TextUtils.isEmpty(mediaSource.path))) {
				boolean z = mediaSource.looping;
				MethodCollector.o(40054);
				return z;
			}
		}
		MethodCollector.o(40054);
		return false;
	}
}
