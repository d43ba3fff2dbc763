/*
 * Helpers for file paths. They turn strings into File objects, check whether a path exists, delete
 * files and directory trees, and compute an MD5 digest of a file. The existence checks first ask
 * the file system. If that fails they retry the path as an Android content URI through the
 * application's content resolver, and that retry only runs on Android Q or later. Failures are
 * reported as false or null rather than thrown.
 */
package com.bytedance.flow.butterfly.file;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Build;

import com.bytedance.flow.butterfly.util2.ProcessContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileUtils {

    private static final String FILE_SEPARATOR = File.separator;
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");

    /**
     * Returns null for null, empty or whitespace-only input, so the null checks in the other
     * methods also cover blank paths.
     */
    public static File toFile(String path) {
        return isBlank(path) ? null : new File(path);
    }

    public static boolean forceDelete(File path) {
        if (path == null) {
            return false;
        }
        // A path that does not exist is not a directory, so it goes to deleteFile, which reports
        // it as already deleted (true).
        return path.isDirectory() ? deleteRecursively(path) : deleteFile(path);
    }

    public static boolean exists(File path) {
        if (path == null) {
            return false;
        }
        return path.exists() || exists(path.getPath().replaceFirst("^content:/(?!/)", "content://"));
    }

    public static boolean exists(String path) {
        File file = toFile(path);
        // A string that is not an existing file-system path falls through to the content-resolver
        // check.
        return file == null ? false : file.exists() ? true : uriExists(path);
    }

    public static boolean deletePath(String path) {
        return forceDelete(FileUtils.toFile(path));
    }

    /**
     * Returns the 16-byte MD5 digest of the file's contents, or null when the path is null, the
     * file cannot be opened or read, or MD5 is unavailable.
     */
    public static byte[] md5(File path) {
        byte[] bytes = null;
        if (path == null) {
            return bytes;
        }
        DigestInputStream digestInputStream = null;
        try {
            final FileInputStream dataIs = new FileInputStream(path);
            final MessageDigest md5Digest = MessageDigest.getInstance("MD5");
            digestInputStream = new DigestInputStream(dataIs, md5Digest);
            final byte[] buf = new byte[262144];
            while (digestInputStream.read(buf) > 0) ;
            bytes = digestInputStream.getMessageDigest().digest();
        } catch (NoSuchAlgorithmException | IOException ignored) {

        } finally {
            if (digestInputStream != null) {
                try {
                    // Closing the digest stream also closes the wrapped FileInputStream.
                    digestInputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        return bytes;
    }

    private static boolean deleteFile(File file) {
        if (file == null) {
            return false;
        }
        if (!file.exists()) {
            // A missing file counts as successfully deleted.
            return true;
        }
        // Returns false for a directory instead of deleting it.
        return file.isFile() && file.delete();
    }

    /**
     * Uses Character.isWhitespace, so " \t\n" counts as blank while "a " does not.
     */
    public static boolean isBlank(String str) {
        if (str == null) {
            return true;
        }
        int length = str.length();
        for (int i = 0; i < length; i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    private static boolean deleteRecursively(File dir) {
        if (dir == null) {
            return false;
        }
        if (!dir.exists()) {
            return true;
        }
        if (!dir.isDirectory()) {
            return false;
        }

        // listFiles returns null on an I/O error; the method then goes straight to dir.delete(),
        // which fails if the directory still has entries.
        File[] files = dir.listFiles();
        if (files != null && files.length > 0) {
            // Stops at the first failed deletion. Entries already removed stay removed and later
            // ones are left in place.
            for (File file : files) {
                if (file.isFile()) {
                    if (!file.delete()) {
                        return false;
                    }
                } else if (file.isDirectory()) {
                    if (!deleteRecursively(file)) {
                        return false;
                    }
                }
            }
        }

        // The directory can only be removed once its contents are gone, hence this runs last.
        return dir.delete();
    }

    private static boolean uriExists(final String path) {
        boolean exist = false;

        // Below Android Q this always returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Uri uri = Uri.parse(path);
            try {
                final AssetFileDescriptor afd = ProcessContext.getApplication().getContentResolver().openAssetFileDescriptor(uri, "r");
                // Being able to open the URI for reading is taken as proof it exists.
                // FileNotFoundException and SecurityException both yield false.
                exist = afd != null;
                if (afd != null) {
                    try {
                        afd.close();
                    } catch (IOException ignored) {
                    }
                }
            } catch (FileNotFoundException | SecurityException ignored) {
            }
        }

        return exist;
    }

}
