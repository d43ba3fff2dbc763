/*
 * Estimates this process's CPU share from two readings of /proc. sampleCpuUsage reads a snapshot
 * on the shared executor, then posts to the main handler, which compares it with lastSnapshot,
 * stores a whole percentage and keeps the new snapshot as the baseline. getLastCpuUsage is null
 * until that first happens.
 */
package com.ss.android.ugc.aweme.simreporter.cpu;

import android.os.Process;

import com.ss.android.ugc.playerkit.simapicommon.SimApiCommon;

import java.io.Closeable;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class CpuUsageSampler {
    public static class CpuSnapshot {
        public double processTime;
        public double totalTime;
    }

    private static CpuSnapshot lastSnapshot;
    private static String pidText;
    private static Integer lastCpuUsage;

    public static Integer getLastCpuUsage() {
        return lastCpuUsage;
    }

    private static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * With calculate false, or with a null main handler, no usage is computed; in the first case
     * the handler step only sets a baseline.
     */
    public static void sampleCpuUsage(boolean calculate) {

        SimApiCommon.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final CpuSnapshot snapshot = readCpuSnapshot();
                if (SimApiCommon.getMainHandler() != null) {
                    SimApiCommon.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // Example: process time 100 to 150 and total 1000 to 1400 give 50 *
                            // 100.0 / 400 = 12.5, cast to 12; equal totals are skipped to avoid
                            // dividing by zero.
                            if (calculate && lastSnapshot != null && snapshot.totalTime != lastSnapshot.totalTime) {
                                lastCpuUsage = (int)
                                        ((snapshot.processTime - lastSnapshot.processTime) * 100.0
                                                / (snapshot.totalTime - lastSnapshot.totalTime));
                            }
                            lastSnapshot = snapshot;
                        }
                    });
                }
            }
        });
    }

    /**
     * Any failure leaves both fields at 0.
     */
    public static CpuSnapshot readCpuSnapshot() {
        String statPath = "/proc/stat";
        String selfstatPath = "/proc/";
        RandomAccessFile processReader = null;
        RandomAccessFile totalReader = null;
        CpuSnapshot result = new CpuSnapshot();
        try {
            String pid = String.valueOf(Process.myPid());
            processReader = new RandomAccessFile(statPath, "r");
            String totalCpuInfo = processReader.readLine();
            String[] toks = totalCpuInfo.split(" ");

            double totalTime = 0;
            // The first line begins with the label cpu and two spaces, so index 1 is empty and
            // summing from 2 covers every time column.
            for (int i = 2; i < toks.length; i++) {
                totalTime += Double.parseDouble(toks[i]);
            }

            totalReader = new RandomAccessFile(selfstatPath + pid + "/stat", "r");
            String processReaderLine = totalReader.readLine();
            toks = processReaderLine.split(" ");
            // Tokens 13 to 16 are the process's user and system time plus those of its waited-for
            // children, in ticks like the totals.
            double processTime = Double.parseDouble(toks[13]) + Double.parseDouble(toks[14]) + Double.parseDouble(toks[15]) + Double.parseDouble(toks[16]);
            result.processTime = processTime;
            result.totalTime = totalTime;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Throwable ignored) {
            // malformed stat content leaves the snapshot at its defaults
        } finally {
            closeQuietly(processReader);
            closeQuietly(totalReader);

        }
        return result;
    }

}
