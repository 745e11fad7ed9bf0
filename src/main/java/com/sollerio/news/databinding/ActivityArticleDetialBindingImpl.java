/*
 * Builds the concrete binding for activity_article_detial. The public constructor scans the
 * inflated tree once with mapBindings into a 17-slot array holding the root and sixteen id-tagged
 * views. The private constructor casts each slot to its view type and passes it to the parent
 * fields. With no variables or observed fields, the rest only manages the dirty flag that
 * ViewDataBinding checks when a rebind is requested and run.
 */
package com.sollerio.news.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sollerio.news.R;

public class ActivityArticleDetialBindingImpl extends ActivityArticleDetialBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Ids come from both com.sollerio.news.R and com.scio.news.R. Each number is the view's slot in
        // bindings[], and slot 0 is the root.
        sViewsWithIds.put(R.id.flLiveShiftPlayerView, 1);
        sViewsWithIds.put(com.scio.news.R.id.vodPlayerView, 2);
        sViewsWithIds.put(R.id.tvStateFlag, 3);
        sViewsWithIds.put(com.scio.news.R.id.tvState, 4);
        sViewsWithIds.put(R.id.tvState1, 5);
        sViewsWithIds.put(R.id.toolbarView, 6);
        sViewsWithIds.put(com.scio.news.R.id.iv_back, 7);
        sViewsWithIds.put(R.id.header_title, 8);
        sViewsWithIds.put(R.id.right_title, 9);
        sViewsWithIds.put(R.id.refresh_layout, 10);
        sViewsWithIds.put(R.id.right_img, 11);
        sViewsWithIds.put(com.scio.news.R.id.ivPlay, 12);
        sViewsWithIds.put(com.scio.news.R.id.magicIndicator, 13);
        sViewsWithIds.put(R.id.viewpager, 14);
        sViewsWithIds.put(R.id.liveTimeRemind, 15);
        sViewsWithIds.put(R.id.tvLiveTimeRemind, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityArticleDetialBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 17 is one more than the highest index in sViewsWithIds, 16, so every mapped
        // view fits in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityArticleDetialBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent's alphabetical parameters, not slot order: headerTitle
        // comes second but reads bindings[8], the slot R.id.header_title was given above, and
        // ivBack reads bindings[7] from iv_back. The 0 is the local field count; nothing is
        // observed, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.FrameLayout) bindings[15]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[13]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.sollerio.basemodule.widget.CnoTextView) bindings[16]
            , (com.sollerio.basemodule.widget.CnoTextView) bindings[4]
            , (com.sollerio.basemodule.widget.CnoTextView) bindings[5]
            , (com.sollerio.basemodule.widget.CnoTextView) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[14]
            , (com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag removes the layout marker left by inflation; setRootTag then
        // stores this binding on the root so DataBindingUtil.getBinding can return it later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writing 1 replaces the all-ones starting value; hasPendingBindings treats any
                // nonzero value as pending.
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
            // Nothing is read from variables, so running bindings only resets the flag to 0, after
            // which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
