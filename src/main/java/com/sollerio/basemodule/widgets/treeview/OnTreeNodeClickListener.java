/*
 * TreeRecyclerAdapter calls this after a row click, passing the clicked node and its adapter
 * position.
 */
package com.sollerio.basemodule.widgets.treeview;

/**
 * 节点点击
 */
public interface OnTreeNodeClickListener {
    void onClick(Node node, int position);
}
