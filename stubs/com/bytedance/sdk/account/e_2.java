// Stand-in for the account SDK's network interface (the host app's GET, form POST and file upload, each giving the
// raw response); no registry serves it. The app implements it with account/adapter/NetworkAdapter.
package com.bytedance.sdk.account;

import android.content.Context;

import com.ss.android.g;
import com.ss.android.i;

import java.util.List;
import java.util.Map;

public interface e_2 {
    /** The SDK's error code for a failed request. */
    int a(Context context, Throwable throwable);

    /** A GET of url; the body is read up to maxLength bytes. */
    i a(int maxLength, String url, List<g> headers) throws Exception;

    /** A multipart POST of the fields and the file at filePath under fileKey. */
    i a(int maxLength, String url, Map<String, String> fields, String fileKey, String filePath, List<g> headers) throws Exception;

    /** A form POST of the fields. */
    i a(int maxLength, String url, Map<String, String> fields, List<g> headers) throws Exception;
}
