/*
 * Creates PurchaseRepository objects; one shared factory serves every caller, but each get builds
 * a new repository.
 */
package com.pelletro.todogs.main;

import dagger.internal.Factory;

public final class PurchaseRepository_Factory implements Factory<PurchaseRepository> {
  @Override
  public PurchaseRepository get() {
    return newInstance();
  }

  public static PurchaseRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PurchaseRepository newInstance() {
    return new PurchaseRepository();
  }

  /**
   * The holder class loads on first access, so INSTANCE is built once, lazily, under JVM
   * class-initialization locking.
   */
  private static final class InstanceHolder {
    private static final PurchaseRepository_Factory INSTANCE = new PurchaseRepository_Factory();
  }
}
