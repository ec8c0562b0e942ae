/*
 * Builds a DogDetailViewModel when the ViewModel factory asks for one. It pulls one TrainerTasks
 * and one DogTasks from their providers at that moment.
 */
package com.pelletro.todogs.detail;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.pelletro.todogs.list.DogTasks;
import com.pelletro.todogs.repositories.TrainerTasks;

import javax.inject.Inject;
import javax.inject.Provider;

// The Hilt library ViewModel assisted injection factory for a ViewModel injected constructor.
public final class DogDetailViewModel_AssistedFactory implements ViewModelAssistedFactory<DogDetailViewModel> {
  private final Provider<TrainerTasks> trainerRepository;

  private final Provider<DogTasks> dogRepository;

  @Inject
  DogDetailViewModel_AssistedFactory(Provider<TrainerTasks> trainerRepository,
      Provider<DogTasks> dogRepository) {
    this.trainerRepository = trainerRepository;
    this.dogRepository = dogRepository;
  }

  @Override
  public DogDetailViewModel create(SavedStateHandle handle) {
    // The SavedStateHandle is not passed on. get() runs on each create call, so the scope of each
    // binding decides whether ViewModels share repositories.
    return new DogDetailViewModel(trainerRepository.get(), dogRepository.get());
  }
}
