package com.bytedance.ug.sdk.share.impl.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import com.bytedance.ug.sdk.share.impl.monitor.ChannelMonitor;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/** Files of shares: the folders they are saved in, their URIs, and saving and loading images. */
public class ShareFileUtils {
    private static final String SHARE_DIR = "share";

    /** A folder in the app's cache; empty when the SDK has no context yet. */
    public static String getShareDir() {
        Context context = ChannelMonitor.getInstance().getContext();
        if (context == null) {
            return "";
        }
        File dir = new File(context.getCacheDir(), SHARE_DIR);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** A folder the gallery can see, in the app's external pictures; the share folder without one. */
    public static String getExternalShareDir() {
        Context context = ChannelMonitor.getInstance().getContext();
        if (context == null) {
            return "";
        }
        File pictures = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (pictures == null) {
            return getShareDir();
        }
        File dir = new File(pictures, SHARE_DIR);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** The URI another app can read the file by; a plain file URI when asked for one. */
    public static Uri getUri(Context context, String path, boolean fileUri) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        File file = new File(path);
        if (fileUri) {
            return Uri.fromFile(file);
        }
        Uri uri = ShareUtils.getUriForFile(context, file);
        return uri != null ? uri : Uri.fromFile(file);
    }

    /** Writes the bitmap as a PNG to dir/fileName; false when anything fails. */
    public static boolean saveBitmap(Bitmap bitmap, String dir, String fileName) {
        if (bitmap == null || dir == null || dir.isEmpty() || fileName == null) {
            return false;
        }
        File folder = new File(dir);
        folder.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(folder, fileName))) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            ShareLogger.error(e.toString());
            return false;
        }
    }

    /** Decodes a local path, or fetches a remote URL; null when it cannot. */
    public static Bitmap loadBitmap(String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        if (!ShareUrlUtils.isRemoteUrl(url)) {
            return BitmapFactory.decodeFile(url.startsWith("file://") ? Uri.parse(url).getPath() : url);
        }
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            ShareLogger.error(e.toString());
            return null;
        }
    }

    /** Tells the media scanner about a saved file so the gallery shows it. */
    public static void notifyGallery(Context context, String path, boolean image) {
        if (context == null || path == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(new File(path)));
        context.sendBroadcast(intent);
    }
}
