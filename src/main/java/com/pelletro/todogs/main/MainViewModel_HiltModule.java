/*
 * Registers the assisted factory for MainViewModel in a string-keyed multibound map of view model
 * factories.
 */
package com.pelletro.todogs.main;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface MainViewModel_HiltModule {
  /**
   * The map key is the view model's fully qualified class name.
   */
  @Binds
  @IntoMap
  @StringKey("com.pelletro.todogs.main.MainViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(MainViewModel_AssistedFactory factory);
}
