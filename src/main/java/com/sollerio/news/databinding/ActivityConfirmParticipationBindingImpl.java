/*
 * Fills the confirm-participation binding's 27 view fields from the inflated tree and keeps a
 * one-bit dirty flag without binding any data. The constructor asks mapBindings for a 28-slot
 * array keyed by the static id table, then reorders those slots into the parent's name-sorted
 * constructor. It then clears the root's tag, attaches itself to root and schedules a rebind that
 * only resets the flag.
 */
package com.sollerio.news.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.scio.news.R;

public class ActivityConfirmParticipationBindingImpl extends ActivityConfirmParticipationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 27 follow the order of views in the layout, and slot 0 is the root
        // LinearLayout. Unqualified R resolves to the imported com.scio.news.R, while the other
        // ids name com.sollerio.news.R explicitly.
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(com.sollerio.news.R.id.tvJBTime, 2);
        sViewsWithIds.put(com.sollerio.news.R.id.tvJBUnitLabel, 3);
        sViewsWithIds.put(com.sollerio.news.R.id.tvJBUnit, 4);
        sViewsWithIds.put(com.sollerio.news.R.id.tvJBLocalLabel, 5);
        sViewsWithIds.put(com.sollerio.news.R.id.tvJBLocal, 6);
        sViewsWithIds.put(com.sollerio.news.R.id.tvBMTime, 7);
        sViewsWithIds.put(R.id.rcyView, 8);
        sViewsWithIds.put(com.sollerio.news.R.id.addView, 9);
        sViewsWithIds.put(com.sollerio.news.R.id.tvAddParticipation, 10);
        sViewsWithIds.put(R.id.lineView, 11);
        sViewsWithIds.put(com.sollerio.news.R.id.tvCanHuiIsMeets, 12);
        sViewsWithIds.put(com.sollerio.news.R.id.tvYiQing, 13);
        sViewsWithIds.put(com.sollerio.news.R.id.rGroupMeet, 14);
        sViewsWithIds.put(com.sollerio.news.R.id.rbtnMeets, 15);
        sViewsWithIds.put(com.sollerio.news.R.id.rbtnNoMeets, 16);
        sViewsWithIds.put(R.id.lineView2, 17);
        sViewsWithIds.put(com.sollerio.news.R.id.noMeetsDescView, 18);
        sViewsWithIds.put(com.sollerio.news.R.id.editNoMeetsDesc, 19);
        sViewsWithIds.put(com.sollerio.news.R.id.tvWordCount, 20);
        sViewsWithIds.put(com.sollerio.news.R.id.lineView3, 21);
        sViewsWithIds.put(com.sollerio.news.R.id.tvConcerns, 22);
        sViewsWithIds.put(com.sollerio.news.R.id.concernsView, 23);
        sViewsWithIds.put(com.sollerio.news.R.id.editConcerns, 24);
        sViewsWithIds.put(com.sollerio.news.R.id.tvConcernsWordCount, 25);
        sViewsWithIds.put(com.sollerio.news.R.id.tvParticipation, 26);
        sViewsWithIds.put(com.sollerio.news.R.id.tvConfirmParticipation, 27);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityConfirmParticipationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is the root's slot 0 plus the 27 id slots filled in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityConfirmParticipationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes a layout-order slot and places it in the parent's name order. For
        // example, bindings[9] (addView) is the first argument and bindings[1] (tvTitle) is the
        // 25th. Two CnoTextView slots put in each other's place would not fail a cast; their
        // fields would just be swapped, so the indices must match the id table.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[23]
            , (com.sollerio.basemodule.widget.CnoEditText) bindings[24]
            , (com.sollerio.basemodule.widget.CnoEditText) bindings[19]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[21]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.RadioGroup) bindings[14]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioButton) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.sollerio.basemodule.widget.CnoTextView) bindings[10]
            , (com.sollerio.basemodule.widget.CnoTextView) bindings[7]
            , (com.sollerio.basemodule.widget.CnoTextView) bindings[12]
            , (com.sollerio.basemodule.widget.CnoTextView) bindings[22]
            , (com.sollerio.basemodule.widget.CnoTextView) bindings[25]
            , (com.sollerio.basemodule.widget.CnoTextView) bindings[27]
            , (com.sollerio.basemodule.widget.CnoTextView) bindings[6]
            , (com.sollerio.basemodule.widget.CnoTextView) bindings[5]
            , (com.sollerio.basemodule.widget.CnoTextView) bindings[2]
            , (com.sollerio.basemodule.widget.CnoTextView) bindings[4]
            , (com.sollerio.basemodule.widget.CnoTextView) bindings[3]
            , (com.sollerio.basemodule.widget.CnoTextView) bindings[26]
            , (android.widget.TextView) bindings[1]
            , (com.sollerio.basemodule.widget.CnoTextView) bindings[20]
            , (com.sollerio.basemodule.widget.CnoTextView) bindings[13]
            );
        // Slot 0 is the root, which has no id entry, so it is kept here rather than passed to the
        // parent.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, so the first rebind is queued only after every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with a single bit under the lock, then
                // requests the rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until executeBindings resets the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored, and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the count passed to super is 0), so there is never
        // a change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Apart from this reset, no view is written, so the texts and checked states stay as
            // the layout or callers set them.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
