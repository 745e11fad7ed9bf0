/*
 * Fills ConfirmParticipationListItemBinding for one participant row. A single walk of the
 * ConstraintLayout root's hierarchy finds the sixteen identified views, and the constructor casts
 * each to its widget type and passes it to the base class. The layout has no binding variables or
 * observed fields, so the dirty flag only tracks whether a rebind was requested. executeBindings
 * clears that flag without updating any view.
 */
package com.sollerio.news.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sollerio.news.R;

public class ConfirmParticipationListItemBindingImpl extends ConfirmParticipationListItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // This id-to-slot table is read by mapBindings. Slots 1 to 16 go to these views and slot 0
        // to the root, hence the 17-slot array below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.participantNoView, 1);
        sViewsWithIds.put(R.id.tvParticipantNo, 2);
        sViewsWithIds.put(R.id.tvDelete, 3);
        sViewsWithIds.put(R.id.tvNameLabel, 4);
        sViewsWithIds.put(com.scio.news.R.id.tvName, 5);
        sViewsWithIds.put(com.scio.news.R.id.lineView1, 6);
        sViewsWithIds.put(R.id.tvJournalistIDLabel, 7);
        sViewsWithIds.put(R.id.tvJournalistID, 8);
        sViewsWithIds.put(com.scio.news.R.id.lineView2, 9);
        sViewsWithIds.put(R.id.editJournalistID, 10);
        sViewsWithIds.put(R.id.lineView3, 11);
        sViewsWithIds.put(R.id.tvJobTitle, 12);
        sViewsWithIds.put(R.id.editJobTitle, 13);
        sViewsWithIds.put(R.id.lineView4, 14);
        sViewsWithIds.put(R.id.tvMobile, 15);
        sViewsWithIds.put(R.id.editMobile, 16);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ConfirmParticipationListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ConfirmParticipationListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class field order, not slot order. editJournalistID maps to 10
        // above, so bindings[10] is the second argument, and lineView1, in slot 6, is the fourth.
        super(bindingComponent, root, 0
            , (com.sollerio.basemodule.widget.CnoEditText) bindings[13]
            , (com.sollerio.basemodule.widget.CnoEditText) bindings[10]
            , (com.sollerio.basemodule.widget.CnoEditText) bindings[16]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[14]
            , (android.widget.FrameLayout) bindings[1]
            , (com.sollerio.basemodule.widget.CnoTextView) bindings[3]
            , (com.sollerio.basemodule.widget.CnoTextView) bindings[12]
            , (com.sollerio.basemodule.widget.CnoTextView) bindings[8]
            , (com.sollerio.basemodule.widget.CnoTextView) bindings[7]
            , (com.sollerio.basemodule.widget.CnoTextView) bindings[15]
            , (com.sollerio.basemodule.widget.CnoTextView) bindings[5]
            , (com.sollerio.basemodule.widget.CnoTextView) bindings[4]
            , (com.sollerio.basemodule.widget.CnoTextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag lets the root carry this binding, so a later
        // lookup on the same view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used. The call from the constructor lowers the all-ones
                // initial value to 1, and requestRebind schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until executeBindings runs, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variableId is reported as set even though nothing is stored, as the layout declares
        // no variables.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
