/*
 * Binds the annex_list_item row by finding its four identified views under the RelativeLayout root
 * in one pass and handing them to AnnexListItemBinding as typed fields. There are no variables or
 * observed fields, so the dirty flag only records that a rebind is pending until executeBindings
 * clears it.
 */
package com.sollerio.news.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sollerio.news.R;

public class AnnexListItemBindingImpl extends AnnexListItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers index the array that mapBindings returns. Slot 0 is the root, so the four
        // ids take slots 1 to 4 and the array needs 5 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvItemName, 1);
        sViewsWithIds.put(R.id.pbarView, 2);
        sViewsWithIds.put(R.id.tvDownloadState, 3);
        sViewsWithIds.put(com.scio.news.R.id.lineView, 4);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public AnnexListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AnnexListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. lineView maps to slot 4,
        // so bindings[4] is passed first, and tvItemName, in slot 1, is passed last.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (android.widget.ProgressBar) bindings[2]
            , (com.sollerio.basemodule.widget.CnoTextView) bindings[3]
            , (com.sollerio.basemodule.widget.CnoTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // The layout has no variables, so any variableId is reported as set and nothing is stored.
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
