/*
 * Carries a source identifier and a dash flag as an Event2, held in public mutable fields and
 * rendered as text by toString.
 */
package com.ss.android.ugc.aweme.simkit.impl.preload2;

import com.ss.android.ugc.aweme.simkit.impl.strategy.event.Event2;

public class CompleteEvent implements Event2 {
    public String sourceId;
    public boolean isDash;

    public CompleteEvent(String sourceId, boolean isDash) {
        this.sourceId = sourceId;
        this.isDash = isDash;

    }

    @Override
    public String toString() {
        // The printed label reads sourceID, while the field is named sourceId.
        return "CompleteEvent{" +
                "sourceID='" + sourceId + '\'' +
                ", isDash=" + isDash +
                '}';
    }
}
