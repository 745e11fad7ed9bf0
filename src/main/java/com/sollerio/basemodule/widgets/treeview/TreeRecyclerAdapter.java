/*
 * Base RecyclerView adapter that shows a tree as an indented list. The constructor has TreeHelper
 * link and sort a copy of the list into mAllNodes, then filters the visible rows into mNodes. A
 * click toggles that row, rebuilds mNodes from mAllNodes, refreshes the icons and redraws the
 * whole list. Subclasses create the view holders and fill rows in the abstract
 * onBindViewHolder(Node, ...), which runs after the indent and click handler are set.
 */
package com.sollerio.basemodule.widgets.treeview;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 树形列表适配器：点击有子节点的行展开/收起，按层级缩进；子类负责行的布局与数据
 */
public abstract class TreeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    /** 全部节点(先序) */
    protected List<Node> mAllNodes;
    /** 可见节点 */
    protected List<Node> mNodes;
    protected int iconExpand;
    protected int iconNoExpand;
    private OnTreeNodeClickListener onTreeNodeClickListener;

    public TreeRecyclerAdapter(RecyclerView mTree, Context context, List<Node> datas, int defaultExpandLevel,
                               int iconExpand, int iconNoExpand) {
        this.mContext = context;
        this.iconExpand = iconExpand;
        this.iconNoExpand = iconNoExpand;
        // This pass reads the expand flags before getSortedNodes changes them. updateIcons below
        // overwrites these icons, so the final icon always comes from updateIcons.
        for (Node node : datas) {
            node.setIcon(node.isExpand() ? iconExpand : iconNoExpand);
        }
        // Only the list is copied. The Node objects are shared with the caller, and their parent,
        // children and expand flags are rewritten.
        mAllNodes = TreeHelper.getSortedNodes(new ArrayList<>(datas), defaultExpandLevel);
        mNodes = TreeHelper.filterVisibleNode(mAllNodes);
        updateIcons();
    }

    public void setOnTreeNodeClickListener(OnTreeNodeClickListener onTreeNodeClickListener) {
        this.onTreeNodeClickListener = onTreeNodeClickListener;
    }

    /**
     * 展开或收起
     */
    public void expandOrCollapse(int position) {
        Node node = mNodes.get(position);
        // Leaves are skipped, so clicking a leaf changes nothing here but still reaches the
        // listener.
        if (node != null && !node.isLeaf()) {
            node.setExpand(!node.isExpand());
            // The visible list is rebuilt from mAllNodes instead of edited in place, which is why
            // the whole data set is notified.
            mNodes = TreeHelper.filterVisibleNode(mAllNodes);
            updateIcons();
            notifyDataSetChanged();
        }
    }

    private void updateIcons() {
        for (Node node : mAllNodes) {
            // Leaves get -1, the same value Node uses for no icon.
            node.setIcon(node.isLeaf() ? -1 : (node.isExpand() ? iconExpand : iconNoExpand));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final Node node = mNodes.get(position);
        // 16dp per level, converted to pixels and truncated before multiplying. At density 2.75
        // that gives 44 px per level, so level 2 is indented 88 px.
        int indent = (int) (16 * mContext.getResources().getDisplayMetrics().density) * node.getLevel();
        // Only the left padding is replaced and the other sides keep their current values. Because
        // every bind sets it again, recycled views do not build up indentation.
        holder.itemView.setPadding(indent, holder.itemView.getPaddingTop(),
                holder.itemView.getPaddingRight(), holder.itemView.getPaddingBottom());
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time rather than captured at bind time, because rows
            // shift after an expand or collapse.
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            expandOrCollapse(pos);
            if (onTreeNodeClickListener != null) {
                // An expand or collapse only adds or removes rows after the clicked one, so the
                // node at pos is still the clicked node. Math.min keeps the index within mNodes.
                onTreeNodeClickListener.onClick(mNodes.get(Math.min(pos, mNodes.size() - 1)), pos);
            }
        });
        // The subclass hook runs last, so it can override the padding or click listener set above.
        onBindViewHolder(node, holder, position);
    }

    @Override
    public int getItemCount() {
        return mNodes.size();
    }

    public abstract void onBindViewHolder(Node node, RecyclerView.ViewHolder holder, int position);
}
