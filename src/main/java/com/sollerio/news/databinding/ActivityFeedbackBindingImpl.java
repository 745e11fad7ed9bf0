/*
 * Wires the feedback screen's views into the abstract binding's fields. mapBindings fills a
 * nine-slot array using sViewsWithIds, and the private constructor casts slots 1 to 8 into the
 * parent's parameter order. Slot 0 is the LinearLayout root. The dirty-flag methods keep the
 * ViewDataBinding rebind cycle working, although there is no variable or expression to evaluate.
 */
package com.sollerio.news.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.scio.news.R;

public class ActivityFeedbackBindingImpl extends ActivityFeedbackBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root is not listed; it takes slot 0 by tag. Each id here must map to a distinct
        // index from 1 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvSubTitle, 1);
        sViewsWithIds.put(R.id.subtitlelayout, 2);
        sViewsWithIds.put(R.id.spinnerView, 3);
        sViewsWithIds.put(R.id.EditDesc, 4);
        sViewsWithIds.put(R.id.tvTextWords, 5);
        sViewsWithIds.put(R.id.rcyImg, 6);
        sViewsWithIds.put(R.id.editEmail, 7);
        sViewsWithIds.put(R.id.btnSubmit, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityFeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 is derived from the highest slot, 8 for btnSubmit, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is the parent's parameter order. For example, EditDesc is first but comes from
        // slot 4 and btnSubmit from slot 8. A type mismatch between cast and view throws
        // ClassCastException during construction.
        super(bindingComponent, root, 0
            , (com.sollerio.basemodule.widget.CnoEditText) bindings[4]
            , (android.widget.Button) bindings[8]
            , (com.sollerio.basemodule.widget.CnoEditText) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.Spinner) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (com.sollerio.basemodule.widget.CnoTextView) bindings[1]
            , (com.sollerio.basemodule.widget.CnoTextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the lookup tag from the root after the view has been captured.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is meaningful, so invalidation just sets that bit.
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
            // Nothing can be bound, so any variable id reports success without storing the value.
            return true;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered (0 local fields), so no change can demand a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the entire rebind, since no view depends on data.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
