/*
 * Arbitrates audio focus among many in-process callers while holding at most one system focus
 * request. The public requestFocus and abandonFocus only post messages to a private HandlerThread.
 * All bookkeeping and AudioManager calls run on that thread, and system focus changes reach it as
 * message 3. Callers move between three collections: requests (just asked), activeRequests
 * (holding focus) and pausedRequests (lost focus, resumed newest first). Keys, listeners and
 * handlers are held weakly, so collected callers drop out, and each listener is notified through
 * its own Handler when one is given.
 */
package com.ss.android.ugc.aweme.player.sdk.audiofocus

import android.content.Context
import android.media.AudioManager
import android.media.AudioManager.OnAudioFocusChangeListener
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.util.Log
import com.ss.android.ugc.playerkit.exp.PlayerSettingCenter
import com.ss.android.ugc.playerkit.model.PlayerSettings
import java.lang.ref.WeakReference
import java.util.LinkedList
import java.util.WeakHashMap

class SimAudioFocusManager private constructor() {

  companion object {

    /**
     * SYNCHRONIZED lazy makes every caller get the same single instance.
     */
    private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
      SimAudioFocusManager()
    }

    val instance: SimAudioFocusManager
      get() = instanceLazy.value
  }

  /**
   * Created once by ensureHandler; all the collections and hasFocus are read and written only from
   * this handler's thread.
   */
  private var handler: Handler? = null

  private var hasFocus = false

  @Volatile
  private var focusRequested = false

  private var audioManager: AudioManager? = null

  private var focusListener: OnAudioFocusChangeListener? = null
  private val defaultListener: OnAudioFocusChangeListener = NoOpFocusListener

  /**
   * After each request this holds only the latest requester; any other pending entries are first
   * promoted to activeRequests.
   */
  private val requests = WeakHashMap<Any, FocusRequest?>()

  private val activeRequests = WeakHashMap<Any, FocusRequest?>()

  /**
   * Ordered oldest to newest; updateFocus resumes last() when focus comes back with nothing
   * pending.
   */
  private val pausedRequests = LinkedList<FocusRequest>()

  /**
   * While non-empty, loss notifications are flagged exclusive; applyFocusState clears it whenever
   * focus is gained.
   */
  private val focusCounts = WeakHashMap<Any, Int?>()

  private fun toFocusRequest(msg: AudioFocusMsg?): FocusRequest? {
    if (msg == null) return null
    return FocusRequest(msg.what, WeakReference(msg.key), toWeakRef(msg.listener), toWeakRef(msg.handler))
  }

  private fun toFocusMsg(request: FocusRequest?): AudioFocusMsg? {
    if (request == null) return null;
    val key: Any? = request.keyRef.get()
    if (key == null) {
      return null;
    }
    return AudioFocusMsg(request.what, key, request.listenerRef?.get(), request.handlerRef?.get())
  }

  private fun <T> toWeakRef(o: T?): WeakReference<T>? {
    return if (o != null) WeakReference(o) else null
  }

  @Synchronized
  private fun ensureHandler() {
    // The method is synchronized so concurrent first calls cannot start two HandlerThreads.
    if (handler == null) {
      val thread = HandlerThread("SimAudioFocusManager")
      thread.start()
      handler = object : Handler(thread.looper) {

        override fun handleMessage(msg: Message) {
          when(msg.what) {
            1 -> {
              requestAudioFocus(msg)
            }
            2 -> {
              abandonAudioFocus(msg)
            }
            // focus change reported by the system
            3 -> {
                        hasFocus = msg.obj as Boolean
                        applyFocusState(hasFocus)
                    }
            // count up the callers competing for focus
            4 -> {
              // Callbacks from the platform listener are not counted as competitors.
              if (msg.obj == focusListener) return // ignore outer focus callback
              val caller = msg.obj
              // The default listener is counted: two increments give 2, one decrement leaves 1, a
              // second removes it. Any other caller is a flag: one increment sets 1, one decrement
              // removes it.
              if (caller == defaultListener && PlayerSettingCenter.getPlayerkitAudioFocusCompeteFix()) {
                val count = focusCounts[caller]
                focusCounts[caller] = if (count == null) 1 else count + 1;
              } else {
                focusCounts[caller] = 1
              }
            }
            // count down the callers competing for focus
            5 -> {
              if (msg.obj == focusListener) return // ignore outer focus callback
              val caller = msg.obj
              if (caller == defaultListener && PlayerSettingCenter.getPlayerkitAudioFocusCompeteFix()) {
                val count = focusCounts[caller]
                focusCounts[caller] = if (count == null) -1 else count - 1;
                if (focusCounts[caller]!! <= 0) {
                  focusCounts.remove(caller)
                }
              } else {
                focusCounts.remove(caller)
              }
            }
          }
        }
      }
    }
  }

  private fun requestAudioFocus(message: Message) {
    if (message.obj !is AudioFocusMsg) return
    val msg = message.obj as AudioFocusMsg
    ensureAudioManager()
    if (audioManager == null) return
    purgeDeadRefs()
    Log.d("SimAudioFocusManager", "requestAudioFocus from " + msg.key)

    // Example: A is pending and B requests, so A moves into activeRequests and requests becomes
    // {B}. A repeated request from A promotes nothing.
    if (!requests.containsKey(msg.key)) {
      activeRequests.putAll(requests)
    }
    requests.clear()
    requests[msg.key] = toFocusRequest(msg)
    // The system is asked only when focus is not already held; a thrown call leaves result 0,
    // which isFocusGained then judges.
    if (!hasFocus) {
      var result = 0
      try {
        result = audioManager!!.requestAudioFocus(
          focusListener, AudioManager.STREAM_MUSIC,
          AudioManager.AUDIOFOCUS_GAIN
        )
      } catch (e: Throwable) {
      }
      hasFocus = AudioFocusHelper.isFocusGained(result)
    }
    applyFocusState(hasFocus);
  }

  /**
   * The marker is passed on as sendFocusChange's key, so losers are told exclusive when the marker
   * is an AudioFocusController. Entries whose key was collected are skipped and dropped by clear.
   */
  private fun moveActiveToPaused(marker: Any) {
    for(item in activeRequests.entries) {
      val msg = toFocusMsg(item.value)
      if (msg != null) {
        pausedRequests.add(item.value!!)
        sendFocusChange(false, msg, marker)
      }
    }
    activeRequests.clear()
  }

  private fun removeDeadRefs(list: LinkedList<FocusRequest>) {
    var i = 0
    while (i < list.size) {
      if (list[i].keyRef.get() == null) {
        list.removeAt(i)
      } else {
        i++
      }
    }
  }

  private fun removeEmptyEntries(map: WeakHashMap<Any, FocusRequest?>) {
    map.entries.let {
      val it = map.entries.iterator()
      while(it.hasNext()) {
        val entry = it.next()
        if (entry.value == null) {
          Log.d("SimAudioFocusManager", "remove empty msg")
          it.remove()
        }
      }
    }
  }

  private fun applyFocusState(gained: Boolean) {
    hasFocus = gained
    if (gained) {
      focusCounts.clear() // reset
    }
    updateFocus()
  }

  private fun sendFocusChange(gained: Boolean, msg: AudioFocusMsg, key: Any) {
    Log.d("SimAudioFocusManager", "sendAudioFocusChange " + gained + " to " + msg.key + " " + msg.handler)
    // On the gain path focusCounts has just been cleared, so there exclusive depends only on
    // whether the key is an AudioFocusController.
    val exclusive = key is AudioFocusController || !focusCounts.isEmpty()
    // With no Handler, the listener runs directly on the manager's thread.
    if (msg.handler == null) {
      msg.listener?.onAudioFocusChange(gained, exclusive)
      return
    }
    msg.handler.post {
      msg.listener?.onAudioFocusChange(gained, exclusive)
    }
  }

  private fun containsRef(list: LinkedList<FocusRequest>, o: Any?): Boolean {
    var contains = false
    for(item in list) {
      if (item.keyRef.get() == o) {
        contains = true
        break
      }
    }
    return contains
  }

  /**
   * Also drops entries whose key was collected.
   */
  private fun removeRef(list: LinkedList<FocusRequest>, o: Any?) {
    var i = 0
    while (i < list.size) {
      val key = list[i].keyRef.get()
      if (key == null || key == o) {
        list.removeAt(i)
      } else {
        i++
      }
    }
  }

  private fun updateFocus() {
    if (hasFocus) {
      if (requests.isNotEmpty()) {
        for (item in requests.entries) {
          // A requester that sits in pausedRequests is taken off it, so a later resume cannot pick
          // it again.
          if (!activeRequests.containsKey(item.key)) {
            val key = item.key
            if (containsRef(pausedRequests, key)) {
              removeRef(pausedRequests, key)
            }
          }
          val msg = toFocusMsg(item.value)
          if (msg != null) {
            // Removing the requester's own key first keeps moveActiveToPaused from pausing it
            // while every other holder gets a loss callback.
            activeRequests.remove(item.key)
            moveActiveToPaused(item.key)
            activeRequests[item.key] = item.value
            sendFocusChange(true, msg, item.key)
          }
        }
        requests.clear()
      } else if (!pausedRequests.isEmpty()) {
        val last = pausedRequests.last()
        val msg = toFocusMsg(last)
        if (msg != null) {
          removeRef(pausedRequests, msg.key)
          activeRequests[msg.key] = last
          sendFocusChange(true, msg, msg.key)
        }
      }
    } else {
      // A fresh Object is never an AudioFocusController, so these losses are exclusive only while
      // focusCounts is non-empty.
      val marker = Object()
      for (item in requests.entries) {
        if (activeRequests.containsKey(item.key)) {
          continue
        }
        val key = item.key
        // Requesters already paused are told of the loss again but are not added a second time.
        if (containsRef(pausedRequests, key)) {
          val msg = toFocusMsg(item.value)
          if (msg != null) {
            sendFocusChange(false, msg, marker)
          }
        } else {
          val msg = toFocusMsg(item.value)
          if (msg != null) {
            pausedRequests.add(item.value!!)
            sendFocusChange(false, msg, marker)
          }
        }
      }
      requests.clear()
      moveActiveToPaused(marker)
    }
    logState()
  }

  private fun logState() {
    Log.d("SimAudioFocusManager", "requesting: " + requests.keys + " gain: " + activeRequests.keys)
    for (item in pausedRequests) {
      Log.d("SimAudioFocusManager", "loss " + item.keyRef.get())
    }
  }

  private fun ensureAudioManager() {
    if (audioManager == null) {
      // If this throws, audioManager stays null and the request or abandon message is dropped; the
      // next message tries again.
      try {
        audioManager = PlayerSettings.getInstance().context().applicationContext
          .getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Platform callbacks are forwarded to the handler as message 3 with a boolean. handler is
        // non-null because this runs only on that handler's thread.
        focusListener = OnAudioFocusChangeListener { focusChange ->
          val message = Message.obtain()
          message.what = 3
          message.obj = AudioFocusHelper.isFocusGained(focusChange)
          handler!!.sendMessage(message)
        }
      } catch (e: Throwable) {
      }
    }
  }

  private fun purgeDeadRefs() {
    removeEmptyEntries(requests)
    removeEmptyEntries(activeRequests)
    removeDeadRefs(pausedRequests)
  }

  fun requestFocus(key: Any, listener: AudioFocusListener?, handler: Handler?) {
    ensureHandler()
    focusRequested = true
    val message = Message.obtain()
    message.what = 1
    message.obj = AudioFocusMsg(1, key, listener, handler)
    this@SimAudioFocusManager.handler!!.sendMessage(message)
  }

  fun abandonFocus(key: Any, listener: AudioFocusListener?, handler: Handler?) {
    ensureHandler()
    val message = Message.obtain()
    message.what = 2
    message.obj = AudioFocusMsg(2, key, listener, handler)
    this@SimAudioFocusManager.handler!!.sendMessage(message)
  }

  private fun abandonAudioFocus(message: Message) {
    if (message.obj !is AudioFocusMsg) return
    val msg = message.obj as AudioFocusMsg
    ensureAudioManager()
    if (audioManager == null) return
    purgeDeadRefs()
    Log.d("SimAudioFocusManager", "abandonAudioFocus from " + msg.key)
    // Unknown keys are ignored. The abandoning caller gets no callback, and system focus is
    // released only once all three collections are empty.
    if (requests.containsKey(msg.key) || activeRequests.containsKey(msg.key) || containsRef(pausedRequests, msg.key)) {
      requests.remove(msg.key)
      activeRequests.remove(msg.key)
      removeRef(pausedRequests, msg.key)
      if (requests.isEmpty() && activeRequests.isEmpty() && pausedRequests.isEmpty()) {
        try {
          audioManager!!.abandonAudioFocus(focusListener)
        } catch (e: Throwable) {
        }
        hasFocus = false
      }
    }
  }

  /**
   * what repeats the message code (1 request, 2 abandon) it was sent with.
   */
  private class AudioFocusMsg(val what: Int, val key: Any, val listener: AudioFocusListener?, val handler: Handler?)
  private object NoOpFocusListener : OnAudioFocusChangeListener {
    override fun onAudioFocusChange(focusChange: Int) { }
  }
  /**
   * Weak copy of an AudioFocusMsg kept in the collections; toFocusMsg yields null once the key is
   * collected.
   */
  private class FocusRequest(
    val what: Int,
    val keyRef: WeakReference<Any>,
    val listenerRef: WeakReference<AudioFocusListener>?,
    val handlerRef: WeakReference<Handler>?)
}
