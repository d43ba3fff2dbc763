// Stand-in for the Lynx engine's (renamed com.zenlafen) LynxContext: the Android context of one Lynx page,
// with the page's event emitter.
package com.zenlafen.tasm.behavior;

import android.content.Context;
import android.content.ContextWrapper;
import com.zenlafen.tasm.event.c_2;
import java.util.ArrayList;
import java.util.List;

public class LynxContext extends ContextWrapper {
  private final List<c_2> sentEvents = new ArrayList<>();
  private EventEmitter eventEmitter;

  public LynxContext(Context base) {
    super(base);
  }

  /** The context as a LynxContext: itself, or a new one over a plain context. */
  public static LynxContext of(Context context) {
    return context instanceof LynxContext ? (LynxContext) context : new LynxContext(context);
  }

  public EventEmitter getEventEmitter() {
    if (eventEmitter == null) {
      eventEmitter = new EventEmitter(this);
    }
    return eventEmitter;
  }

  public EventEmitter x() {
    return getEventEmitter();
  }

  /** The page's screen metrics. */
  public android.util.DisplayMetrics m() {
    return getResources().getDisplayMetrics();
  }

  /** The custom events sent from this page's elements, oldest first. */
  public List<c_2> getSentEvents() {
    return sentEvents;
  }

  /** The page's event emitter: the engine has no JS runtime here, so events are kept on the context. */
  public static class EventEmitter {
    private final LynxContext owner;

    EventEmitter(LynxContext owner) {
      this.owner = owner;
    }

    public void a(c_2 event) {
      sendCustomEvent(event);
    }

    public void sendCustomEvent(c_2 event) {
      owner.sentEvents.add(event);
    }
  }
}
