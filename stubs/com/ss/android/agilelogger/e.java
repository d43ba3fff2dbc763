// Stand-in for the agile logger's log item (outside code, no registry serves it): one line with
// its level, tag, message and format.
package com.ss.android.agilelogger;

import com.ss.android.agilelogger.utils.FormatUtils;

public final class e {
    public int b;
    public String c;
    public String d;
    public FormatUtils.TYPE e;
    public Object f;
    public String g;

    public static e a() {
        return new e();
    }
}
