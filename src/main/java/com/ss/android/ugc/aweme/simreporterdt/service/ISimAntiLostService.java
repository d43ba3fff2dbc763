/*
 * Defines an event store API whose default methods do nothing: loadSessions returns null,
 * writeData and free are no-ops, and isStatusActive reports every status as active.
 */
package com.ss.android.ugc.aweme.simreporterdt.service;

import java.util.HashMap;

public interface ISimAntiLostService {
   enum Status {
      VALID_STATUS, USING_STATUS;
   }

   default HashMap<String, HashMap<String, String>> loadSessions() {
      return null;
   }

   default void writeData(final String sessionId, final String eventName, final String data) {
   }

   default boolean isStatusActive(final ISimAntiLostService.Status status) {
      return true;
   }

   default void free() {
   }
}
