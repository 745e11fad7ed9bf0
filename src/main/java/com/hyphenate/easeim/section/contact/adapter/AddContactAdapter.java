/*
 * Shows search results as rows of avatar, name, office and post, plus an Add button. The button is
 * disabled and labelled as added when the row's userId is in the list given to addLocalContacts.
 * Button and avatar clicks are passed to one OnItemAddClickListener with the row's current
 * position.
 */
package com.hyphenate.easeim.section.contact.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.hyphenate.easeim.R;
import com.hyphenate.easeim.section.contact.bean.ContactBean;
import com.hyphenate.easeui.adapter.EaseBaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索到的用户：头像、姓名、单位和职务，已是好友的显示“已添加”，否则可点“添加”
 */
public class AddContactAdapter extends EaseBaseRecyclerViewAdapter<ContactBean> {
    /**
     * User ids of existing friends, compared against ContactBean.userId, not imAccount.
     */
    private List<String> mContacts = new ArrayList<>();
    private OnItemAddClickListener mListener;

    /**
     * @param contacts 已是好友的用户id
     */
    public void addLocalContacts(List<String> contacts) {
        // null is treated as an empty list. The list is stored as given, and every row is rebound
        // so the button states update.
        mContacts = contacts == null ? new ArrayList<>() : contacts;
        notifyDataSetChanged();
    }

    public void setOnItemAddClickListener(OnItemAddClickListener listener) {
        mListener = listener;
    }

    @Override
    public ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return new AddContactViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.demo_item_search_add_contact, parent, false));
    }

    /**
     * An inner class, not static, so each row can read mContacts and mListener of this adapter.
     */
    private class AddContactViewHolder extends ViewHolder<ContactBean> {
        private ImageView ivAvatar;
        private TextView tvName;
        private TextView tvOffice;
        private Button btnAdd;

        AddContactViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void initView(View itemView) {
            ivAvatar = findViewById(R.id.iv_search_user_icon);
            tvName = findViewById(R.id.tv_search_name);
            tvOffice = findViewById(R.id.tv_search_office);
            btnAdd = findViewById(R.id.btn_search_add);
        }

        @Override
        public void setData(ContactBean item, int position) {
            tvName.setText(item.getUsername());
            // E.g. office "HQ" and post "Manager" give "HQ Manager". A null office with post
            // "Manager" gives " Manager" with a leading space, and an empty post leaves just the
            // office.
            String office = item.getOfficeName() == null ? "" : item.getOfficeName();
            if (!TextUtils.isEmpty(item.getPostName())) {
                office = office + " " + item.getPostName();
            }
            tvOffice.setText(office);
            // Glide loads the picture asynchronously and shows the default avatar when it can't be
            // loaded.
            Glide.with(ivAvatar.getContext()).load(item.getPicture()).error(R.drawable.ease_default_avatar).into(ivAvatar);
            // A row whose userId is null counts as a friend only if the list itself contains null.
            boolean isFriend = mContacts.contains(item.getUserId());
            btnAdd.setEnabled(!isFriend);
            btnAdd.setText(isFriend ? R.string.em_add_contact_added : R.string.em_add_contact_add);
            // Listeners are set again on every bind, so a recycled row reports its current item.
            btnAdd.setOnClickListener(v -> {
                if (mListener != null) {
                    // The position is read at click time, so it follows later list changes. It can
                    // be RecyclerView.NO_POSITION (-1) while the row is being removed.
                    mListener.onItemAddClick(v, getBindingAdapterPosition());
                }
            });
            ivAvatar.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onUserIconClick(getBindingAdapterPosition());
                }
            });
        }
    }

    /**
     * Implemented by the hosting screen; both clicks report the adapter position.
     */
    public interface OnItemAddClickListener {
        void onItemAddClick(View view, int position);

        void onUserIconClick(int position);
    }
}
