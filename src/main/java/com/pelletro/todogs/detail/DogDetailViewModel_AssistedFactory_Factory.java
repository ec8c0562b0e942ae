/*
 * Lets Dagger build DogDetailViewModel_AssistedFactory objects. It keeps the two repository
 * providers and hands the providers themselves, not their values, to each new factory. As a
 * result, repositories are fetched only when a ViewModel is created, not when the factory is made.
 */
package com.pelletro.todogs.detail;

import com.pelletro.todogs.list.DogTasks;
import com.pelletro.todogs.repositories.TrainerTasks;

import dagger.internal.Factory;

import javax.inject.Provider;

// Dagger factory that creates DogDetailViewModel_AssistedFactory instances.
public final class DogDetailViewModel_AssistedFactory_Factory implements Factory<DogDetailViewModel_AssistedFactory> {
  private final Provider<TrainerTasks> trainerRepositoryProvider;

  private final Provider<DogTasks> dogRepositoryProvider;

  public DogDetailViewModel_AssistedFactory_Factory(Provider<TrainerTasks> trainerRepositoryProvider,
      Provider<DogTasks> dogRepositoryProvider) {
    this.trainerRepositoryProvider = trainerRepositoryProvider;
    this.dogRepositoryProvider = dogRepositoryProvider;
  }

  @Override
  public DogDetailViewModel_AssistedFactory get() {
    // Returns a new assisted factory on every call rather than caching one.
    return newInstance(trainerRepositoryProvider, dogRepositoryProvider);
  }

  public static DogDetailViewModel_AssistedFactory_Factory create(
      Provider<TrainerTasks> trainerRepositoryProvider, Provider<DogTasks> dogRepositoryProvider) {
    return new DogDetailViewModel_AssistedFactory_Factory(trainerRepositoryProvider, dogRepositoryProvider);
  }

  /**
   * Static entry point that builds the assisted factory straight from providers, for wiring that
   * has no instance of this class.
   */
  public static DogDetailViewModel_AssistedFactory newInstance(
      Provider<TrainerTasks> trainerRepository, Provider<DogTasks> dogRepository) {
    return new DogDetailViewModel_AssistedFactory(trainerRepository, dogRepository);
  }
}
