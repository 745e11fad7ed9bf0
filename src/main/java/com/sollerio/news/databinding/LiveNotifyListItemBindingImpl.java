/*
 * Concrete binding for the live-notice row. It gathers eight tagged views and the root into an
 * array, hands the views positionally to the abstract parent, and tracks one dirty flag for
 * rebinding. The row has no variables or expressions, so a rebind only resets the flag and view
 * content is set by other code.
 */
package com.sollerio.news.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sollerio.basemodule.widget.CnoTextView;
import com.scio.news.R;

public class LiveNotifyListItemBindingImpl extends LiveNotifyListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 belongs to the root FrameLayout, so the eight ids take slots 1 through 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(com.sollerio.news.R.id.tvDateTime, 2);
        sViewsWithIds.put(R.id.ivCover, 3);
        sViewsWithIds.put(com.sollerio.news.R.id.tvContent, 4);
        sViewsWithIds.put(R.id.tvLiveTime, 5);
        sViewsWithIds.put(com.sollerio.news.R.id.tvTips, 6);
        sViewsWithIds.put(R.id.lineView, 7);
        sViewsWithIds.put(R.id.tvKnow, 8);
    }

    // views
    @NonNull
    private final FrameLayout mboundView0;

    public LiveNotifyListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root at slot 0 plus ids up to slot 8. The count must exceed the highest
        // slot in the table by one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LiveNotifyListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order rather than slot order. For example, tvKnow
        // comes from slot 8 and tvTips from slot 6.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (View) bindings[7]
            , (CnoTextView) bindings[4]
            , (CnoTextView) bindings[2]
            , (CnoTextView) bindings[8]
            , (CnoTextView) bindings[5]
            , (CnoTextView) bindings[6]
            , (CnoTextView) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts as all ones; this leaves only bit 0 set, which still marks a
                // rebind as pending.
                mDirtyFlags = 0x1L;
        }
        // Defers executeBindings to a later pass instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means pending, for example 0x1 right after the constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Both arguments are ignored and true is returned, with nothing stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so field changes never mark the binding dirty.
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The rebind consists only of this reset, as no view values are derived here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
