/*
 * Forwards composer actions to native effect code and relays effect-engine messages. The control
 * registers with MessageCenter in its constructor and unregisters in release, so it gets messages
 * for as long as it is alive. Each message goes to native code and to an optional listener, in an
 * order set by message id. Composer actions of type 1 or 8 are also reported as a business event
 * that carries their arguments and the native result.
 */
package com.ss.android.vesdk.internal.apiimpl;

import com.bef.effectsdk.message.MessageCenter;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.ttve.monitor.TEEventReporter;
import com.ss.android.ttve.nativePort.TEBundle;
import com.ss.android.vesdk.VEEffectControl;
import com.ss.android.vesdk.entities.ComposerParams;
import com.ss.android.vesdk.internal.jni.TERecEffectControlJNI;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class RecEffectControl extends RecControlBase implements MessageCenter.Listener, VEEffectControl {
    private MessageCenter.Listener listener;

    RecEffectControl(long j) {
        super(j);
        MethodCollector.i(34127);
        MessageCenter.addListener(this);
        MethodCollector.o(34127);
    }

    @Override
    public int applyComposerAction(ComposerParams composerParams) {
        MethodCollector.i(34213);
        // Without a native handle nothing is sent, no event is reported and -112 is returned.
        if (this.nativeHandle == 0) {
            MethodCollector.o(34213);
            return -112;
        }
        TEBundle bundle = composerParams.getBundle();
        int composerAction = TERecEffectControlJNI.setComposerAction(this.nativeHandle, bundle.getHandle());
        bundle.recycle();
        if (composerParams.getAction() == 1 || composerParams.getAction() == 8) {
            try {
                JSONObject jSONObject = new JSONObject();
                // Arrays.toString turns a path of {"a","b"} into "[a, b]". A null array puts null,
                // which org.json treats as removing the key, so the field is left out.
                jSONObject.put("path", composerParams.getPath() != null ? Arrays.toString(composerParams.getPath()) : null);
                jSONObject.put("nodeTag", composerParams.getNodeTag() != null ? Arrays.toString(composerParams.getNodeTag()) : null);
                jSONObject.put("nodeValue", composerParams.getNodeValue() != null ? Arrays.toString(composerParams.getNodeValue()) : null);
                // The native result code is reported as a string, for example "0".
                jSONObject.put("resultCode", String.valueOf(composerAction));
                TEEventReporter.report("vesdk_event_recorder_composer", jSONObject, "business");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        MethodCollector.o(34213);
        return composerAction;
    }

    @Override
    protected void release() {
        MethodCollector.i(34347);
        MessageCenter.removeListener(this);
        // Resetting the handle to 0 makes a later call, such as the one from finalize, skip the
        // native destroy.
        if (this.nativeHandle != 0) {
            TERecEffectControlJNI.nativeDestroy(this.nativeHandle);
            this.nativeHandle = 0;
        }
        MethodCollector.o(34347);
    }

    @Override
    public void onMessageReceived(int i, int i2, int i3, String str) {
        MethodCollector.i(34300);
        // Message 17 reaches native code before the listener, messages 58 and 72 after it
        if (i == 17 && this.nativeHandle != 0) {
            TERecEffectControlJNI.nativeProcessEffectMessage(this.nativeHandle, i, i2, i3, str);
        }
        // The listener sees every message id, and it gets each one between the two native
        // hand-offs.
        MessageCenter.Listener messageListener = this.listener;
        if (messageListener != null) {
            messageListener.onMessageReceived(i, i2, i3, str);
        }
        if ((i == 58 || i == 72) && this.nativeHandle != 0) {
            TERecEffectControlJNI.nativeProcessEffectMessage(this.nativeHandle, i, i2, i3, str);
        }
        MethodCollector.o(34300);
    }
}
