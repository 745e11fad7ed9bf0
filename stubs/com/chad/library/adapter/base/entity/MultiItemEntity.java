// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which the registry does not
// serve: a list item that tells a multi-type adapter which of its layouts to use.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
