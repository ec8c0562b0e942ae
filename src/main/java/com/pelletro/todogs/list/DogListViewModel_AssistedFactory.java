/*
 * Creates DogListViewModel instances, handing each one a DogTasks pulled from the injected
 * provider.
 */
package com.pelletro.todogs.list;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import javax.inject.Inject;
import javax.inject.Provider;

// The Hilt library ViewModel assisted injection factory for a ViewModel injected constructor.
public final class DogListViewModel_AssistedFactory implements ViewModelAssistedFactory<DogListViewModel> {
  private final Provider<DogTasks> dogRepository;

  @Inject
  DogListViewModel_AssistedFactory(Provider<DogTasks> dogRepository) {
    this.dogRepository = dogRepository;
  }

  @Override
  public DogListViewModel create(SavedStateHandle handle) {
    // The handle is ignored because the list ViewModel takes only its repository; the provider is
    // asked again on each call.
    return new DogListViewModel(dogRepository.get());
  }
}
