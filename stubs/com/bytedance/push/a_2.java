// Stand-in for the push SDK's app parameters (com.bytedance.push.a_2; outside code, no registry serves it): the ids and
// versions the app registers its device with, set through the obfuscated setters.
package com.bytedance.push;

public class a_2 {
    public int aid;
    public String appName = "";
    public String channel = "";
    public String versionName = "";
    public int versionCode;
    public int updateVersionCode;

    public void a(int aid) {
        this.aid = aid;
    }

    public void c(String appName) {
        this.appName = appName;
    }

    public void b(String channel) {
        this.channel = channel;
    }

    public void a(String versionName) {
        this.versionName = versionName;
    }

    public void c(int updateVersionCode) {
        this.updateVersionCode = updateVersionCode;
    }

    public void b(int versionCode) {
        this.versionCode = versionCode;
    }
}
