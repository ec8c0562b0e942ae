/*
 * Lets the detail activity receive its injected members before it is created: onCreate injects
 * first and only then runs the framework's onCreate. The component comes from a component manager
 * that is built lazily, once per instance. The default view-model factory prefers the one Hilt
 * supplies for this activity and falls back to the activity's own.
 */
package com.pelletro.todogs.detail;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * A generated base class to be extended by the @dagger.hilt.android.AndroidEntryPoint annotated class.
 */
public abstract class Hilt_DogDetailActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  Hilt_DogDetailActivity() {
    super();
  }

  @CallSuper
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Injecting before super.onCreate means members are already set for anything the framework
    // restores and for the subclass code that runs after it calls super.
    inject();
    super.onCreate(savedInstanceState);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Double-checked locking: the volatile read lets later calls skip the lock, and the second null
   * check under the lock stops two threads from each building a manager.
   */
  protected final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    ((DogDetailActivity_GeneratedInjector) generatedComponent()).injectDogDetailActivity(UnsafeCasts.<DogDetailActivity>unsafeCast(this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The ViewModel factory that Hilt contributes builds the @ViewModelInject view models.
    ViewModelProvider.Factory factory = DefaultViewModelFactories.getActivityFactory(this);
    if (factory != null) {
      return factory;
    }
    return super.getDefaultViewModelProviderFactory();
  }
}
