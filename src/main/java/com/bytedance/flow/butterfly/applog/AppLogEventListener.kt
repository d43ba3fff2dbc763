/*
 * Component callback that takes an event name, its own and common parameter JSON objects, and an
 * optional Context.
 */
package com.bytedance.flow.butterfly.applog

import android.content.Context
import com.bytedance.flow.butterfly.component.Component
import org.json.JSONObject

interface AppLogEventListener : Component {
  fun onEvent(eventName: String, eventParam: JSONObject, commonParam: JSONObject, context: Context?)
}
