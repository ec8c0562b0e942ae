/*
 * Builds and holds the application-wide Dagger component, and injects the application before
 * normal startup. The component manager creates the component through the supplier the first time
 * it is asked for it. onCreate asks for the component, casts it to the injector, injects this
 * instance, then continues with the platform's startup.
 */
package com.pelletro.todogs;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * A generated base class to be extended by the @dagger.hilt.android.HiltAndroidApp annotated class.
 */
public abstract class Hilt_TodogsApplication extends Application implements GeneratedComponentManager<Object> {
  /**
   * Supplies a component whose context module wraps this application, so injected code receives it
   * as the application context.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerTodogsApplication_HiltComponents_ApplicationC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_TodogsApplication.this))
          .build();
    }
  });

  protected final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Injection runs before super.onCreate, so subclass code placed after its own super call sees
   * the fields filled. Subclasses that override this without calling super skip injection.
   */
  @CallSuper
  @Override
  public void onCreate() {
    ((TodogsApplication_GeneratedInjector) generatedComponent()).injectTodogsApplication(UnsafeCasts.<TodogsApplication>unsafeCast(this));
    super.onCreate();
  }
}
