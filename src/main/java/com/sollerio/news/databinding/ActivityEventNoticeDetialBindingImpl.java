/*
 * Builds the event notice detail binding by looking up each view once and handing the views to the
 * parent constructor. It keeps the ViewDataBinding dirty-flag protocol even though the layout
 * binds no variables or expressions. sViewsWithIds tells mapBindings which array slot each id
 * fills, and the private constructor reads those slots back by index. invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags under the instance lock.
 */
package com.sollerio.news.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.scio.news.R;

public class ActivityEventNoticeDetialBindingImpl extends ActivityEventNoticeDetialBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 0 and 1 have no entry because the root NestedScrollView and the inner LinearLayout are
     * reached by tag; their tags are cleared in the constructor. Indexes 2 to 12 must stay unique
     * and below the array size.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(com.sollerio.news.R.id.tvJBDate, 3);
        sViewsWithIds.put(com.sollerio.news.R.id.tvJBUnit, 4);
        sViewsWithIds.put(com.sollerio.news.R.id.tvLocal, 5);
        sViewsWithIds.put(com.sollerio.news.R.id.tvEndDate, 6);
        sViewsWithIds.put(com.sollerio.news.R.id.lineView5, 7);
        sViewsWithIds.put(com.sollerio.news.R.id.annexView, 8);
        sViewsWithIds.put(com.sollerio.news.R.id.tvAnnex, 9);
        sViewsWithIds.put(R.id.rcyAnnex, 10);
        sViewsWithIds.put(com.sollerio.news.R.id.tvRemarks, 11);
        sViewsWithIds.put(com.sollerio.news.R.id.tvRemark, 12);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityEventNoticeDetialBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the slot count, one above the highest index 12 (tvRemark). A view added at slot 13
        // needs this raised to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityEventNoticeDetialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order; for example annexView
        // comes first but reads slot 8. A wrong slot with a different type fails here with
        // ClassCastException. Two swapped CnoTextView slots run without error but wire the wrong
        // views. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[8]
            , (android.view.View) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.sollerio.basemodule.widget.CnoTextView) bindings[9]
            , (com.sollerio.basemodule.widget.CnoTextView) bindings[6]
            , (com.sollerio.basemodule.widget.CnoTextView) bindings[3]
            , (com.sollerio.basemodule.widget.CnoTextView) bindings[4]
            , (com.sollerio.basemodule.widget.CnoTextView) bindings[5]
            , (com.sollerio.basemodule.widget.CnoTextView) bindings[12]
            , (com.sollerio.basemodule.widget.CnoTextView) bindings[11]
            , (com.sollerio.basemodule.widget.CnoTextView) bindings[2]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tag used to find this view during lookup.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag in use, since no variable exists to claim another bit.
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
            // No variables are declared, so any id is accepted and the value is dropped.
            return true;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The flag is cleared under the same lock that invalidateAll sets it with. No expressions
     * exist, so a rebind writes nothing to the views.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
