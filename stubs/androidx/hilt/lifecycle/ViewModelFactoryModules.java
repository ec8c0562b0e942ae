// Stand-in for androidx.hilt:hilt-lifecycle-viewmodel (not served): contributes the default
// ViewModel factory of activities and fragments, which builds a ViewModel through the assisted
// factory bound under its class name.
package androidx.hilt.lifecycle;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.savedstate.SavedStateRegistryOwner;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.DefaultActivityViewModelFactory;
import dagger.hilt.android.internal.lifecycle.DefaultFragmentViewModelFactory;
import dagger.multibindings.IntoSet;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelFactoryModules {
  private ViewModelFactoryModules() {}

  @Module
  public abstract static class ActivityModule {
    @Provides
    @IntoSet
    @DefaultActivityViewModelFactory
    static ViewModelProvider.Factory provideFactory(Activity activity,
        Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> viewModelFactories) {
      return new AssistedViewModelFactory((SavedStateRegistryOwner) activity,
          activity.getIntent() != null ? activity.getIntent().getExtras() : null, viewModelFactories);
    }
  }

  @Module
  public abstract static class FragmentModule {
    @Provides
    @IntoSet
    @DefaultFragmentViewModelFactory
    static ViewModelProvider.Factory provideFactory(Fragment fragment,
        Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> viewModelFactories) {
      return new AssistedViewModelFactory(fragment, fragment.getArguments(), viewModelFactories);
    }
  }

  static final class AssistedViewModelFactory extends AbstractSavedStateViewModelFactory {
    private final Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> factories;

    AssistedViewModelFactory(SavedStateRegistryOwner owner, Bundle defaultArgs,
        Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> factories) {
      super(owner, defaultArgs);
      this.factories = factories;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    protected <T extends ViewModel> T create(@NonNull String key, @NonNull Class<T> modelClass,
        @NonNull SavedStateHandle handle) {
      Provider<ViewModelAssistedFactory<? extends ViewModel>> factory =
          factories.get(modelClass.getName());
      // Unlike the real factory, which hands classes with no assisted factory to a
      // SavedStateViewModelFactory, this throws.
      if (factory == null) {
        throw new IllegalStateException("No assisted factory bound for " + modelClass.getName());
      }
      return (T) factory.get().create(handle);
    }
  }
}
