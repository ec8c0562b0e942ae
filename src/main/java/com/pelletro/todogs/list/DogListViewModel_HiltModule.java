package com.pelletro.todogs.list;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

// The Hilt library module to bind the ViewModel assisted factory with a key.
@dagger.Module
public interface DogListViewModel_HiltModule {
  /**
   * The key must equal the ViewModel's fully qualified class name, because the factory is looked
   * up by that string.
   */
  @Binds
  @IntoMap
  @StringKey("com.pelletro.todogs.list.DogListViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(DogListViewModel_AssistedFactory factory);
}
