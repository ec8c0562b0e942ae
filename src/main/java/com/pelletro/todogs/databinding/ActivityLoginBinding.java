/*
 * Exposes the progress bar and sign-in button of the login layout as typed fields. The constructor
 * stores the views the subclass pulls from its mapped array. inflate builds the layout through the
 * data binding library with no parent and no attachment.
 */
package com.pelletro.todogs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelletro.todogs.R;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  public final ProgressBar loadingWheel;

  public final Button signInButton;

  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar loadingWheel,
      Button signInButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingWheel = loadingWheel;
    this.signInButton = signInButton;
  }

  public static ActivityLoginBinding inflate(LayoutInflater inflater) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, DataBindingUtil.getDefaultComponent());
  }
}
