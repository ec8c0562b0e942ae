/*
 * Exposes the list row's image, name text, count text and enclosing layout as typed fields for a
 * subclass. The constructor stores them in the order given. inflate builds the row through the
 * data binding library with no parent, so the caller attaches it.
 */
package com.pelletro.todogs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelletro.todogs.R;

public abstract class DogListItemBinding extends ViewDataBinding {
  public final TextView dogCountText;

  public final ImageView dogImage;

  public final TextView dogNameText;

  /**
   * The row's root layout, which the subclass takes from slot 0 rather than by id.
   */
  public final LinearLayout listItemLayout;

  protected DogListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dogCountText,
      ImageView dogImage,
      TextView dogNameText,
      LinearLayout listItemLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dogCountText = dogCountText;
    this.dogImage = dogImage;
    this.dogNameText = dogNameText;
    this.listItemLayout = listItemLayout;
  }

  /**
   * Passes no parent, so the row is returned unattached.
   */
  public static DogListItemBinding inflate(LayoutInflater inflater) {
    return ViewDataBinding.<DogListItemBinding>inflateInternal(inflater, R.layout.dog_list_item, null, false, DataBindingUtil.getDefaultComponent());
  }
}
