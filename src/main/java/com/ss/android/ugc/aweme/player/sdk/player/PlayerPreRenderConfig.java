package com.ss.android.ugc.aweme.player.sdk.player;

/** How players are rendered ahead of playback and how their sessions are kept for reuse. */
public class PlayerPreRenderConfig {
    /** How many sessions the session pool keeps. */
    public int poolCapacity = 3;
    /** A play that asks for it gets the pool's first session, whatever it played. */
    public boolean reuseFirstSession;
    /** A play gets only a session of the same codec and (nearly) the same size. */
    public boolean preciseReuse;
    /** Players play through psmv3's session manager. */
    public boolean psmv3;
    /** Which recycler hands out psmv3's sessions. */
    public int recyclerType;
    /** How the players' thread pool is set up. */
    public int threadPoolInitStrategy;
}
