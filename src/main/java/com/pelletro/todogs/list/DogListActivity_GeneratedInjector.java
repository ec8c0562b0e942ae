package com.pelletro.todogs.list;

// The Hilt library injector for com.pelletro.todogs.list.DogListActivity.
public interface DogListActivity_GeneratedInjector {
  /**
   * Fills the given activity's injected fields with instances from its component.
   */
  void injectDogListActivity(DogListActivity dogListActivity);
}
