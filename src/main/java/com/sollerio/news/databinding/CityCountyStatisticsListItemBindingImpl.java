/*
 * Finds the seven identified views of the statistics row under its LinearLayout root in one pass
 * over the hierarchy. It casts each to its widget type and passes them into
 * CityCountyStatisticsListItemBinding. With no variables or observable fields, invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear the dirty flag.
 */
package com.sollerio.news.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scio.news.R;

public class CityCountyStatisticsListItemBindingImpl extends CityCountyStatisticsListItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The seven ids take slots 1 to 7 and slot 0 holds the root, which is why mapBindings is
        // asked for 8 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(com.sollerio.news.R.id.tvNo, 2);
        sViewsWithIds.put(com.sollerio.news.R.id.tvDelete, 3);
        sViewsWithIds.put(com.sollerio.news.R.id.tvCity, 4);
        sViewsWithIds.put(com.sollerio.news.R.id.tvUnit, 5);
        sViewsWithIds.put(com.sollerio.news.R.id.editPressConferenceCount, 6);
        sViewsWithIds.put(R.id.tvDate, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CityCountyStatisticsListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CityCountyStatisticsListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot its id got above. editPressConferenceCount maps to 6, so
        // bindings[6] is the first argument, and tvTitle, in slot 1, becomes the TextView.
        super(bindingComponent, root, 0
            , (com.sollerio.basemodule.widget.CnoEditText) bindings[6]
            , (com.sollerio.basemodule.widget.CnoTextView) bindings[4]
            , (com.sollerio.basemodule.widget.CnoTextView) bindings[7]
            , (com.sollerio.basemodule.widget.CnoTextView) bindings[3]
            , (com.sollerio.basemodule.widget.CnoTextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.sollerio.basemodule.widget.CnoTextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 0 marks the binding stale, and requestRebind schedules
                // executeBindings. The call from the constructor replaces the all-ones initial
                // value with 1.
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count passed to super is 0.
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
