/*
 * Describes one playable rendition: id, url, url list, bitrate and duration are required; format
 * and level default to 0, tag to empty, source to null.
 */
package com.ss.android.ugc.aweme.simkit.api;

import java.util.List;

public interface MediaSource {

    String getId();

    String getUrl();

    default int getFormat() {
        return 0;
    }

    int getBitrate();

    List<String> getUrlList();

    long getDuration();

    default String getTag() {
        return "";
    }



    default int getLevel() {
        return 0;
    }

    default String getSource() {
        return null;
    }


}
