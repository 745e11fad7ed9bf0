/*
 * Holds typed references to the sixteen views of the confirm_participation_list_item row: three
 * edit fields, four divider views, one FrameLayout and eight CnoTextView labels and values, each
 * set once in the constructor. Static inflate overloads produce a new row through
 * ViewDataBinding.inflateInternal with that layout id, and the bind overloads wrap a row that is
 * already inflated. Overloads that take no component fetch DataBindingUtil's default component and
 * forward it to the deprecated ones, which make the library call.
 */
package com.sollerio.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sollerio.basemodule.widget.CnoEditText;
import com.sollerio.basemodule.widget.CnoTextView;

public abstract class ConfirmParticipationListItemBinding extends ViewDataBinding {
    @NonNull
    public final CnoEditText editJobTitle;
    @NonNull
    public final CnoEditText editJournalistID;
    @NonNull
    public final CnoEditText editMobile;
    @NonNull
    public final View lineView1;
    @NonNull
    public final View lineView2;
    @NonNull
    public final View lineView3;
    @NonNull
    public final View lineView4;
    @NonNull
    public final FrameLayout participantNoView;
    @NonNull
    public final CnoTextView tvDelete;
    @NonNull
    public final CnoTextView tvJobTitle;
    @NonNull
    public final CnoTextView tvJournalistID;
    @NonNull
    public final CnoTextView tvJournalistIDLabel;
    @NonNull
    public final CnoTextView tvMobile;
    @NonNull
    public final CnoTextView tvName;
    @NonNull
    public final CnoTextView tvNameLabel;
    @NonNull
    public final CnoTextView tvParticipantNo;
    /**
     * The subclass passes the views already found and cast, in the same order as the fields.
     * _localFieldCount is the number of observable fields that subclass tracks.
     */
    protected ConfirmParticipationListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CnoEditText editJobTitle
        , CnoEditText editJournalistID
        , CnoEditText editMobile
        , View lineView1
        , View lineView2
        , View lineView3
        , View lineView4
        , FrameLayout participantNoView
        , CnoTextView tvDelete
        , CnoTextView tvJobTitle
        , CnoTextView tvJournalistID
        , CnoTextView tvJournalistIDLabel
        , CnoTextView tvMobile
        , CnoTextView tvName
        , CnoTextView tvNameLabel
        , CnoTextView tvParticipantNo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editJobTitle = editJobTitle;
        this.editJournalistID = editJournalistID;
        this.editMobile = editMobile;
        this.lineView1 = lineView1;
        this.lineView2 = lineView2;
        this.lineView3 = lineView3;
        this.lineView4 = lineView4;
        this.participantNoView = participantNoView;
        this.tvDelete = tvDelete;
        this.tvJobTitle = tvJobTitle;
        this.tvJournalistID = tvJournalistID;
        this.tvJournalistIDLabel = tvJournalistIDLabel;
        this.tvMobile = tvMobile;
        this.tvName = tvName;
        this.tvNameLabel = tvNameLabel;
        this.tvParticipantNo = tvParticipantNo;
    }
    @NonNull
    public static ConfirmParticipationListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is the one set through DataBindingUtil.setDefaultComponent, or
        // null when none has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ConfirmParticipationListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the row is added to root during inflation. With false, root, if
        // non-null, only shapes the row's layout params.
        return ViewDataBinding.<ConfirmParticipationListItemBinding>inflateInternal(inflater, com.sollerio.news.R.layout.confirm_participation_list_item, root, attachToRoot, component);
    }
    @NonNull
    public static ConfirmParticipationListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ConfirmParticipationListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the binding's root
        // to a container itself.
        return ViewDataBinding.<ConfirmParticipationListItemBinding>inflateInternal(inflater, com.sollerio.news.R.layout.confirm_participation_list_item, null, false, component);
    }
    public static ConfirmParticipationListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ConfirmParticipationListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast depends on view being the root of confirm_participation_list_item, so the
        // library resolves this binding type for it.
        return (ConfirmParticipationListItemBinding)bind(component, view, com.sollerio.news.R.layout.confirm_participation_list_item);
    }
}
