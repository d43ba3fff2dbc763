/*
 * Forwards internal events to a registered EventListener after adding an SDK version field and app
 * id and name fields to the parameters; nothing happens while no listener is set.
 */
package android.ss.com.vboost.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class AppLogUtils {

	private static EventListener listener;

	private static boolean enabled;

	public static void onInternalEventV3(String event, JSONObject parameters, String category) {
		if (listener != null) {
			// A null parameters object is replaced so that the extra fields can still be added.
			if (parameters == null) {
				parameters = new JSONObject();
			}
			try {
				parameters.put("sdkVersion", "2.0.0.8.d-rc.30-d");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// When enabled is set, the listener gets the event twice: here with null app id and
			// name, and again below with them and the second_app fields.
			if (enabled) {
				listener.onEvent(event, parameters, null, null, category);
			}
			try {
				parameters.put("second_appid", "YOUR_APP_ID");
				parameters.put("second_appname", "vboost");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			VLog.debug("ApplogUtils", "onInternalEventV3 "+event+": "+parameters);
			listener.onEvent(event, parameters, "YOUR_APP_ID", "vboost", category);
			
		}
	}

	public static boolean isInitialized() {
		// True once a listener is set; it says nothing about the enabled flag.
		return listener != null;
	}

	public static interface EventListener {
		void onEvent(String event, JSONObject parameters, String appId, String appName, String category);
	}

}
