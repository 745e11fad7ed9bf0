/*
 * Builds ActivitySetPwdBinding from an inflated layout and keeps a dirty flag for the runtime. The
 * id table puts header, editPwd, editAginPwd and btnSubmit in slots 1 to 4, and mapBindings fills
 * a five-slot array with the root LinearLayout at slot 0. The private constructor reorders those
 * slots to match the superclass parameters. No variables or observable fields exist, so a rebind
 * only clears the flag.
 */
package com.sollerio.news.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scio.news.R;

public class ActivitySetPwdBindingImpl extends ActivitySetPwdBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow the layout's view order; the superclass takes them as btnSubmit,
        // editAginPwd, editPwd, header.
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(com.sollerio.news.R.id.editPwd, 2);
        sViewsWithIds.put(com.sollerio.news.R.id.editAginPwd, 3);
        sViewsWithIds.put(R.id.btnSubmit, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySetPwdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 5 is slot 0 for the root plus four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivitySetPwdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example trace: btnSubmit comes from slot 4, editAginPwd from 3, editPwd from 2, and
        // header from 1. Swapping the two edit slots would still compile and run, but the two
        // fields would then point to each other's views.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (com.sollerio.basemodule.widget.CnoEditText) bindings[3]
            , (com.sollerio.basemodule.widget.CnoEditText) bindings[2]
            , (View) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This must follow setRootTag so the first requested rebind finds the binding on its root.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id, even one this layout does not use, and keeps nothing.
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
            // The lock matches invalidateAll, so a concurrent invalidate is never lost halfway
            // through a write.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
