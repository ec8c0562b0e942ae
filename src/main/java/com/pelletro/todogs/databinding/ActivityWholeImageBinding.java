/*
 * Exposes the image and the back and share buttons of the full image layout as typed fields. The
 * constructor only stores the views it receives, in order. inflate builds the layout through the
 * data binding library with no parent, so the caller must attach the root.
 */
package com.pelletro.todogs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelletro.todogs.R;

public abstract class ActivityWholeImageBinding extends ViewDataBinding {
  public final Button backButton;

  public final ImageView dogImage;

  public final Button shareButton;

  protected ActivityWholeImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button backButton,
      ImageView dogImage,
      Button shareButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.dogImage = dogImage;
    this.shareButton = shareButton;
  }

  public static ActivityWholeImageBinding inflate(LayoutInflater inflater) {
    return ViewDataBinding.<ActivityWholeImageBinding>inflateInternal(inflater, R.layout.activity_whole_image, null, false, DataBindingUtil.getDefaultComponent());
  }
}
