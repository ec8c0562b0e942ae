package com.pelletro.todogs.detail;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

// The Hilt library module to bind the ViewModel assisted factory with a key.
@dagger.Module
public interface DogDetailViewModel_HiltModule {
  /**
   * The key must equal the ViewModel's fully qualified class name, because the factory is looked
   * up by that string.
   */
  @Binds
  @IntoMap
  @StringKey("com.pelletro.todogs.detail.DogDetailViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(DogDetailViewModel_AssistedFactory factory);
}
