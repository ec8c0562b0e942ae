/*
 * Declares the Dagger and Hilt component tree for the application. ApplicationC is the @Singleton
 * root. Each nested @Subcomponent is a narrower scope, attached to its parent through a builder
 * module that the parent installs. ApplicationC installs the ActivityRetainedC and ServiceC
 * builder modules, ActivityRetainedC installs the ActivityC builder module, ActivityC installs the
 * FragmentC and ViewC builder modules, and FragmentC installs the ViewWithFragmentC builder
 * module. Each component implements the entry points that the Hilt component managers use to reach
 * these builders, and Dagger supplies the concrete subclasses of these abstract classes.
 */
package com.pelletro.todogs;

import androidx.hilt.lifecycle.ViewModelFactoryModules;

import com.pelletro.todogs.detail.DogDetailActivity_GeneratedInjector;
import com.pelletro.todogs.detail.DogDetailViewModel_HiltModule;
import com.pelletro.todogs.list.DogListActivity_GeneratedInjector;
import com.pelletro.todogs.list.DogListTasksModule;
import com.pelletro.todogs.list.DogListViewModel_HiltModule;
import com.pelletro.todogs.login.LoginActivity_GeneratedInjector;
import com.pelletro.todogs.login.LoginTasksModule;
import com.pelletro.todogs.login.LoginViewModel_HiltModule;
import com.pelletro.todogs.main.MainActivity_GeneratedInjector;
import com.pelletro.todogs.main.MainTasksModule;
import com.pelletro.todogs.main.MainViewModel_HiltModule;
import com.pelletro.todogs.repositories.TrainerTasksModule;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ApplicationComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

public final class TodogsApplication_HiltComponents {
  /**
   * The private constructor stops instantiation, because the class only groups the nested
   * declarations.
   */
  private TodogsApplication_HiltComponents() {}

  @Module(subcomponents = ViewWithFragmentC.class)
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * ActivityC installs this module, so ViewC is a child of the activity scope.
   */
  @Module(subcomponents = ViewC.class)
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * ApplicationC installs this module, so ServiceC sees only application-level bindings.
   */
  @Module(subcomponents = ServiceC.class)
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * ActivityC installs this module, so fragments inherit every activity binding, including those
   * from the task modules.
   */
  @Module(subcomponents = FragmentC.class)
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * ApplicationC installs this module, making ActivityRetainedC the direct child of the root.
   */
  @Module(subcomponents = ActivityRetainedC.class)
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * ActivityRetainedC installs this module, so ActivityC sits beneath it and can use the ViewModel
   * bindings declared there.
   */
  @Module(subcomponents = ActivityC.class)
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * The four activity injector interfaces give this component members-injection methods for the
   * detail, list, login and main activities. Bindings from the DogList, Login, Main and Trainer
   * task modules are visible to those activities and to the fragment and view components below
   * them.
   */
  @Subcomponent(
      modules = {
          DefaultViewModelFactories.ActivityModule.class,
          DogListTasksModule.class,
          HiltWrapper_ActivityModule.class,
          LoginTasksModule.class,
          MainTasksModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          TrainerTasksModule.class,
          ViewModelFactoryModules.ActivityModule.class,
      }
  )
  public abstract static class ActivityC implements DogDetailActivity_GeneratedInjector,
      DogListActivity_GeneratedInjector,
      LoginActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {

    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Holds the four ViewModel Hilt modules. Hilt's activity-retained scope outlives a single
   * activity instance across configuration changes, so these bindings do too.
   */
  @Subcomponent(
      modules = {
          DogDetailViewModel_HiltModule.class,
          DogListViewModel_HiltModule.class,
          LoginViewModel_HiltModule.class,
          MainViewModel_HiltModule.class,
          ActivityCBuilderModule.class,
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      GeneratedComponent {

    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * No fragment injector interface is listed, so no fragment members-injection methods come from
   * this component. It offers the ViewModel factory entry points and the builder for views
   * attached to fragments.
   */
  @Subcomponent(
      modules = {
          DefaultViewModelFactories.FragmentModule.class,
          ViewWithFragmentCBuilderModule.class,
          ViewModelFactoryModules.FragmentModule.class,
      }
  )
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {

    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * ServiceC, ViewC and ViewWithFragmentC install no modules of their own and only see bindings
   * inherited from their parents.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {

    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {

    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {

    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
      }
  )
  @Singleton
  public abstract static class ApplicationC implements TodogsApplication_GeneratedInjector,
      ApplicationComponent,
      HiltWrapper_ActivityRetainedComponentManager_LifecycleComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      GeneratedComponent {
  }
}
