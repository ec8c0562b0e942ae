/*
 * Gives typed access to the three views of the probable_dogs_list_item layout, and offers static
 * ways to get that access by inflating the layout or by binding a view that already exists. Each
 * inflate or bind variant without a component argument forwards to its twin with DataBindingUtil's
 * default component. Those twins pass the layout resource id to ViewDataBinding, which builds the
 * concrete binding. The view fields are set once in the constructor and never change.
 */
package com.pelletro.todogs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelletro.todogs.R;

/**
 * Abstract so that callers only see the view fields and factory methods; the concrete subclass
 * fills the fields from the inflated view tree.
 */
public abstract class ProbableDogsListItemBinding extends ViewDataBinding {
  public final ImageView dogImage;

  public final TextView dogNameText;

  public final RelativeLayout listItemLayout;

  protected ProbableDogsListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView dogImage, TextView dogNameText, RelativeLayout listItemLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dogImage = dogImage;
    this.dogNameText = dogNameText;
    this.listItemLayout = listItemLayout;
  }

  public static ProbableDogsListItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated row is added to root; with false, root only supplies
    // layout parameters and the caller adds the row later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout using the given binding component, passed as Object.
   */
  @Deprecated
  public static ProbableDogsListItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The layout id fixed here is what ties every inflate call to this one item layout.
    return ViewDataBinding.<ProbableDogsListItemBinding>inflateInternal(inflater, R.layout.probable_dogs_list_item, root, attachToRoot, component);
  }

  public static ProbableDogsListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout without a parent using the given binding component, passed as Object.
   */
  @Deprecated
  public static ProbableDogsListItemBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent and a false attach flag build the row detached, so it must be added to a
    // container by the caller.
    return ViewDataBinding.<ProbableDogsListItemBinding>inflateInternal(inflater, R.layout.probable_dogs_list_item, null, false, component);
  }

  public static ProbableDogsListItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an existing view using the given binding component, passed as Object.
   */
  @Deprecated
  public static ProbableDogsListItemBinding bind(View view, Object component) {
    // The cast holds only when the view was inflated from probable_dogs_list_item, since the base
    // bind picks the binding by that layout id.
    return (ProbableDogsListItemBinding)bind(component, view, R.layout.probable_dogs_list_item);
  }
}
