/*
 * Typed handle for the probable-dogs dialog layout, exposing its button and recycler as final
 * fields that a concrete subclass fills through the protected constructor.
 */
package com.pelletro.todogs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.todogs.R;

public abstract class FragmentProbableDogsDialogBinding extends ViewDataBinding {
  public final Button noDogFoundButton;

  public final RecyclerView probableDogsRecycler;

  protected FragmentProbableDogsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button noDogFoundButton,
      RecyclerView probableDogsRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noDogFoundButton = noDogFoundButton;
    this.probableDogsRecycler = probableDogsRecycler;
  }

  /**
   * Inflates that layout with the default binding component; when attachToRoot is false, root only
   * supplies layout parameters and the inflated view is not added to it.
   */
  public static FragmentProbableDogsDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentProbableDogsDialogBinding>inflateInternal(inflater, R.layout.fragment_probable_dogs_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
