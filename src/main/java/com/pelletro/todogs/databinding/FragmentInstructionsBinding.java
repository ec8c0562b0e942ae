/*
 * Binding for the instructions fragment layout, which exposes no views or variables. Unlike the
 * activity bindings, inflate takes the parent and attachToRoot from the caller, so the layout can
 * be inflated against a container and attached or not as the caller chooses.
 */
package com.pelletro.todogs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelletro.todogs.R;

public abstract class FragmentInstructionsBinding extends ViewDataBinding {
  protected FragmentInstructionsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static FragmentInstructionsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentInstructionsBinding>inflateInternal(inflater, R.layout.fragment_instructions, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
