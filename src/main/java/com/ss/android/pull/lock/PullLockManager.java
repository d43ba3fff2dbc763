/*
 * Takes an exclusive lock on pull.lock in the app's files folder. The winning process keeps the
 * lock in the singleton for its lifetime, and later calls there return true at once.
 */
package com.ss.android.pull.lock;

import android.content.Context;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;

/**
 * Only one process pulls: the first to take the file lock holds it for its life.
 */
public class PullLockManager {

    private static final PullLockManager INSTANCE = new PullLockManager();
    private FileLock lock;

    public static PullLockManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean tryLock(Context context) {
        if (lock != null && lock.isValid()) {
            return true;
        }
        try {
            File file = new File(context.getFilesDir(), "pull.lock");
            RandomAccessFile raf = new RandomAccessFile(file, "rw");
            lock = raf.getChannel().tryLock();
            // Another process holds the lock, so close the file to free its descriptor and report
            // false.
            if (lock == null) {
                raf.close();
            }
            return lock != null;
        } catch (Throwable t) {
            // Any error while opening or locking also counts as not holding the lock.
            return false;
        }
    }
}
