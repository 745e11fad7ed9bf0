/*
 * Builds the concrete binding for activity_about_us. The public constructor walks the view tree
 * once through mapBindings, collecting the root and four id-tagged views into a five-slot array,
 * and the private constructor hands slots 1 to 4 to the parent fields. There are no layout
 * variables or observed fields, so setVariable, onFieldChange and executeBindings only keep the
 * dirty flag in step with the rebind cycle of ViewDataBinding.
 */
package com.sollerio.news.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sollerio.news.R;

public class ActivityAboutUsBindingImpl extends ActivityAboutUsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each value is the view's index in the bindings array; index 0 belongs to the root, so
        // these four ids take 1 to 4.
        sViewsWithIds.put(R.id.tvAppVersion, 1);
        sViewsWithIds.put(R.id.tvCheckApp, 2);
        sViewsWithIds.put(R.id.tvUserXY, 3);
        sViewsWithIds.put(R.id.tvYinsiXY, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAboutUsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityAboutUsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.sollerio.basemodule.widget.CnoTextView) bindings[1]
            , (com.sollerio.basemodule.widget.CnoTextView) bindings[2]
            , (com.sollerio.basemodule.widget.CnoTextView) bindings[3]
            , (com.sollerio.basemodule.widget.CnoTextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, so hasPendingBindings reports true until
        // executeBindings runs and clears it.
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
        // Returns true for any variable id without storing the value.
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
