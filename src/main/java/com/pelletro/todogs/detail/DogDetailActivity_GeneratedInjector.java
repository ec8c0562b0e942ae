package com.pelletro.todogs.detail;

// The Hilt library injector for com.pelletro.todogs.detail.DogDetailActivity.
public interface DogDetailActivity_GeneratedInjector {
  /**
   * Fills the given activity's injected fields with instances from its component.
   */
  void injectDogDetailActivity(DogDetailActivity dogDetailActivity);
}
