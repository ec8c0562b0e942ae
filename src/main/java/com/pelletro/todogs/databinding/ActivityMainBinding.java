/*
 * Exposes the main screen's buttons, warning icon and premium text as typed fields for a subclass
 * to fill. The constructor only stores the views in the order given. inflate builds the layout
 * through the data binding library.
 */
package com.pelletro.todogs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelletro.todogs.R;

public abstract class ActivityMainBinding extends ViewDataBinding {
  public final Button cameraCaptureButton;

  public final ImageView exclamationIcon;

  public final TextView freePremiumText;

  public final Button helpButton;

  public final Button listButton;

  public final Button profileButton;

  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cameraCaptureButton,
      ImageView exclamationIcon,
      TextView freePremiumText,
      Button helpButton,
      Button listButton,
      Button profileButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraCaptureButton = cameraCaptureButton;
    this.exclamationIcon = exclamationIcon;
    this.freePremiumText = freePremiumText;
    this.helpButton = helpButton;
    this.listButton = listButton;
    this.profileButton = profileButton;
  }

  /**
   * With no parent and attachToRoot false, the returned root stays detached until the caller
   * attaches it.
   */
  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, DataBindingUtil.getDefaultComponent());
  }
}
