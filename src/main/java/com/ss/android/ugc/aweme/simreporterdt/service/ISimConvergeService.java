/*
 * Defines an event-collection API over three event names, keyed by session ID, whose defaults are
 * all inert: checkEvent returns false, getAllData and getData return new empty maps, getCount
 * returns zero, the rest do nothing.
 */
package com.ss.android.ugc.aweme.simreporterdt.service;

import java.util.HashMap;

public interface ISimConvergeService {
   enum EventName {
      VIDEO_REQUEST, VIDEO_PLAY_QUALITY, VIDEO_REQUEST_RESPONSE;
   }

   default Boolean checkEvent(String sessionID, EventName eventName) {
      return false;
   }

   default HashMap<String, String> getAllData() {
      return new HashMap();
   }

   default HashMap<String, String> getData(String sessionID) {
      return new HashMap();
   }

   default void reportEvent(EventName event, String sessionID, String data) {
   }

   default int getCount() {
      return 0;
   }

   default void init() {
   }

   default void release() {
   }
}
