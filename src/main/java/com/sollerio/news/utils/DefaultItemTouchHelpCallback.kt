/*
 * Reorders a quick adapter's data by long-press drag while the first enbleSize rows stay fixed.
 * ItemTouchHelper asks getMovementFlags whether a row may start a drag, then calls onMove as the
 * row passes others, and onMove rewrites the adapter's list before notifying the adapter. Dragging
 * stays off until setLongPressDragEnabled(true) is called, and swiping is never allowed.
 */
package com.sollerio.news.utils

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import java.util.Collections

/**
 * 列表长按拖动排序；前 enbleSize 个(固定项)不能拖动，也不能被换到
 */
class DefaultItemTouchHelpCallback(
    private val adapter: BaseQuickAdapter<*, *>,
    private val listener: OnListener? = null
) : ItemTouchHelper.Callback() {

    /**
     * 拖动换位后回调
     */
    fun interface OnListener {
        fun onMove()
    }

    private var isLongPressDragEnabled = false
    private var enbleSize = 0

    fun setLongPressDragEnabled(enabled: Boolean) {
        isLongPressDragEnabled = enabled
    }

    /**
     * 前size个不可拖动
     */
    fun setEnbleSize(size: Int) {
        enbleSize = size
    }

    override fun isLongPressDragEnabled(): Boolean = isLongPressDragEnabled

    override fun isItemViewSwipeEnabled(): Boolean = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Zero flags keep a fixed row from being picked up at all.
        if (viewHolder.adapterPosition < enbleSize) {
            return makeMovementFlags(0, 0)
        }
        // In a grid an item can move sideways to a neighbouring cell, so grids get all four
        // directions, while lists get only up and down.
        val dragFlags = if (recyclerView.layoutManager is GridLayoutManager) {
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        } else {
            ItemTouchHelper.UP or ItemTouchHelper.DOWN
        }
        return makeMovementFlags(dragFlags, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val from = viewHolder.adapterPosition
        val to = target.adapterPosition
        val data = adapter.data
        // Refusing a fixed target keeps a dragged row out of the fixed prefix, and the range
        // checks also reject -1, the position a holder reports when it is no longer bound.
        if (from < enbleSize || to < enbleSize || from !in data.indices || to !in data.indices) {
            return false
        }
        // Adjacent swaps shift each row between the two positions by one. Moving 2 to 5 swaps 2-3,
        // 3-4 and 4-5, so the dragged item ends at 5 and the rows that were at 3 to 5 move up to 2
        // to 4, which is the change notifyItemMoved reports.
        if (from < to) {
            for (i in from until to) Collections.swap(data, i, i + 1)
        } else {
            for (i in from downTo to + 1) Collections.swap(data, i, i - 1)
        }
        adapter.notifyItemMoved(from, to)
        listener?.onMove()
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }
}
