package com.ss.android.ugc.effectmanager.net.host;

public class Host {

    public String getHost() {
        return host;
    }

    @Override
    public String toString() {
        return "Host{" +
                "weightTime=" + weightTime +
                ", schema='" + schema + '\'' +
                ", host='" + host + '\'' +
                '}';
    }

    public String getSchema() {
        return schema;
    }

    public String getUrl() {
        String url = getSchema() + "://" + getHost();
        if (port != -1) {
            url += ":" + port;
        }
        return url;
    }

    private long weightTime;

    private String schema;

    private String host;

    private int port;
}
