/*
 * Base fragment for a paged, lazily loaded list built on a RecyclerView and a SmartRefreshLayout.
 * initView wires the views and adapter and registers pull and load-more listeners. These set pager
 * (reset to 1, or incremented) and call initListData, but only while the fragment is not detached.
 * The first automatic refresh waits for onFragmentFirst rather than initView, and isRefresh can
 * switch it off. Results reach the list through the Observer from getObserver, which stops the
 * spinners, sets an empty view carrying getEmptyText, and replaces or appends data by page.
 */
package com.sollerio.basemodule.base;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollerio.basemodule.R;
import com.hyphenate.easeim.common.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public abstract class BaseListFragment<T> extends BaseLazyLoadFragment {

    public RecyclerView recyclerView;
    public BaseQuickAdapter listAdapter;
    public SmartRefreshLayout refresh;
    /**
     * Current page; 1 means the next result replaces the adapter data, and anything higher appends
     * to it.
     */
    public int pager=1;
    private boolean isAttach;
    /**
     * Starts true and follows setEnableLoadMore; while it is true, each delivered page switches
     * load-more on or off by its size.
     */
    private boolean isLoad=true;

    public LinearLayoutManager getLinearLayoutManager(){
        return new LinearLayoutManager(getContext());
    }
    public  boolean isRefresh(){
        return true;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        isAttach=true;
    }
    public String getEmptyText() {
        return "暂无数据～";
    }
    public void initView(View parent){
        super.initView(parent);
        recyclerView=parent.findViewById(R.id.rv_list);
        refresh=parent.findViewById(R.id.refresh_layout);
        recyclerView.setLayoutManager(getLinearLayoutManager());
        listAdapter=getListAdapter();
        recyclerView.setAdapter(listAdapter);
        setEnableLoadMore(true);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if( !isDetached()){
                    pager=1;
                    // Clearing the adapter before the reload makes the old rows vanish at once
                    // instead of staying until page 1 arrives.
                    listAdapter.getData().clear();
                    listAdapter.notifyDataSetChanged();
                    initListData();
                }
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if( !isDetached()){
                    pager++;
                    initListData();
                }
            }
        });
    }

    @Override
    public void onFragmentFirst() {
        super.onFragmentFirst();
        if(isRefresh()){
            refresh.autoRefresh();
        }
    }

    public void setEnableLoadMore(boolean isFinish){
        isLoad=isFinish;
        refresh.setEnableLoadMore(isFinish);
    }
    public void setRefresh(boolean isFinish){
        refresh.setEnableRefresh(isFinish);
    }
    public void close(){
        refresh.finishRefresh();
        refresh.finishLoadMore();
    }

    protected abstract BaseQuickAdapter getListAdapter();
    public abstract int getEmptyLayout();
    public abstract void initListData();

    public Observer<ArrayList<T>> getObserver() {
        return new Observer<ArrayList<T>>(){
            @Override
            public void onChanged(ArrayList<T> result) {
                close();
                // With no empty layout the page is dropped after a toast, and the spinners have
                // already been stopped.
                if(getEmptyLayout()==0){
                    ToastUtils.showToast("请添加空布局");
                    return;
                }
                if(isLoad){
                    refresh.setEnableLoadMore(result.size()==0?false:true);
                }
                View emptyView= getLayoutInflater().inflate(getEmptyLayout(), null);
                // The text view is optional; layouts without tvEmptyView keep their own text.
                TextView tvEmptyView=emptyView.findViewById(R.id.tvEmptyView);
                if(tvEmptyView!=null){
                    tvEmptyView.setText(getEmptyText());
                }
                listAdapter.setEmptyView(emptyView);
                if(pager==1){
                    listAdapter.setNewData(result);
                }else{
                    listAdapter.addData(result);
                }

                // Also turns off the adapter's own load-more once an empty page arrives, for
                // example page 4 with 0 items.
                if(result.size()==0){
                    listAdapter.setEnableLoadMore(false);
                }
            }
        };
    }

}
