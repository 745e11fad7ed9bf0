/*
 * Binds the fourteen views of an inflated event notice list item into the typed fields of
 * EventNoticeListItemBinding. A static table gives each of thirteen ids a slot from 1 to 13, and
 * slot 0 holds the root LinearLayout. The constructor casts each slot and passes them to the
 * superclass in its parameter order, which differs from the slot order. It then tags the root and
 * invalidates, and executeBindings only clears the dirty flag.
 */
package com.sollerio.news.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sollerio.news.R;

public class EventNoticeListItemBindingImpl extends EventNoticeListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id gets a distinct slot from 1 to 13. The constructor below reads slots by these
        // numbers, so changing one here means changing the matching cast.
        sViewsWithIds.put(R.id.tvDateTime, 1);
        sViewsWithIds.put(R.id.tvNotify, 2);
        sViewsWithIds.put(R.id.msgNitifyView, 3);
        sViewsWithIds.put(R.id.tvCotent, 4);
        sViewsWithIds.put(R.id.tvJBDate, 5);
        sViewsWithIds.put(R.id.JBUnitView, 6);
        sViewsWithIds.put(R.id.tvJBUnit, 7);
        sViewsWithIds.put(R.id.localView, 8);
        sViewsWithIds.put(R.id.tvLocal, 9);
        sViewsWithIds.put(R.id.tvEndDate, 10);
        sViewsWithIds.put(R.id.vLineView, 11);
        sViewsWithIds.put(R.id.tvCheckDetial, 12);
        sViewsWithIds.put(R.id.tvRegistration, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public EventNoticeListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array length: root slot 0 plus the 13 ids above, so the highest index read is
        // bindings[13].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private EventNoticeListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.view.View) bindings[3]
            , (com.sollerio.basemodule.widget.CnoTextView) bindings[12]
            , (com.sollerio.basemodule.widget.CnoTextView) bindings[4]
            , (com.sollerio.basemodule.widget.CnoTextView) bindings[1]
            , (com.sollerio.basemodule.widget.CnoTextView) bindings[10]
            , (com.sollerio.basemodule.widget.CnoTextView) bindings[5]
            , (com.sollerio.basemodule.widget.CnoTextView) bindings[7]
            , (com.sollerio.basemodule.widget.CnoTextView) bindings[9]
            , (com.sollerio.basemodule.widget.CnoTextView) bindings[2]
            , (com.sollerio.basemodule.widget.CnoTextView) bindings[13]
            , (android.view.View) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's mapping tag is cleared, and setRootTag then attaches this binding to the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Comes after every field is set, so the requested rebind sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit marks the whole item dirty, because no part of it binds separately.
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
        boolean variableSet = true;
            // The item has no variables, so every id reports as set and nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no fields to watch and false is returned.
        return false;
    }

    /**
     * Only clears the flag; the layout has no expressions.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
