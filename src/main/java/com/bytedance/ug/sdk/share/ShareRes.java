/*
 * Icons holds drawable ids and Strings holds string ids for copy link, system share, SMS and
 * email; a field in one pairs with the field of the same name in the other.
 */
package com.bytedance.ug.sdk.share;

import com.bytedance.share.R;

/** Icons and names of the channels the share SDK builds itself. */
public class ShareRes {

    public static class Icons {
        public static final int copyLink = R.drawable.share_copy_link;
        public static final int system = R.drawable.share_system;
        public static final int sms = R.drawable.share_sms;
        public static final int email = R.drawable.share_email;
    }

    public static class Strings {
        public static final int copyLink = R.string.share_copy_link;
        public static final int system = R.string.share_system;
        public static final int sms = R.string.share_sms;
        public static final int email = R.string.share_email;
    }
}
