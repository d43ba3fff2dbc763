// Stand-in for the TikTok open SDK's share API (com.tiktok.open.sdk.share.a_2): a(request) asks the
// installed TikTok app to share through an intent and says whether one could be started; a(intent)
// reads the answer that the TikTok app sends back to the result activity.
package com.tiktok.open.sdk.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

public class a_2 {
    static final String[] PACKAGES = {"com.zhiliaoapp.musically", "com.ss.android.ugc.trill"};
    static final String EXTRA_STATUS = "share_status";
    static final String EXTRA_MESSAGE = "share_message";

    private final Activity activity;

    public a_2(Activity activity) {
        this.activity = activity;
    }

    public boolean a(ShareRequest request) {
        if (request == null || request.mediaContent == null || request.mediaContent.mediaPaths == null) {
            return false;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        for (String path : request.mediaContent.mediaPaths) {
            uris.add(Uri.parse(path));
        }
        for (String pkg : PACKAGES) {
            Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.setPackage(pkg);
            intent.setType(request.mediaContent.mediaType == MediaType.VIDEO ? "video/*" : "image/*");
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            intent.putExtra("client_key", request.clientKey);
            intent.putExtra("caller_package", request.packageName);
            intent.putExtra("caller_result_activity", request.resultActivityFullPath);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (intent.resolveActivity(activity.getPackageManager()) == null) {
                continue;
            }
            try {
                activity.startActivity(intent);
                return true;
            } catch (ActivityNotFoundException | SecurityException ignored) {
            }
        }
        return false;
    }

    public b_2 a(Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA_STATUS)) {
            return null;
        }
        return new b_2(intent.getIntExtra(EXTRA_STATUS, -1), intent.getStringExtra(EXTRA_MESSAGE));
    }
}
