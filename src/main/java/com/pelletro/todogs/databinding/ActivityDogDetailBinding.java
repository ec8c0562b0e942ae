/*
 * Declares typed view fields and a dog variable for the dog detail layout, and leaves the binding
 * logic to a subclass. The constructor only stores the views it is handed, in the order the
 * subclass pulls them from its mapped array. inflate asks the data binding library to build the
 * layout without a parent and returns the concrete binding it picks.
 */
package com.pelletro.todogs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelletro.todogs.Dog;
import com.pelletro.todogs.R;

public abstract class ActivityDogDetailBinding extends ViewDataBinding {
  public final Button closeButton;

  public final Toolbar detailsToolbar;

  public final TextView dogCountText;

  public final ImageView dogImage;

  public final TextView dogIndex;

  public final TextView lifeExpectancy;

  public final ProgressBar loadingWheel;

  public final Button loginButton;

  public final LinearLayout loginLayout;

  public final TextView notYourDogQuestion;

  public final ImageView takenPhoto;

  /**
   * The current dog, written by the subclass's setDog and read back by getDog; it is null until a
   * dog is set.
   */
  protected Dog mDog;

  protected ActivityDogDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button closeButton,
      Toolbar detailsToolbar,
      TextView dogCountText,
      ImageView dogImage,
      TextView dogIndex,
      TextView lifeExpectancy,
      ProgressBar loadingWheel,
      Button loginButton,
      LinearLayout loginLayout,
      TextView notYourDogQuestion,
      ImageView takenPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.detailsToolbar = detailsToolbar;
    this.dogCountText = dogCountText;
    this.dogImage = dogImage;
    this.dogIndex = dogIndex;
    this.lifeExpectancy = lifeExpectancy;
    this.loadingWheel = loadingWheel;
    this.loginButton = loginButton;
    this.loginLayout = loginLayout;
    this.notYourDogQuestion = notYourDogQuestion;
    this.takenPhoto = takenPhoto;
  }

  /**
   * Implementations store the dog and schedule a rebind so the text fields refresh.
   */
  public abstract void setDog(Dog dog);

  public Dog getDog() {
    return mDog;
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must attach the root view
   * itself.
   */
  public static ActivityDogDetailBinding inflate(LayoutInflater inflater) {
    return ViewDataBinding.<ActivityDogDetailBinding>inflateInternal(inflater, R.layout.activity_dog_detail, null, false, DataBindingUtil.getDefaultComponent());
  }
}
