/*
 * Concrete binding for the notice row. It finds the tagged views of the layout, places them in an
 * array and hands them in parameter order to the abstract parent's fields. It then tracks a dirty
 * flag that drives rebinding. Because the row declares no variables or expressions, a rebind only
 * clears the flag, so the views keep whatever content other code sets on them.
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

public class ImprotantNoticeListItemBindingImpl extends ImprotantNoticeListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts, so mapBindings has only the id table below to resolve.
        sIncludes = null;
        // Maps each view id to a slot in the bindings array. Slot 0 is reserved for the root
        // FrameLayout, so the ids take slots 1 through 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(com.sollerio.news.R.id.msgNitifyView, 2);
        sViewsWithIds.put(com.sollerio.news.R.id.tvDateTime, 3);
        sViewsWithIds.put(com.sollerio.news.R.id.tvContent, 4);
        sViewsWithIds.put(R.id.lineView, 5);
        sViewsWithIds.put(com.sollerio.news.R.id.tvCheckDetial, 6);
    }

    // views
    @NonNull
    private final FrameLayout mboundView0;

    public ImprotantNoticeListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of 7 slots is one more than the highest slot index, 6. Adding an id at slot 7
        // would need this count raised to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ImprotantNoticeListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order, not slot order. For example, lineView
        // is slot 5 and msgNitifyView is slot 2, matching the table above.
        super(bindingComponent, root, 0
            , (View) bindings[5]
            , (View) bindings[2]
            , (CnoTextView) bindings[6]
            , (CnoTextView) bindings[4]
            , (CnoTextView) bindings[3]
            , (CnoTextView) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to the root view;
        // invalidateAll then queues the first rebind.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field initializer has already set all 64 bits. This narrows the flag to bit
                // 0, which still counts as pending until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it now; until it runs, hasPendingBindings
        // returns true.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is owed, for example 0x1 right after construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores both arguments and reports true; this binding keeps no variable fields to
        // assign.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change ever marks the binding dirty.
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag under the lock is the whole rebind, because no view values are
            // computed here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
