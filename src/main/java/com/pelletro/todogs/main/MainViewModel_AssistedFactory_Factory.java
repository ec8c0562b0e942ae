/*
 * Supplies MainViewModel_AssistedFactory objects to the dependency graph. The three repository
 * providers are stored as given and passed on unchanged, so none of them is read until the
 * assisted factory creates a view model. Each get call builds a new assisted factory, and the
 * static create and newInstance methods allow wiring without an existing instance.
 */
package com.pelletro.todogs.main;

import com.pelletro.todogs.list.DogTasks;
import com.pelletro.todogs.repositories.TrainerTasks;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_AssistedFactory_Factory implements Factory<MainViewModel_AssistedFactory> {
  private final Provider<DogTasks> dogRepositoryProvider;

  private final Provider<PurchaseTasks> purchaseRepositoryProvider;

  private final Provider<TrainerTasks> trainerRepositoryProvider;

  public MainViewModel_AssistedFactory_Factory(Provider<DogTasks> dogRepositoryProvider,
      Provider<PurchaseTasks> purchaseRepositoryProvider,
      Provider<TrainerTasks> trainerRepositoryProvider) {
    this.dogRepositoryProvider = dogRepositoryProvider;
    this.purchaseRepositoryProvider = purchaseRepositoryProvider;
    this.trainerRepositoryProvider = trainerRepositoryProvider;
  }

  @Override
  public MainViewModel_AssistedFactory get() {
    // This passes the providers themselves rather than their values, which defers the repository
    // lookup.
    return newInstance(dogRepositoryProvider, purchaseRepositoryProvider, trainerRepositoryProvider);
  }

  /**
   * Wraps the providers without resolving them, and the returned factory can be called any number
   * of times.
   */
  public static MainViewModel_AssistedFactory_Factory create(
      Provider<DogTasks> dogRepositoryProvider, Provider<PurchaseTasks> purchaseRepositoryProvider,
      Provider<TrainerTasks> trainerRepositoryProvider) {
    return new MainViewModel_AssistedFactory_Factory(dogRepositoryProvider, purchaseRepositoryProvider, trainerRepositoryProvider);
  }

  public static MainViewModel_AssistedFactory newInstance(Provider<DogTasks> dogRepositoryProvider,
      Provider<PurchaseTasks> purchaseRepositoryProvider,
      Provider<TrainerTasks> trainerRepositoryProvider) {
    return new MainViewModel_AssistedFactory(dogRepositoryProvider, purchaseRepositoryProvider, trainerRepositoryProvider);
  }
}
