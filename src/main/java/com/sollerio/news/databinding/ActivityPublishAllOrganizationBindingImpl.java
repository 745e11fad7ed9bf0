/*
 * Concrete binding for the publish-all-organization layout: four view ids map to slots 1 to 4,
 * mapBindings fills a five-slot array from the inflated tree, and the private constructor casts
 * each slot into its base-class field while keeping slot 0 as the root LinearLayout. There are no
 * bound variables, so one dirty-flag word under the instance lock is the only state: invalidateAll
 * sets it, hasPendingBindings tests it, executeBindings clears it.
 */
package com.sollerio.news.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.scio.news.R;

public class ActivityPublishAllOrganizationBindingImpl extends ActivityPublishAllOrganizationBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots must match the constructor's indices; for example rcyUserView maps to slot 4, which is
    // passed as the second view argument.
    sViewsWithIds.put(R.id.header, 1);
    sViewsWithIds.put(R.id.tvOffice, 2);
    sViewsWithIds.put(R.id.rcyView, 3);
    sViewsWithIds.put(com.sollerio.news.R.id.rcyUserView, 4);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityPublishAllOrganizationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root at index 0 plus four mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityPublishAllOrganizationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (com.sollerio.basemodule.widget.CnoTextView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag once its slot is taken, and setRootTag then attaches this binding to
    // the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 alone flags the whole layout; the lock keeps this write consistent with
        // hasPendingBindings.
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
    // There are no variables, so every id and value is ignored and true is returned.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no change ever triggers a rebind here.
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
