/*
 * Finds six views of the main layout by id and passes them to the base class. Nothing is bound, so
 * each pass only clears the dirty bit.
 */
package com.pelletro.todogs.databinding;

import android.view.View;

import com.pelletro.todogs.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Six ids fill slots 1 to 6; any new view here needs its own slot and a matching cast in the
     * constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.free_premium_text, 1);
        sViewsWithIds.put(R.id.help_button, 2);
        sViewsWithIds.put(R.id.exclamation_icon, 3);
        sViewsWithIds.put(R.id.list_button, 4);
        sViewsWithIds.put(R.id.camera_capture_button, 5);
        sViewsWithIds.put(R.id.profile_button, 6);
    }

    public ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots, 0 to 6, one more than the highest mapped slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: slot 5, the camera
        // button, comes first, and slot 1, the premium text, comes third.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[6]
            );
        setRootTag(root);
        // Replaces the all-ones starting flag with 0x1 and schedules one pass, which clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any id is reported as set, and nothing is stored because no variables exist.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
