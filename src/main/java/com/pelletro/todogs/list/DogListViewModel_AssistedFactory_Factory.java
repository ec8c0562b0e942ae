/*
 * Supplies Dagger with DogListViewModel_AssistedFactory objects, passing the DogTasks provider
 * through unchanged.
 */
package com.pelletro.todogs.list;

import dagger.internal.Factory;

import javax.inject.Provider;

// Dagger factory that creates DogListViewModel_AssistedFactory instances.
public final class DogListViewModel_AssistedFactory_Factory implements Factory<DogListViewModel_AssistedFactory> {
  private final Provider<DogTasks> dogRepositoryProvider;

  public DogListViewModel_AssistedFactory_Factory(Provider<DogTasks> dogRepositoryProvider) {
    this.dogRepositoryProvider = dogRepositoryProvider;
  }

  @Override
  public DogListViewModel_AssistedFactory get() {
    // Each get builds a new assisted factory around the same provider, so the repository is not
    // read here.
    return newInstance(dogRepositoryProvider);
  }

  public static DogListViewModel_AssistedFactory_Factory create(
      Provider<DogTasks> dogRepositoryProvider) {
    return new DogListViewModel_AssistedFactory_Factory(dogRepositoryProvider);
  }

  /**
   * Static path to the same construction, used when no instance of this factory exists.
   */
  public static DogListViewModel_AssistedFactory newInstance(Provider<DogTasks> dogRepository) {
    return new DogListViewModel_AssistedFactory(dogRepository);
  }
}
