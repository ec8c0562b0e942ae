/*
 * Lets Dagger build LoginViewModel_AssistedFactory objects from the login and trainer repository
 * providers. It passes the providers on unchanged, so no repository is fetched until a
 * LoginViewModel is created.
 */
package com.pelletro.todogs.login;

import com.pelletro.todogs.repositories.TrainerTasks;

import dagger.internal.Factory;

import javax.inject.Provider;

// Dagger factory that creates LoginViewModel_AssistedFactory instances.
public final class LoginViewModel_AssistedFactory_Factory implements Factory<LoginViewModel_AssistedFactory> {
  private final Provider<LoginTasks> loginRepositoryProvider;

  private final Provider<TrainerTasks> trainerRepositoryProvider;

  public LoginViewModel_AssistedFactory_Factory(Provider<LoginTasks> loginRepositoryProvider,
      Provider<TrainerTasks> trainerRepositoryProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.trainerRepositoryProvider = trainerRepositoryProvider;
  }

  @Override
  public LoginViewModel_AssistedFactory get() {
    // Builds a new assisted factory on every call; nothing is cached.
    return newInstance(loginRepositoryProvider, trainerRepositoryProvider);
  }

  /**
   * Static creation keeps the same provider order, login first and trainer second; swapping them
   * would not compile because the types differ.
   */
  public static LoginViewModel_AssistedFactory_Factory create(
      Provider<LoginTasks> loginRepositoryProvider,
      Provider<TrainerTasks> trainerRepositoryProvider) {
    return new LoginViewModel_AssistedFactory_Factory(loginRepositoryProvider, trainerRepositoryProvider);
  }

  /**
   * Direct construction path that skips keeping a factory instance.
   */
  public static LoginViewModel_AssistedFactory newInstance(Provider<LoginTasks> loginRepository,
      Provider<TrainerTasks> trainerRepository) {
    return new LoginViewModel_AssistedFactory(loginRepository, trainerRepository);
  }
}
