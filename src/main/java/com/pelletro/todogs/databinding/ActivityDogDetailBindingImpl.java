/*
 * Writes a Dog's name, group, temperament, weights and heights into seven text views of the dog
 * detail layout, and hands its other views to the base class as typed fields. A dirty-flag word
 * links the steps. setDog and invalidateAll set bits under the object lock and request a rebind.
 * executeBindings later takes and clears the bits in one locked step, then writes the texts.
 */
package com.pelletro.todogs.databinding;

import android.view.View;

import com.pelletro.todogs.BR;
import com.pelletro.todogs.Dog;
import com.pelletro.todogs.R;

public class ActivityDogDetailBindingImpl extends ActivityDogDetailBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 8 to 18 of the bindings array; the private constructor reads the same
     * slot numbers, so both must change together.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // 1 to 7 are the views tagged binding_1 to binding_7
        sViewsWithIds.put(R.id.details_toolbar, 8);
        sViewsWithIds.put(R.id.loading_wheel, 9);
        sViewsWithIds.put(R.id.dog_image, 10);
        sViewsWithIds.put(R.id.taken_photo, 11);
        sViewsWithIds.put(R.id.dog_index, 12);
        sViewsWithIds.put(R.id.life_expectancy, 13);
        sViewsWithIds.put(R.id.dog_count_text, 14);
        sViewsWithIds.put(R.id.not_your_dog_question, 15);
        sViewsWithIds.put(R.id.login_layout, 16);
        sViewsWithIds.put(R.id.login_button, 17);
        sViewsWithIds.put(R.id.close_button, 18);
    }
    // views
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    private final android.widget.TextView mboundView5;
    private final android.widget.TextView mboundView6;
    private final android.widget.TextView mboundView7;

    public ActivityDogDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Nineteen slots, 0 to 18; the count must stay above every slot number used by the id map
        // and the tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityDogDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which matches
        // onFieldChange always returning false. Each cast must match the view type in its slot.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[18]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.Button) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[11]
            );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // Sets 0x2 and schedules the first pass, replacing the all-ones starting flag value; with
        // no dog set yet, that pass writes null to all seven texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ors, so a pending 0x1 bit is dropped; executeBindings treats
                // both bits alike through mask 0x3, so the pass still rewrites every text.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.dog is accepted; other ids return false and change nothing. A non-Dog value throws
     * ClassCastException, while null passes through and later clears the texts.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.dog == variableId) {
            setDog((Dog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDog(Dog Dog) {
        this.mDog = Dog;
        synchronized(this) {
            // Example: right after construction the flags are 0x2; calling setDog before the first
            // pass makes them 0x3, and one pass serves both.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a setDog arriving during this
        // pass leaves a fresh bit and earns another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every text in this pass comes from the same dog.
        Dog dog = mDog;
        String dogNameEn = null;
        String dogGroup = null;
        String dogTemperament = null;
        String dogMaleWeight = null;
        String dogFemaleWeight = null;
        String dogMaleHeight = null;
        String dogFemaleHeight = null;

        // With flags of 0, no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null dog leaves all seven strings null, and each setText then shows empty
                // text.
                if (dog != null) {
                    dogNameEn = dog.getNameEn();
                    dogGroup = dog.getGroup();
                    dogTemperament = dog.getTemperament();
                    dogMaleWeight = dog.getMaleWeight();
                    dogFemaleWeight = dog.getFemaleWeight();
                    dogMaleHeight = dog.getMaleHeight();
                    dogFemaleHeight = dog.getFemaleHeight();
                }
            this.mboundView1.setText(dogNameEn);
            this.mboundView2.setText(dogGroup);
            this.mboundView3.setText(dogTemperament);
            this.mboundView4.setText(dogMaleWeight);
            this.mboundView5.setText(dogFemaleWeight);
            this.mboundView6.setText(dogMaleHeight);
            this.mboundView7.setText(dogFemaleHeight);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dog
        flag 1 (0x2L): null
    flag mapping end*/
}
