/*
 * Builds a LoginViewModel with a LoginTasks and a TrainerTasks from their providers. It also hands
 * on the SavedStateHandle given for that ViewModel.
 */
package com.pelletro.todogs.login;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.pelletro.todogs.repositories.TrainerTasks;

import javax.inject.Inject;
import javax.inject.Provider;

// The Hilt library ViewModel assisted injection factory for a ViewModel injected constructor.
public final class LoginViewModel_AssistedFactory implements ViewModelAssistedFactory<LoginViewModel> {
  private final Provider<LoginTasks> loginRepository;

  private final Provider<TrainerTasks> trainerRepository;

  @Inject
  LoginViewModel_AssistedFactory(Provider<LoginTasks> loginRepository,
      Provider<TrainerTasks> trainerRepository) {
    this.loginRepository = loginRepository;
    this.trainerRepository = trainerRepository;
  }

  @Override
  public LoginViewModel create(SavedStateHandle handle) {
    // Argument order must match the LoginViewModel constructor: login repository, trainer
    // repository, then the handle, which only this factory passes on.
    return new LoginViewModel(loginRepository.get(), trainerRepository.get(), handle);
  }
}
