/*
 * Binds ActivitySpecialAttentionBinding to an inflated layout and keeps a dirty flag the runtime
 * checks. The id table places tvUserCount, tvEmpty and rcyView in slots 1 to 3, and mapBindings
 * fills a four-slot array with the root LinearLayout at slot 0. The private constructor passes the
 * slots to the superclass in reverse order to match its parameter list. With no variables or
 * fields to observe, a rebind only resets the flag.
 */
package com.sollerio.news.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sollerio.news.R;

public class ActivitySpecialAttentionBindingImpl extends ActivitySpecialAttentionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow the layout's view order, which is the reverse of the superclass parameter
        // order.
        sViewsWithIds.put(R.id.tvUserCount, 1);
        sViewsWithIds.put(com.scio.news.R.id.tvEmpty, 2);
        sViewsWithIds.put(com.scio.news.R.id.rcyView, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySpecialAttentionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 4 is the root plus three mapped ids; a new id needs both a table entry here and
        // a larger size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivitySpecialAttentionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example trace: rcyView is slot 3, tvEmpty slot 2, and tvUserCount slot 1, so the casts
        // read the slots in descending order.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.sollerio.basemodule.widget.CnoTextView) bindings[2]
            , (com.sollerio.basemodule.widget.CnoTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the flag at 0x1 and schedules the first executeBindings call.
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
            // Any nonzero value counts, whether it is the initial all-ones value or 0x1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is reported as set, although no variable is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change triggers a rebind.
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
