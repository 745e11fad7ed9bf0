/*
 * Recycler view holder that creates a DataBinding binding for its item view when constructed and
 * keeps it in the public viewDataBinding field.
 */
package com.sollerio.basemodule.base;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseViewHolder;

public class DataBinddingViewHolder extends BaseViewHolder {
    public  ViewDataBinding viewDataBinding;
    public DataBinddingViewHolder(View view) {
        super(view);
        viewDataBinding= DataBindingUtil.bind(view);
    }
}
