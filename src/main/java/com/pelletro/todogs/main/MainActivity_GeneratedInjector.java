/*
 * Declares the hook that injects dependencies into a MainActivity instance.
 */
package com.pelletro.todogs.main;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
