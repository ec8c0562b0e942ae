/*
 * Concrete binding for the list item. It collects the layout's views into an array, hands them to
 * the parent constructor, and marks a pending rebind with one dirty bit. No variables are bound,
 * so setVariable and onFieldChange change nothing. invalidateAll sets the bit and requests a
 * rebind, and executeBindings clears it again.
 */
package com.pelletro.todogs.databinding;

import android.view.View;

import com.pelletro.todogs.R;

public class ProbableDogsListItemBindingImpl extends ProbableDogsListItemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The two id'd views take array slots 1 and 2 and the root layout takes slot 0, which is
        // why mapBindings is asked for 3 slots.
        sViewsWithIds.put(R.id.dog_image, 1);
        sViewsWithIds.put(R.id.dog_name_text, 2);
    }

    public ProbableDogsListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ProbableDogsListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.listItemLayout.setTag(null);
        setRootTag(root);
        // Marks the fresh binding dirty right away, so the first frame triggers one
        // executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites the all-ones starting value with the single bit in use;
                // hasPendingBindings treats any nonzero value as pending.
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
        // Always reports success, even for an id this binding has no variable for.
        boolean variableSet = true;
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
