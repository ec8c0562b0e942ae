/*
 * Exposes the header's count text view as a typed field. The constructor stores the view the
 * subclass takes from its mapped array. inflate builds the header layout through the data binding
 * library with no parent.
 */
package com.pelletro.todogs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelletro.todogs.R;

public abstract class DogListHeaderBinding extends ViewDataBinding {
  public final TextView dogCount;

  protected DogListHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dogCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dogCount = dogCount;
  }

  public static DogListHeaderBinding inflate(LayoutInflater inflater) {
    return ViewDataBinding.<DogListHeaderBinding>inflateInternal(inflater, R.layout.dog_list_header, null, false, DataBindingUtil.getDefaultComponent());
  }
}
