/*
 * Connects the password-change screen's views to ActivityUpdatePwdBinding by finding each
 * identified view under the root in one pass and handing them to the base constructor as typed
 * references. The layout declares no binding variables or observed fields. The dirty-flag cycle of
 * invalidateAll, hasPendingBindings and executeBindings therefore only marks the binding stale and
 * clears it again, without touching any view.
 */
package com.sollerio.news.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scio.news.R;

public class ActivityUpdatePwdBindingImpl extends ActivityUpdatePwdBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the bindings array. Slot 0 is kept for the
        // root LinearLayout, so the five ids fill slots 1 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(com.sollerio.news.R.id.editOldPwd, 2);
        sViewsWithIds.put(com.sollerio.news.R.id.editPwd, 3);
        sViewsWithIds.put(com.sollerio.news.R.id.editAginPwd, 4);
        sViewsWithIds.put(R.id.btnSubmit, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityUpdatePwdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's hierarchy once and returns an array of 6 slots, one per
        // mapped view plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityUpdatePwdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero means no observed fields. Each cast takes the slot set in sViewsWithIds:
        // btnSubmit maps to 5, so bindings[5] is cast to Button and passed first.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (com.sollerio.basemodule.widget.CnoEditText) bindings[4]
            , (com.sollerio.basemodule.widget.CnoEditText) bindings[2]
            , (com.sollerio.basemodule.widget.CnoEditText) bindings[3]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on it, so a later bind
        // call on the same root finds this instance.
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
            // Resetting to 0 is the whole binding step here, since no variable or expression feeds
            // any view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
