/*
 * Concrete binding for the report row. It resolves the tagged views into an array, passes them
 * positionally to the abstract parent and keeps a dirty flag for rebinding. No variables or
 * expressions exist here, so each rebind just clears the flag and leaves view content to other
 * code.
 */
package com.sollerio.news.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sollerio.basemodule.widget.CnoTextView;
import com.scio.news.R;

public class InfoReportListItemBindingImpl extends InfoReportListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is kept for the root FrameLayout, so the six ids take slots 1 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(com.sollerio.news.R.id.tvDateTime, 2);
        sViewsWithIds.put(R.id.ivCover, 3);
        sViewsWithIds.put(com.sollerio.news.R.id.tvContent, 4);
        sViewsWithIds.put(R.id.lineView, 5);
        sViewsWithIds.put(com.sollerio.news.R.id.tvNowWrite, 6);
    }

    // views
    @NonNull
    private final FrameLayout mboundView0;

    public InfoReportListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 7 covers slot 0 plus the six mapped ids. Adding an id means raising it to
        // the new highest slot plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private InfoReportListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order. For example, ivCover comes first from
        // slot 3, and tvNowWrite comes from slot 6.
        super(bindingComponent, root, 0
            , (CnoTextView) bindings[3]
            , (View) bindings[5]
            , (CnoTextView) bindings[4]
            , (CnoTextView) bindings[2]
            , (CnoTextView) bindings[6]
            , (CnoTextView) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Drops the root's tag, then setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with a pending rebind so that the first frame runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the all-ones initial value with bit 0 alone; the flag is still
                // nonzero, so a rebind remains pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set, for example 0x1 between construction and the
            // first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Both arguments are ignored and true is returned; there is no variable field for a value
        // to go into.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never request a rebind.
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 ends the pending state; there are no view values to compute.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
