/*
 * Finds the image and title inside a RelativeLayout root by id and stores them through
 * NewsBannerBinding, keeping the dirty-flag cycle of a binding with no expressions. Construction
 * runs mapBindings once, passes slots 1 and 2 up, tags the root and calls invalidateAll.
 * mDirtyFlags then stays 1 until executeBindings zeroes it, and the three methods touching it all
 * lock on the instance.
 */
package com.sollerio.news.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sollerio.news.R;

/**
 * Binding with no variables for news_banner. It only maps views to fields.
 */
public class NewsBannerBindingImpl extends NewsBannerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // banner_img takes slot 1 and header slot 2; slot 0 is the root.
        sViewsWithIds.put(R.id.banner_img, 1);
        sViewsWithIds.put(R.id.header, 2);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public NewsBannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots in all: the root plus the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NewsBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.sollerio.basemodule.widgets.cropimageview.CropImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag so it can carry this binding instead.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first pass; hasPendingBindings is true until it runs.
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
        boolean variableSet = true;
            // True for any id; nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions, so the pass just clears the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
