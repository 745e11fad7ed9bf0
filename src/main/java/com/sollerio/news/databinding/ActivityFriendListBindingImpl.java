/*
 * Connects the friend list layout's views to the abstract binding. mapBindings walks the tree into
 * a seven-slot array, guided by sViewsWithIds. The private constructor casts slots 1 to 6 into the
 * parent's parameter order and keeps slot 0 as the LinearLayout root. The dirty-flag members run a
 * rebind cycle that only clears its single flag, because no variables exist.
 */
package com.sollerio.news.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.scio.news.R;

public class ActivityFriendListBindingImpl extends ActivityFriendListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Underscore ids land in camel-case fields through their slots. llyt_tin goes to slot 5
        // and becomes llytTin, and tv_tin_letter goes to slot 6 and becomes tvTinLetter.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.searchView, 2);
        sViewsWithIds.put(R.id.tvEmptyFriend, 3);
        sViewsWithIds.put(R.id.rcyContactor, 4);
        sViewsWithIds.put(R.id.llyt_tin, 5);
        sViewsWithIds.put(com.sollerio.news.R.id.tv_tin_letter, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityFriendListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 covers slots 0 to 6, where the highest is tv_tin_letter at 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityFriendListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order is header 1, llytTin 5, rcyContactor 4, searchView 2, tvEmptyFriend
        // 3, tvTinLetter 6. The two FrameLayout slots 5 and 2 pass either cast, so their order
        // must be checked by hand.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.sollerio.basemodule.widget.CnoTextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the tag that lookup used on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there is nothing finer-grained to invalidate.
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
            // This binding declares no variables, so every set request is accepted and discarded.
            return true;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags marks the rebind as done. There are no view writes to perform.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
