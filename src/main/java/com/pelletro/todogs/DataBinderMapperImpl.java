/*
 * Turns Android layout resource IDs into data-binding objects for eleven app layouts.
 * getDataBinder maps an R.layout ID through INTERNAL_LAYOUT_ID_LOOKUP to a small local constant,
 * checks that the view's tag is exactly the expected "layout/<name>_0" string, and constructs the
 * matching *BindingImpl. getLayoutId goes the other way, from a tag string back to an R.layout ID
 * via InnerLayoutIdLookup, and convertBrIdToString turns binding-variable IDs into names through
 * InnerBrLookup. All tables are filled in static initializers and only read afterwards.
 * collectDependencies reports a single extra mapper from the base adapters library.
 */
package com.pelletro.todogs;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelletro.todogs.databinding.ActivityDogDetailBindingImpl;
import com.pelletro.todogs.databinding.ActivityDogListBindingImpl;
import com.pelletro.todogs.databinding.ActivityLoginBindingImpl;
import com.pelletro.todogs.databinding.ActivityMainBindingImpl;
import com.pelletro.todogs.databinding.ActivityProfileBindingImpl;
import com.pelletro.todogs.databinding.ActivityWholeImageBindingImpl;
import com.pelletro.todogs.databinding.DogListHeaderBindingImpl;
import com.pelletro.todogs.databinding.DogListItemBindingImpl;
import com.pelletro.todogs.databinding.FragmentInstructionsBindingImpl;
import com.pelletro.todogs.databinding.FragmentProbableDogsDialogBindingImpl;
import com.pelletro.todogs.databinding.ProbableDogsListItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The local constants start at 1 so that 0, which SparseIntArray.get returns for a missing key,
   * can mean "layout not handled here".
   */
  private static final int LAYOUT_ACTIVITYDOGDETAIL = 1;

  private static final int LAYOUT_ACTIVITYDOGLIST = 2;

  private static final int LAYOUT_ACTIVITYLOGIN = 3;

  private static final int LAYOUT_ACTIVITYMAIN = 4;

  private static final int LAYOUT_ACTIVITYPROFILE = 5;

  private static final int LAYOUT_ACTIVITYWHOLEIMAGE = 6;

  private static final int LAYOUT_DOGLISTHEADER = 7;

  private static final int LAYOUT_DOGLISTITEM = 8;

  private static final int LAYOUT_FRAGMENTINSTRUCTIONS = 9;

  private static final int LAYOUT_FRAGMENTPROBABLEDOGSDIALOG = 10;

  private static final int LAYOUT_PROBABLEDOGSLISTITEM = 11;

  /**
   * Keys are R.layout IDs and values are the local constants above; the capacity of 11 matches the
   * eleven entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dog_detail, LAYOUT_ACTIVITYDOGDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dog_list, LAYOUT_ACTIVITYDOGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_whole_image, LAYOUT_ACTIVITYWHOLEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dog_list_header, LAYOUT_DOGLISTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dog_list_item, LAYOUT_DOGLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_instructions, LAYOUT_FRAGMENTINSTRUCTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_probable_dogs_dialog, LAYOUT_FRAGMENTPROBABLEDOGSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.probable_dogs_list_item, LAYOUT_PROBABLEDOGSLISTITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For any layout ID not in the table this yields 0, so the guard fails and the method falls
    // through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose view has no tag throws instead of returning null, so every view
      // passed in for these layouts must carry its layout tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Each case accepts only its exact tag. For example, R.layout.dog_list_item maps to 8, and
        // tag "layout/dog_list_item_0" builds a DogListItemBindingImpl; any other tag throws
        // IllegalArgumentException that includes the received tag.
        case  LAYOUT_ACTIVITYDOGDETAIL: {
          if("layout/activity_dog_detail_0".equals(tag)) {
            return new ActivityDogDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dog_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOGLIST: {
          if("layout/activity_dog_list_0".equals(tag)) {
            return new ActivityDogListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dog_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROFILE: {
          if("layout/activity_profile_0".equals(tag)) {
            return new ActivityProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWHOLEIMAGE: {
          if("layout/activity_whole_image_0".equals(tag)) {
            return new ActivityWholeImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_whole_image is invalid. Received: " + tag);
        }
        case  LAYOUT_DOGLISTHEADER: {
          if("layout/dog_list_header_0".equals(tag)) {
            return new DogListHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dog_list_header is invalid. Received: " + tag);
        }
        case  LAYOUT_DOGLISTITEM: {
          if("layout/dog_list_item_0".equals(tag)) {
            return new DogListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dog_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINSTRUCTIONS: {
          if("layout/fragment_instructions_0".equals(tag)) {
            return new FragmentInstructionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_instructions is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROBABLEDOGSDIALOG: {
          if("layout/fragment_probable_dogs_dialog_0".equals(tag)) {
            return new FragmentProbableDogsDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_probable_dogs_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_PROBABLEDOGSLISTITEM: {
          if("layout/probable_dogs_list_item_0".equals(tag)) {
            return new ProbableDogsListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for probable_dogs_list_item is invalid. Received: " + tag);
        }
      }
    }
    // Null is returned only for layout IDs missing from INTERNAL_LAYOUT_ID_LOOKUP; every known
    // layout either returns a binding or throws above.
    return null;
  }

  /**
   * For a null or empty array this returns null. For a known layout it only checks that the first
   * view is tagged, throwing if it is not. No path here builds a binding, so callers get either
   * null or that exception.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both return 0, so callers cannot tell the two cases apart.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/activity_main_0" returns R.layout.activity_main. The null check keeps
    // an unknown tag from unboxing null into an int, which would throw.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns "_all" for 0 and "dog" for 1. SparseArray.get returns null for any other ID.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new base adapters mapper is created on every call; the list capacity of 1 matches that
    // single entry.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holding the table in a nested static class means it is filled when the class is first used, on
   * the first convertBrIdToString call, not when DataBinderMapperImpl loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "dog");
    }
  }

  /**
   * These tag keys must match the strings checked in getDataBinder character for character.
   * Otherwise getLayoutId would return an ID whose binding getDataBinder rejects.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put("layout/activity_dog_detail_0", com.pelletro.todogs.R.layout.activity_dog_detail);
      sKeys.put("layout/activity_dog_list_0", com.pelletro.todogs.R.layout.activity_dog_list);
      sKeys.put("layout/activity_login_0", com.pelletro.todogs.R.layout.activity_login);
      sKeys.put("layout/activity_main_0", com.pelletro.todogs.R.layout.activity_main);
      sKeys.put("layout/activity_profile_0", com.pelletro.todogs.R.layout.activity_profile);
      sKeys.put("layout/activity_whole_image_0", com.pelletro.todogs.R.layout.activity_whole_image);
      sKeys.put("layout/dog_list_header_0", com.pelletro.todogs.R.layout.dog_list_header);
      sKeys.put("layout/dog_list_item_0", com.pelletro.todogs.R.layout.dog_list_item);
      sKeys.put("layout/fragment_instructions_0", com.pelletro.todogs.R.layout.fragment_instructions);
      sKeys.put("layout/fragment_probable_dogs_dialog_0", com.pelletro.todogs.R.layout.fragment_probable_dogs_dialog);
      sKeys.put("layout/probable_dogs_list_item_0", com.pelletro.todogs.R.layout.probable_dogs_list_item);
    }
  }
}
