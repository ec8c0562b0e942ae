/*
 * Builds MainViewModel instances from the dog, purchase and trainer task repository providers. On
 * each create call it takes one value from every provider and passes them, with the given
 * SavedStateHandle, to the view model constructor.
 */
package com.pelletro.todogs.main;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.pelletro.todogs.list.DogTasks;
import com.pelletro.todogs.repositories.TrainerTasks;

import javax.inject.Inject;
import javax.inject.Provider;

public final class MainViewModel_AssistedFactory implements ViewModelAssistedFactory<MainViewModel> {
  private final Provider<DogTasks> dogRepository;

  private final Provider<PurchaseTasks> purchaseRepository;

  private final Provider<TrainerTasks> trainerRepository;

  @Inject
  MainViewModel_AssistedFactory(Provider<DogTasks> dogRepository,
      Provider<PurchaseTasks> purchaseRepository, Provider<TrainerTasks> trainerRepository) {
    this.dogRepository = dogRepository;
    this.purchaseRepository = purchaseRepository;
    this.trainerRepository = trainerRepository;
  }

  @Override
  public MainViewModel create(SavedStateHandle handle) {
    // The providers are read here rather than in the constructor, so the repositories are looked
    // up once per view model.
    return new MainViewModel(dogRepository.get(), purchaseRepository.get(), trainerRepository.get(), handle);
  }
}
