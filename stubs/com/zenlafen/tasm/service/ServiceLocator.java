// Stand-in for the Lynx engine's (renamed com.zenlafen) ServiceLocator: the services the host registers
// for the engine, by interface.
package com.zenlafen.tasm.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ServiceLocator {
  private static final ServiceLocator INSTANCE = new ServiceLocator();
  private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

  public static ServiceLocator getInstance() {
    return INSTANCE;
  }

  public <T> void registerService(Class<T> type, T service) {
    services.put(type, service);
  }

  public <T> T getService(Class<T> type) {
    return type.cast(services.get(type));
  }
}
