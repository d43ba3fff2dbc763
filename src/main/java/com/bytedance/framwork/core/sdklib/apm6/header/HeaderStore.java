/*
 * Reads and writes header JSON as one file per key in the directory given by ApmSdk.getHeaderDir,
 * and deletes files whose names show an age of seven days or more. HeaderCache passes keys of the
 * form "<aid>_<id>", which become "<key>.bin". When that directory is null, reads return null and
 * writes and cleanup do nothing.
 */
package com.bytedance.framwork.core.sdklib.apm6.header;

import com.bytedance.apm6.util.FileUtils;
import com.bytedance.apm6.util.IoUtils;
import com.bytedance.framwork.core.sdklib.apm6.ApmSdk;
import com.bytedance.framwork.core.sdklib.apm6.log.ApmLog;

import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

import org.json.JSONObject;

public class HeaderStore {
    /**
     * The holder class is loaded on the first getInstance call, so the instance is created lazily
     * and only once under class-initialisation locking.
     */
    private static class InstanceHolder {
        private static final HeaderStore INSTANCE = new HeaderStore();
    }

    private String toFileName(String key) {
        return key + ".bin";
    }

    // Recovers the creation time from an id made by HeaderCache.
    private static long key(long id){
        // A negative id gives time 0, which makes the file look far older than seven days, so
        // isExpired treats it as expired.
        if(id<0){
            return 0;
        }
        else{
            return id>>16;
        }
    }

    public static HeaderStore getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Gives null when there is no directory, no bytes come back, or the content is not valid JSON;
     * parse errors are swallowed.
     */
    JSONObject readHeader(String key) {
        File fileDir = ApmSdk.getHeaderDir();
        if (fileDir == null) {
            return null;
        }
        File cacheFile = new File(fileDir, toFileName(key));
        byte[] fileContent = FileUtils.readBytes(cacheFile);
        if (fileContent != null) {
            try {
                // Decodes with the default charset, matching the getBytes call in writeHeader.
                return new JSONObject(new String(fileContent));
            } catch (Exception e) {
            }
        }
        return null;
    }

    void writeHeader(String key, JSONObject header) {
        File fileDir = ApmSdk.getHeaderDir();
        if (fileDir == null) {
            return;
        }
        // A null header writes nothing, so a later readHeader for that key finds no file.
        if (header != null) {
            File saveFile = new File(fileDir, toFileName(key));
            FileChannel channel = null;
            try {
                // FileOutputStream truncates an existing file, so writing the same key again
                // replaces the old content.
                channel = new FileOutputStream(saveFile).getChannel();
                channel.write(ByteBuffer.wrap(header.toString().getBytes()));
            } catch (Throwable th) {
                ApmLog.logError("APM", "header couldn't write file" + th.getMessage());
            } finally {
                // Closing the channel also releases the file, on success and on failure alike.
                IoUtils.closeQuietly(channel);
            }
        }
    }

    // Files are named <aid>_<id>.bin; unreadable names or ones older than seven days count as expired.
    private boolean isExpired(File f){
        try{
            String name=f.getName();
            int idx=name.lastIndexOf(".bin");
            if(idx==-1){
                return true;
            }
            // For "1234_65536042.bin" this gives ["1234", "65536042"], and key turns 65536042 into
            // a time of 1000 ms.
            String[] items=name.substring(0,idx).split("_");
            if(items.length<2){
                return true;
            }
            String headerKey=items[1];

            long current=System.currentTimeMillis();
            long headerTs=key(Long.parseLong(headerKey));
            // 7*24*60*60*1000 is 604800000 ms, which still fits in an int, so the product does not
            // wrap.
            return current-headerTs>=7*24*60*60*1000;
        }
        catch (Throwable t){
            return true;
        }
    }
    void clearExpired() {
        File fileDir = ApmSdk.getHeaderDir();
        if (fileDir == null) {
            return;
        }
        // listFiles is used only to walk the directory: the filter deletes expired files and
        // always returns false, so the returned array is empty and ignored.
        fileDir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                if (isExpired(file)) {
                    FileUtils.delete(file);
                }
                return false;
            }
        });
    }
}
