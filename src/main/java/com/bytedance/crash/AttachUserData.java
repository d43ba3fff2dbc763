package com.bytedance.crash;

import java.util.Map;

/**
 * Extra data the app adds to the record of a crash of the given type.
 */
public interface AttachUserData {
    Map<? extends String, ? extends String> getUserData(CrashType type);
}
