/*
 * Connects ActivitySubOrgBinding to an inflated layout and tracks whether a rebind is pending. The
 * id table puts eight views in slots 1 to 8, and mapBindings fills a nine-slot array with the root
 * LinearLayout at slot 0. The private constructor reads those slots out of order to match the
 * superclass parameter list. No variables or observable fields exist, so executeBindings only
 * clears the flag.
 */
package com.sollerio.news.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scio.news.R;

public class ActivitySubOrgBindingImpl extends ActivitySubOrgBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow the layout's view order: the search box first, then the lists and dividers,
        // then the two text views.
        sViewsWithIds.put(R.id.searchView, 1);
        sViewsWithIds.put(com.sollerio.news.R.id.rcyCurOffice, 2);
        sViewsWithIds.put(R.id.lineView1, 3);
        sViewsWithIds.put(com.sollerio.news.R.id.rcyOffice, 4);
        sViewsWithIds.put(R.id.lineView, 5);
        sViewsWithIds.put(R.id.rcyDepart, 6);
        sViewsWithIds.put(com.sollerio.news.R.id.tvSelUserCount, 7);
        sViewsWithIds.put(com.sollerio.news.R.id.tvOK, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySubOrgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 9 is slot 0 for the root plus eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivitySubOrgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example trace: lineView comes from slot 5, lineView1 from 3, rcyCurOffice from 2,
        // rcyDepart from 6, rcyOffice from 4, searchView from 1, tvOK from 8, and tvSelUserCount
        // from 7. Moving any table entry means updating its index here.
        super(bindingComponent, root, 0
            , (View) bindings[5]
            , (View) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (com.sollerio.basemodule.widget.CnoTextView) bindings[8]
            , (com.sollerio.basemodule.widget.CnoTextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the flag at 0x1 and requests the first rebind.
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
        // Returns true for every id and ignores the value; this class has no variables.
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
            // Reset under the lock shared with invalidateAll and hasPendingBindings.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
