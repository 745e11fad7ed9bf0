/*
 * Tree node with a generic id and parent id, a name, an attached bean, an icon resource and an
 * expand flag. The parent and children links are not built from pId here; TreeHelper sets them.
 * getLevel and isParentExpand then walk the parent chain. Collapsing a node cascades to every
 * descendant, but expanding affects only the node itself.
 */
package com.sollerio.basemodule.widgets.treeview;

import java.util.ArrayList;
import java.util.List;

/**
 * 树的节点：id、父id、名称；层级由父节点决定
 *
 * @param <T> id的类型
 * @param <B> 附带数据的类型
 */
public class Node<T, B> {

    private T id;
    private T pId;
    private String name;
    private B bean;
    /**
     * -1 stands for no icon; TreeRecyclerAdapter writes -1 for leaves as well.
     */
    private int icon = -1;
    private boolean isExpand = false;
    /**
     * The parent and children fields use the raw Node type, so the compiler does not check that
     * linked nodes share the same id type.
     */
    private Node parent;
    private List<Node> children = new ArrayList<>();

    public Node() {
    }

    public Node(T id, T pId, String name) {
        this.id = id;
        this.pId = pId;
        this.name = name;
    }

    public Node(T id, T pId, String name, B bean) {
        this(id, pId, name);
        this.bean = bean;
    }

    public T getId() {
        return id;
    }

    public void setId(T id) {
        this.id = id;
    }

    public T getpId() {
        return pId;
    }

    public void setpId(T pId) {
        this.pId = pId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public B getBean() {
        return bean;
    }

    public void setBean(B bean) {
        this.bean = bean;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public boolean isExpand() {
        return isExpand;
    }

    /**
     * 收起时同时收起所有子节点
     */
    public void setExpand(boolean expand) {
        this.isExpand = expand;
        // Only collapsing recurses. Because a collapse cleared every descendant's flag, expanding
        // the node again shows only its direct children until deeper nodes are expanded one by
        // one.
        if (!expand) {
            for (Node child : children) {
                child.setExpand(false);
            }
        }
    }

    public Node getParent() {
        return parent;
    }

    public void setParent(Node parent) {
        this.parent = parent;
    }

    public List<Node> getChildren() {
        return children;
    }

    /**
     * This replaces the list reference. getChildren returns the live list, which TreeHelper clears
     * and appends to.
     */
    public void setChildren(List<Node> children) {
        this.children = children;
    }

    public boolean isRoot() {
        return parent == null;
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    /**
     * 层级，根为0
     */
    public int getLevel() {
        // Recursive walk up the chain: a root gives 0, its child 1 and a grandchild 2. A cycle of
        // parents would recurse until the stack overflows.
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    /**
     * 父节点已展开(根节点总是可见)
     */
    public boolean isParentExpand() {
        // Checks only the direct parent; TreeHelper.isVisible checks every ancestor.
        return parent == null || parent.isExpand();
    }
}
