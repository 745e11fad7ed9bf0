/*
 * Builds the concrete binding for activity_chat_user_info_set. mapBindings fills a seven-slot
 * array with the root and six views found by id, and the private constructor casts slots 1 to 6
 * into the parent's fields. Because there are no variables or observed fields, invalidateAll,
 * hasPendingBindings and executeBindings only set, read and clear one dirty flag under a lock on
 * this binding.
 */
package com.sollerio.news.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sollerio.news.R;

public class ActivityChatUserInfoSetBindingImpl extends ActivityChatUserInfoSetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvRecommendToFriend, 1);
        sViewsWithIds.put(R.id.tvSpecialAttention, 2);
        // switchView's id is read from com.scio.news.R rather than the imported R.
        sViewsWithIds.put(com.scio.news.R.id.switchView, 3);
        sViewsWithIds.put(R.id.tvSet, 4);
        sViewsWithIds.put(R.id.btnUnfriend, 5);
        sViewsWithIds.put(R.id.btnRemoveFriend, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityChatUserInfoSetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityChatUserInfoSetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the parent's alphabetical parameters: btnRemoveFriend comes first and
        // takes bindings[6], the slot given to R.id.btnRemoveFriend, while tvRecommendToFriend,
        // mapped to slot 1, comes fourth.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[5]
            , (android.widget.Switch) bindings[3]
            , (com.sollerio.basemodule.widget.CnoTextView) bindings[1]
            , (com.sollerio.basemodule.widget.CnoTextView) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so the first executeBindings call runs
        // and clears the flag.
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
        // No observable fields are registered, so every change report is ignored.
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
