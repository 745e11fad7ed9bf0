/*
 * Holds typed references to the seven views of the city_county_statistics_list_item row, among
 * them an editable count field and several text views. They are assigned once in the constructor
 * and exposed as public final fields. Static inflate overloads create the row through
 * ViewDataBinding.inflateInternal, and bind attaches to an existing root. Overloads without a
 * component fetch DataBindingUtil's default and forward it to the deprecated variants, which
 * supply the layout id.
 */
package com.sollerio.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sollerio.basemodule.widget.CnoEditText;
import com.sollerio.basemodule.widget.CnoTextView;

public abstract class CityCountyStatisticsListItemBinding extends ViewDataBinding {
    @NonNull
    public final CnoEditText editPressConferenceCount;
    @NonNull
    public final CnoTextView tvCity;
    @NonNull
    public final CnoTextView tvDate;
    @NonNull
    public final CnoTextView tvDelete;
    @NonNull
    public final CnoTextView tvNo;
    /**
     * tvTitle is typed as a plain TextView, unlike the other text fields, so only TextView methods
     * are available on it.
     */
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final CnoTextView tvUnit;
    /**
     * Parameter order matches the field order, which is alphabetical by name. The subclass must
     * pass each view in its matching position.
     */
    protected CityCountyStatisticsListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CnoEditText editPressConferenceCount
        , CnoTextView tvCity
        , CnoTextView tvDate
        , CnoTextView tvDelete
        , CnoTextView tvNo
        , TextView tvTitle
        , CnoTextView tvUnit
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editPressConferenceCount = editPressConferenceCount;
        this.tvCity = tvCity;
        this.tvDate = tvDate;
        this.tvDelete = tvDelete;
        this.tvNo = tvNo;
        this.tvTitle = tvTitle;
        this.tvUnit = tvUnit;
    }
    @NonNull
    public static CityCountyStatisticsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CityCountyStatisticsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CityCountyStatisticsListItemBinding>inflateInternal(inflater, com.sollerio.news.R.layout.city_county_statistics_list_item, root, attachToRoot, component);
    }
    @NonNull
    public static CityCountyStatisticsListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CityCountyStatisticsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CityCountyStatisticsListItemBinding>inflateInternal(inflater, com.sollerio.news.R.layout.city_county_statistics_list_item, null, false, component);
    }
    public static CityCountyStatisticsListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CityCountyStatisticsListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on view being the root of this layout, so the mapper yields this type.
        return (CityCountyStatisticsListItemBinding)bind(component, view, com.sollerio.news.R.layout.city_county_statistics_list_item);
    }
}
