// Stand-in for the push SDK's message body (com.bytedance.push.PushBody; outside code, no registry serves it), with the
// fields the app reads under their obfuscated names.
package com.bytedance.push;

public class PushBody {
    /** Message id, used as the notification's request code when set. */
    public long b;
    /** Rule id. */
    public long c;
    /** Notification group. */
    public String d;
    /** Whether the notification shows its time. */
    public boolean e_3;
    /** Extra data of the message. */
    public String h;
    /** Text. */
    public String l;
    /** Title. */
    public String m;
    /** Open url (scheme) of the message. */
    public String p;
    /** Event extra sent back on a click. */
    public String v;
}
