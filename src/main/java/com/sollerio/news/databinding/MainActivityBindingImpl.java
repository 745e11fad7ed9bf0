/*
 * Concrete binding for the main screen. It resolves 21 tagged views plus the root into an array
 * and passes them positionally to the abstract parent. It also keeps one dirty flag that drives
 * rebinding. There are no variables or expressions, so a rebind only clears the flag, and every
 * view's content and listeners are left to other code working through the public fields.
 */
package com.sollerio.news.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sollerio.basemodule.widget.CnoTextView;
import com.sollerio.basemodule.widget.ViewPagerFixed;
import com.flyco.roundview.RoundTextView;
import com.scio.news.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainActivityBindingImpl extends MainActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts; mapBindings relies only on the id table.
        sIncludes = null;
        // Slot 0 is the root LinearLayout, so the ids fill slots 1 through 21. Snake_case ids such
        // as layout_all or ll_contact reach camelCase fields like layoutAll and llContact by slot
        // number, not by name.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(com.sollerio.news.R.id.tvChinePublish, 2);
        sViewsWithIds.put(R.id.layout_all, 3);
        sViewsWithIds.put(R.id.searchView, 4);
        sViewsWithIds.put(R.id.tvSearch, 5);
        sViewsWithIds.put(com.sollerio.news.R.id.calendar, 6);
        sViewsWithIds.put(R.id.ivContactorList, 7);
        sViewsWithIds.put(R.id.ivAddcontact, 8);
        sViewsWithIds.put(R.id.userProfile, 9);
        sViewsWithIds.put(R.id.contentViewPager, 10);
        sViewsWithIds.put(R.id.ll_contact, 11);
        sViewsWithIds.put(R.id.tv_contact, 12);
        sViewsWithIds.put(R.id.rtv_unread_count, 13);
        sViewsWithIds.put(R.id.ll_data, 14);
        sViewsWithIds.put(R.id.tv_main_data, 15);
        sViewsWithIds.put(R.id.ll_main_center, 16);
        sViewsWithIds.put(R.id.iv_center, 17);
        sViewsWithIds.put(R.id.ll_news, 18);
        sViewsWithIds.put(R.id.tv_news, 19);
        sViewsWithIds.put(R.id.ll_publish_family, 20);
        sViewsWithIds.put(R.id.tv_publish_family, 21);
    }

    public MainActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots: the root at slot 0 plus ids up to 21. Adding an id needs this count raised to
        // the new highest slot plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private MainActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order. For example, calendar is slot 6 and
        // contentViewPager is slot 10, while parentView takes slot 0, the root itself.
        super(bindingComponent, root, 0
            , (ViewPagerFixed) bindings[6]
            , (ViewPagerFixed) bindings[10]
            , (LinearLayout) bindings[1]
            , (ImageView) bindings[8]
            , (ImageView) bindings[17]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[3]
            , (RelativeLayout) bindings[11]
            , (FrameLayout) bindings[14]
            , (FrameLayout) bindings[16]
            , (FrameLayout) bindings[18]
            , (FrameLayout) bindings[20]
            , (LinearLayout) bindings[0]
            , (RoundTextView) bindings[13]
            , (FrameLayout) bindings[4]
            , (ImageView) bindings[2]
            , (CnoTextView) bindings[12]
            , (CnoTextView) bindings[15]
            , (CnoTextView) bindings[19]
            , (CnoTextView) bindings[21]
            , (CnoTextView) bindings[5]
            , (CircleImageView) bindings[9]
            );
        // The root is reached through parentView because there is no separate root field. Its tag
        // is cleared before setRootTag records this binding on it.
        this.parentView.setTag(null);
        setRootTag(root);
        // Queues the first rebind, so hasPendingBindings is true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial value with only bit 0, which still counts as
                // pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is owed, for example 0x1 between construction and the
            // first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores the id and value and returns true; no variable fields exist to receive them.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never asks for a rebind.
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag is all a rebind does here, since no view values are computed.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
