package com.ss.android.ugc.aweme.video.preload.enginepreloader.provider;

import com.ss.android.ugc.aweme.player.sdk.api.PreloadStrategy;

/** Makes the client the media loader resolves hosts with: the host's network client, asked for when needed. */
public class DnsClientMaker {
    /** Gives the host's network client. */
    public interface ClientProvider {
        PreloadStrategy getClient();
    }

    private final ClientProvider provider;

    public DnsClientMaker(ClientProvider provider) {
        this.provider = provider;
    }

    public PreloadStrategy makeClient() {
        return provider.getClient();
    }
}
