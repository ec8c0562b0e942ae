/*
 * Supplies DogRepository objects to Dagger, building a new one on each get because the repository
 * constructor takes no arguments.
 */
package com.pelletro.todogs.list;

import dagger.internal.Factory;

public final class DogRepository_Factory implements Factory<DogRepository> {
  @Override
  public DogRepository get() {
    return newInstance();
  }

  public static DogRepository_Factory create() {
    // The holder class is loaded on first use, so every call shares one factory instance.
    return InstanceHolder.INSTANCE;
  }

  public static DogRepository newInstance() {
    return new DogRepository();
  }

  private static final class InstanceHolder {
    private static final DogRepository_Factory INSTANCE = new DogRepository_Factory();
  }
}
