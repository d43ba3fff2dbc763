/*
 * Runs a polling session over the shared API service. connect tears down any earlier session,
 * sends a register request as message type 3, arms the session timeout and subscribes as a
 * listener. sendEvent holds events in a queue while sessionId is empty; otherwise it stamps the
 * id, restarts the event timeout and sends message type 1. disconnect cancels both timeouts and
 * unsubscribes. Exceptions from connect and sendEvent reach the listener as code -4, and the
 * timeouts report code -2 to the template info.
 */
package com.bytedance.sdui.network.polling

import android.util.Log
import com.bytedance.sdui.SDUIEnv
import com.bytedance.sdui.color.LogBridge
import com.bytedance.sdui.config.ResponseData
import com.bytedance.sdui.config.SduiConfig
import com.bytedance.sdui.feature.FeatureRegistry
import com.bytedance.sdui.network.SDUINetworkService
import com.bytedance.sdui.network.api.ApiListener
import com.bytedance.sdui.network.api.ApiSession
import com.bytedance.sdui.network.api.ApiSessionListener
import com.bytedance.sdui.network.api.ApiTask
import com.bytedance.sdui.render.tasm.behavior.SDUIContext
import com.bytedance.sdui.render.tasm.utils.HandlerUtils
import com.bytedance.sdui.serializedData.AbsSerializedData
import com.bytedance.sdui.serializedData.common.EventRequest
import com.bytedance.sdui.serializedData.common.event.ClientEvent
import com.bytedance.sdui.serializedData.register.RegisterRequest

internal class PollingRemoteMsgTarget(
    private val context: SDUIContext
) : ApiSession, ApiSessionListener {
  private var listener: ApiListener? = null
  /**
   * Wall-clock milliseconds taken just before the register request is built, so it is comparable
   * with that request's timestamp.
   */
  private var sentAt: Long = 0
  /**
   * Collects events that arrive while sessionId is empty; each connect clears it after
   * registering.
   */
  private val pendingRequests = ArrayList<EventRequest>()
  private var sessionRequest: ApiTask? = null
  private var sessionId = ""
  private var templateUrl = ""
  private var started = false
  /**
   * Posted by connect only when the short timeout is positive, and removed by disconnect.
   */
  private val sessionTimeoutTask = Runnable {
    this.context.getTemplateInfo().onReceivedError(ResponseData(-2, "session response timeout"))
  }
  /**
   * Re-posted on every sent event, so only the latest send's deadline counts.
   */
  private val eventTimeoutTask =
    Runnable { this.context.getTemplateInfo().onReceivedError(ResponseData(-2, "event response timeout")) }

  /**
   * templateUrl must be stored before buildRegisterRequest runs, because that method reads the
   * field rather than the context.
   */
  private fun startSession(context: SDUIContext) {
    this.listener?.onStart()
    templateUrl = context.getTemplateUrl()
    ProtobufSender.sendData(3, buildRegisterRequest(context))
  }

  private fun onRequestError(throwable: Throwable?) {
    LogBridge.logInfo("PollingRemoteMsgTarget", "onRequestError $throwable")
    // throwable may be null, and the response message is then null as well.
    this.listener?.onResponse(ResponseData(-4, throwable?.message))
  }

  private fun buildRegisterRequest(context: SDUIContext): RegisterRequest {
    val displayMetrics = context.getDisplayMetrics()
    val toggle = FeatureRegistry.getToggle()
    // With no toggle registered, debugMode is sent as false.
    val isEnabled = toggle?.isEnabled() ?: false
    val request = RegisterRequest()
    request.version = "1.0"
    request.sdkVersion = 1
    request.screenWidth = displayMetrics.widthPixels
    request.screenHeight = displayMetrics.heightPixels
    request.density = displayMetrics.density
    request.platform = "android"
    request.deviceId = SDUIEnv.getInstance().clientId
    request.fonts = SDUIEnv.getInstance().resourceLoader.buildToken()
    request.templateUrl = templateUrl
    request.events = context.getGlobalEvents()
    request.globalProps = context.getGlobalProps()
    request.initData = context.getInitData()
    // Wall-clock time, comparable with sentAt.
    request.timestamp = System.currentTimeMillis()
    request.debugMode = isEnabled
    request.commonParams = context.getCommonParams()
    return request
  }

  /**
   * Builds one ClientEvent carrying an empty otherEvent; disconnect sends it through sendEvent.
   */
  private fun buildEventRequest(): EventRequest {
    val request = EventRequest()
    val event = ClientEvent()
    event.otherEvent = AbsSerializedData()
    request.events = mutableListOf(event)
    return request
  }

  override fun connect() {
    // The return inside this inline lambda leaves connect itself; thrown exceptions go to
    // onRequestError.
    runCatching {
      if (this.started) disconnect()

      this.started = true

      val apiService = SDUINetworkService.getInstance().getApiService()
      val isVerbose = SduiConfig.isVerbose()
      // The connectivity check happens only in verbose mode. On failure it reports code -3 and
      // returns before any timeout or register request, with started already true.
      if (isVerbose && !apiService.isConnected()) {
        this.context.getTemplateInfo().onReceivedError(ResponseData(-3, "connection not available"))
        return
      }

      val shortTimeout = SduiConfig.getShortTimeoutMillis()
      if (shortTimeout > 0) HandlerUtils.postDelayed(this.sessionTimeoutTask, shortTimeout)

      this.sentAt = System.currentTimeMillis()
      startSession(this.context)
      this.pendingRequests.clear()

      apiService.addListener(this)
    }.onFailure {
      onRequestError(it)
    }
  }

  override fun setListener(client: ApiListener) {
    this.listener = client
  }

  override fun sendEvent(request: EventRequest) {
    runCatching {
      if (this.sessionId.isEmpty()) {
        this.pendingRequests.add(request)
        Log.i("PollingRemoteMsgTarget", "request $request is pending due to session not ready")
        return
      }
      val longTimeout = SduiConfig.getLongTimeoutMillis()
      // Removing before posting restarts the deadline. With a 5000 ms timeout and sends at 0 and
      // 3000, the task fires at 8000.
      if (longTimeout > 0) {
        HandlerUtils.removeCallbacks(this.eventTimeoutTask)
        HandlerUtils.postDelayed(this.eventTimeoutTask, longTimeout)
      }
      request.sessionId = this.sessionId
      ProtobufSender.sendData(1, request)
    }.onFailure {
      onRequestError(it)
    }
  }

  override fun disconnect() {
    // sendEvent below follows the same queuing rule, so without a session id the closing event is
    // only queued.
    this.sessionRequest?.execute()
    sendEvent(buildEventRequest())
    if (SduiConfig.getShortTimeoutMillis() > 0) {
      HandlerUtils.removeCallbacks(this.sessionTimeoutTask)
    }
    if (SduiConfig.getLongTimeoutMillis() > 0) {
      HandlerUtils.removeCallbacks(this.eventTimeoutTask)
    }
    val apiService = SDUINetworkService.getInstance().getApiService()
    apiService.removeListener(this)
  }

  fun getContext(): SDUIContext {
    return context
  }

  companion object
}
