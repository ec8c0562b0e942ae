/*
 * Exposes the logout button and version text of the profile layout as typed fields. The
 * constructor stores what the subclass pulls from its mapped array. inflate builds the layout
 * through the data binding library without a parent, so the caller attaches the root.
 */
package com.pelletro.todogs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelletro.todogs.R;

public abstract class ActivityProfileBinding extends ViewDataBinding {
  public final Button logoutButton;

  public final TextView versionText;

  protected ActivityProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button logoutButton,
      TextView versionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoutButton = logoutButton;
    this.versionText = versionText;
  }

  public static ActivityProfileBinding inflate(LayoutInflater inflater) {
    return ViewDataBinding.<ActivityProfileBinding>inflateInternal(inflater, R.layout.activity_profile, null, false, DataBindingUtil.getDefaultComponent());
  }
}
