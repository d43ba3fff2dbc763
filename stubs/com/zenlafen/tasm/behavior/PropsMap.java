// Stand-in for the Lynx engine's (renamed com.zenlafen) props map as the Java setters name it (see z).
package com.zenlafen.tasm.behavior;

import com.zenlafen.react.bridge.ReadableMap;

public class PropsMap extends z {
  public PropsMap(ReadableMap props) {
    super(props);
  }
}
