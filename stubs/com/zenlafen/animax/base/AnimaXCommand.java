// Stand-in for the AnimaX player's (renamed com.zenlafen) commands, by their codes (the enum's order).
package com.zenlafen.animax.base;

public enum AnimaXCommand {
  PLAY,
  PAUSE,
  RESUME,
  STOP,
  ON_HIDE,
  ON_SHOW
}
