/*
 * Exposes SDK-level information and helpers: the version name, decoding raw push bytes into a
 * String, sending events, saving config per push type, and binding third-party channels.
 */
package com.bytedance.push.interfaze;

import android.content.Context;

import com.bytedance.push.third.ThirdPartyConfig;
import com.ss.android.pushmanager.PushManagerInfo;

import java.io.UnsupportedEncodingException;
import java.util.zip.DataFormatException;

import org.json.JSONObject;

/**
 * Push SDK内部信息
 */
public interface PushSdkInfo {
    /**
     * Interface fields are implicitly public static final, so this value is read from
     * PushManagerInfo once, when the interface is initialized.
     */
    String sdkVersion = PushManagerInfo.getVersion();
    /**
     * 版本信息
     */
    String getVersionName();

    /**
     * The throws clause lets implementations fail on an unknown charset or on malformed
     * zip-compressed data.
     */
    String decodeData(int ncArriveTag, byte[] rawPayload, boolean needDecompressed) throws UnsupportedEncodingException, DataFormatException;

    void sendEvent(Context context, String eventName, JSONObject jsonObject);

    void saveConfig(Context context, int pushType, String data);

    void bindThirdParty(Context context, ThirdPartyConfig iPushOptionProvider);

}
