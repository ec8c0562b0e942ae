/*
 * Exposes the recycler and progress bar of the dog list layout as typed fields. The constructor
 * stores what the subclass pulls from its mapped array. inflate builds the layout through the data
 * binding library with no parent, leaving attachment to the caller.
 */
package com.pelletro.todogs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.todogs.R;

public abstract class ActivityDogListBinding extends ViewDataBinding {
  public final RecyclerView dogRecycler;

  public final ProgressBar loadingWheel;

  protected ActivityDogListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView dogRecycler,
      ProgressBar loadingWheel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dogRecycler = dogRecycler;
    this.loadingWheel = loadingWheel;
  }

  public static ActivityDogListBinding inflate(LayoutInflater inflater) {
    return ViewDataBinding.<ActivityDogListBinding>inflateInternal(inflater, R.layout.activity_dog_list, null, false, DataBindingUtil.getDefaultComponent());
  }
}
