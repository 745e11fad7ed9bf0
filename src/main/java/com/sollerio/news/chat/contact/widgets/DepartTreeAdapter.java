/*
 * Binds tree Node rows for a department list. Each row shows the node name, a flag view for
 * non-root levels, and up and down connector lines. Whether each part is visible depends on the
 * node's level and on its parent's expand state and child list.
 */
package com.sollerio.news.chat.contact.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sollerio.basemodule.widgets.treeview.Node;
import com.sollerio.basemodule.widgets.treeview.TreeRecyclerAdapter;
import com.sollerio.news.R;

import java.util.List;

public class DepartTreeAdapter extends TreeRecyclerAdapter {

    public DepartTreeAdapter(RecyclerView mTree, Context context, List<Node> datas, int defaultExpandLevel, int iconExpand, int iconNoExpand) {
        super(mTree, context, datas, defaultExpandLevel, iconExpand, iconNoExpand);
    }

    @Override
    public void onBindViewHolder(Node node, RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        View departFlagView = viewHolder.orgFlagView;
        int level = node.getLevel();
        // Both lines are hidden first because holders are reused; later steps only turn them back
        // on when needed.
        viewHolder.upLineView.setVisibility(View.GONE);
        viewHolder.downLineView.setVisibility(View.GONE);
        // Root-level nodes hide the flag view; every deeper level shows it.
        if (level == 0) {
            departFlagView.setVisibility(View.GONE);
        } else {
            departFlagView.setVisibility(View.VISIBLE);
        }

        viewHolder.ivNext.setVisibility(View.GONE);
        Node parent = node.getParent();
        // Nodes without a parent keep ivNext hidden and do not touch ivIcon at all.
        if (parent != null) {
            viewHolder.ivIcon.setVisibility(View.VISIBLE);
            viewHolder.ivNext.setVisibility(View.VISIBLE);
            boolean expand = parent.isExpand();
            List<Node> childNodes = parent.getChildren();
            int size = childNodes.size();
            // The up line needs an expanded parent with at least two children. With one child or a
            // collapsed parent it stays hidden.
            viewHolder.upLineView.setVisibility(expand && size > 1 ? View.VISIBLE : View.GONE);
            if (size > 0) {
                // ivIcon was just set visible, but it is hidden again whenever the parent has any
                // children.
                viewHolder.ivIcon.setVisibility(View.GONE);
                Node lastNode = childNodes.get(size - 1);
                // For an expanded parent with children A, B, C: A and B show the down line and C,
                // the last, hides it. If the parent is collapsed, every child shows the down line.
                viewHolder.downLineView.setVisibility(expand && node == lastNode ? View.GONE : View.VISIBLE);
            }
        }
        viewHolder.tvName.setText(node.getName());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row its layout params while leaving the
        // attaching to RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_org_item_root, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        View orgFlagView, upLineView, downLineView;
        ImageView ivNext, ivIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(com.scio.news.R.id.tvName);
            orgFlagView = itemView.findViewById(R.id.orgFlag);
            upLineView = itemView.findViewById(R.id.upLineView);
            downLineView = itemView.findViewById(R.id.downLineView);
            ivNext = itemView.findViewById(R.id.ivNext);
            ivIcon = itemView.findViewById(R.id.ivIcon);
        }
    }
}
