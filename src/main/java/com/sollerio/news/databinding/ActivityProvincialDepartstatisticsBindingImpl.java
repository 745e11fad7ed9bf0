/*
 * Concrete binding for the provincial statistics layout: a static table maps each view id to an
 * array slot, mapBindings fills an eight-slot array from the inflated tree, and the private
 * constructor hands slots 1 to 7 to the base class while keeping slot 0, the root LinearLayout.
 * The layout binds no variables, so the only state is one dirty-flag word guarded by the instance
 * lock: invalidateAll sets it and requests a rebind, hasPendingBindings reads it, and
 * executeBindings clears it.
 */
package com.sollerio.news.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.scio.news.R;

public class ActivityProvincialDepartstatisticsBindingImpl extends ActivityProvincialDepartstatisticsBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot numbers must match the indices the private constructor reads; slot 0 is kept for the
    // root, so for example editCount goes to slot 6 and is passed as the first view argument.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvTitle, 1);
    sViewsWithIds.put(com.sollerio.news.R.id.officeView, 2);
    sViewsWithIds.put(com.sollerio.news.R.id.tvProvinceLabel, 3);
    sViewsWithIds.put(com.sollerio.news.R.id.tvProvince, 4);
    sViewsWithIds.put(com.sollerio.news.R.id.tvUnit, 5);
    sViewsWithIds.put(com.sollerio.news.R.id.editCount, 6);
    sViewsWithIds.put(R.id.tvDate, 7);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityProvincialDepartstatisticsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size 8 is the root slot plus the seven ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ActivityProvincialDepartstatisticsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.sollerio.basemodule.widget.CnoEditText) bindings[6]
        , (android.widget.RelativeLayout) bindings[2]
        , (com.sollerio.basemodule.widget.CnoTextView) bindings[7]
        , (com.sollerio.basemodule.widget.CnoTextView) bindings[4]
        , (com.sollerio.basemodule.widget.CnoTextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (com.sollerio.basemodule.widget.CnoTextView) bindings[5]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The root's tag is cleared once its slot is filled, and setRootTag then records this binding
    // on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the dirty flag and schedules a first pass through executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0 is used, as a single flag for the whole layout; the lock keeps this write
        // consistent with the read in hasPendingBindings.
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
    // No variables exist, so the id and value are ignored and every call returns true.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count passed up is 0, so nothing is observed and a field change never
    // triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // the layout has no bound variables, so only the dirty flags are cleared
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
