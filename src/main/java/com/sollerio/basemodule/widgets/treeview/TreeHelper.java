/*
 * Turns a flat node list into a linked tree, lays it out in preorder, and filters it down to the
 * rows that should show. getSortedNodes resets the links, then makes each node the child of every
 * node whose id equals its pId. It then walks from each root in preorder, expanding the first
 * levels. filterVisibleNode keeps only the nodes whose ancestors are all expanded.
 */
package com.sollerio.basemodule.widgets.treeview;

import java.util.ArrayList;
import java.util.List;

/**
 * 把平铺的节点列表按父id连成树，并排成先序列表
 */
class TreeHelper {

    /**
     * 连接父子关系并按树的先序排列，defaultExpandLevel 以内的层级默认展开
     */
    static List<Node> getSortedNodes(List<Node> datas, int defaultExpandLevel) {
        // Clearing first lets the method run again on the same nodes; without it, a second call
        // would add every child twice.
        for (Node node : datas) {
            node.getChildren().clear();
            node.setParent(null);
        }
        // Every pair of nodes is compared. A null pId, or a pId that matches no id, leaves the
        // node a root, and i != j stops a node from parenting itself. If two nodes share an id,
        // the child joins both children lists but keeps the later one as its parent, so it appears
        // twice in the result. Two nodes that name each other as parent have no root and are
        // dropped from the result.
        for (int i = 0; i < datas.size(); i++) {
            Node n = datas.get(i);
            for (int j = 0; j < datas.size(); j++) {
                Node m = datas.get(j);
                if (i != j && m.getpId() != null && m.getpId().equals(n.getId())) {
                    n.getChildren().add(m);
                    m.setParent(n);
                }
            }
        }
        // Roots follow input order, and each node's children follow input order beneath it.
        List<Node> result = new ArrayList<>();
        for (Node node : datas) {
            if (node.isRoot()) {
                addNode(result, node, defaultExpandLevel, 1);
            }
        }
        return result;
    }

    private static void addNode(List<Node> nodes, Node node, int defaultExpandLevel, int currentLevel) {
        nodes.add(node);
        // Levels count from 1 here. defaultExpandLevel 1 expands only the roots, 2 expands roots
        // and their children, and 0 expands nothing. Deeper nodes keep whatever flag they came in
        // with.
        if (defaultExpandLevel >= currentLevel) {
            node.setExpand(true);
        }
        for (Object child : node.getChildren()) {
            addNode(nodes, (Node) child, defaultExpandLevel, currentLevel + 1);
        }
    }

    /**
     * 只保留可见的节点(父节点都已展开)
     */
    static List<Node> filterVisibleNode(List<Node> nodes) {
        List<Node> result = new ArrayList<>();
        for (Node node : nodes) {
            if (node.isRoot() || isVisible(node)) {
                result.add(node);
            }
        }
        return result;
    }

    /**
     * Walks every ancestor, so a grandchild stays hidden when its grandparent is collapsed, even
     * if its own parent is expanded.
     */
    private static boolean isVisible(Node node) {
        Node parent = node.getParent();
        while (parent != null) {
            if (!parent.isExpand()) {
                return false;
            }
            parent = parent.getParent();
        }
        return true;
    }
}
