package com.bytedance.test.codecoverage.utils;

import java.io.FileOutputStream;

/**
 * Writes the JaCoCo agent's execution data to a file. Without the agent's classes in the APK the
 * call fails with ClassNotFoundException; with an agent that has not started, with
 * InvocationTargetException.
 */
public class jacocoDataCollect {

    public static void writeCoverageData(String path) throws Exception {
        Class<?> rt = Class.forName("org.jacoco.agent.rt.RT");
        Object agent = rt.getMethod("getAgent").invoke(null);
        byte[] data = (byte[]) agent.getClass().getMethod("getExecutionData", boolean.class).invoke(agent, false);
        try (FileOutputStream out = new FileOutputStream(path, false)) {
            out.write(data);
        }
    }
}
