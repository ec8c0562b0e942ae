/*
 * Creates TrainerRepository objects; one shared factory serves every caller, but each get builds a
 * new repository.
 */
package com.pelletro.todogs.repositories;

import dagger.internal.Factory;

public final class TrainerRepository_Factory implements Factory<TrainerRepository> {
  @Override
  public TrainerRepository get() {
    return newInstance();
  }

  public static TrainerRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TrainerRepository newInstance() {
    return new TrainerRepository();
  }

  /**
   * The holder class loads on first access, so INSTANCE is built once, lazily, under JVM
   * class-initialization locking.
   */
  private static final class InstanceHolder {
    private static final TrainerRepository_Factory INSTANCE = new TrainerRepository_Factory();
  }
}
