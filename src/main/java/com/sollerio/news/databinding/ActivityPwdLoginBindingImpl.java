/*
 * Concrete binding for the password login layout: eight view ids map to slots 1 to 8, mapBindings
 * fills a nine-slot array from the inflated tree, and the private constructor casts each slot to
 * its view type and passes it up, keeping slot 0 as the root LinearLayout. No variables are bound,
 * so a single dirty-flag word under the instance lock is all the state: invalidateAll sets it and
 * requests a rebind, hasPendingBindings tests it, executeBindings clears it.
 */
package com.sollerio.news.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.scio.news.R;

public class ActivityPwdLoginBindingImpl extends ActivityPwdLoginBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot numbers here do not follow the constructor's argument order, so both must be changed
    // together; for example loginButton maps to slot 7 but is the fourth view argument.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnBack, 1);
    sViewsWithIds.put(R.id.editPhone, 2);
    sViewsWithIds.put(com.sollerio.news.R.id.editPwd, 3);
    sViewsWithIds.put(com.sollerio.news.R.id.privacyChecked, 4);
    sViewsWithIds.put(R.id.userTerms, 5);
    sViewsWithIds.put(R.id.tvYinSi, 6);
    sViewsWithIds.put(R.id.loginButton, 7);
    sViewsWithIds.put(com.sollerio.news.R.id.tvForgetPwd, 8);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityPwdLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: the root at index 0 plus the eight ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActivityPwdLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (com.sollerio.basemodule.widget.CnoEditText) bindings[2]
        , (com.sollerio.basemodule.widget.CnoEditText) bindings[3]
        , (com.sollerio.basemodule.widget.CnoTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatCheckBox) bindings[4]
        , (com.sollerio.basemodule.widget.CnoTextView) bindings[8]
        , (com.sollerio.basemodule.widget.CnoTextView) bindings[6]
        , (com.sollerio.basemodule.widget.CnoTextView) bindings[5]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The root's tag is cleared once read, and setRootTag then records this binding on the root
    // view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules its first executeBindings pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit stands for the whole layout; the lock keeps this write consistent with the read
        // in hasPendingBindings.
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
    // There are no variables, so every id and value is ignored and true comes back.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0 nothing is observed, so this always returns false.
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
