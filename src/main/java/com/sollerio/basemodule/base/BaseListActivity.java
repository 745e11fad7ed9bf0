/*
 * Base activity for a paged list screen built on a RecyclerView and a pull-to-refresh layout.
 * initView finds the views, installs the adapter from getListAdapter and registers two listeners:
 * a pull resets pager to 1 and a load-more increments it, and each then calls initListData. The
 * subclass fetches the page for pager and hands it to the Observer from getObserver. That observer
 * stops both spinners, installs the empty view, replaces the data on page 1 or appends it
 * otherwise, and turns load-more off once a page comes back empty.
 */
package com.sollerio.basemodule.base;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollerio.basemodule.R;
import com.hyphenate.easeim.common.utils.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public abstract class BaseListActivity<T> extends CnoBaseActivity {

    RecyclerView recyclerView;
    public BaseQuickAdapter listAdapter;
    public RefreshLayout refresh;
    /**
     * Page number that initListData is expected to load; it starts at 1 and decides whether
     * results replace or append.
     */
    public int pager=1;
    /**
     * Mirrors the last setEnableLoadMore value; only while it is true does the observer switch
     * load-more on or off from each page's size.
     */
    private boolean isLoad=false;

    public LinearLayoutManager getLinearLayoutManager(){
        return new LinearLayoutManager(this);
    }

    public void initView(){
        setNarTitle(getTitle().toString());

        recyclerView=findViewById(R.id.rv_list);
        refresh=findViewById(R.id.refresh_layout);
        recyclerView.setLayoutManager(getLinearLayoutManager());
        listAdapter=getListAdapter();
        recyclerView.setAdapter(listAdapter);
        if(getIsAutoRefresh()){
            refresh.autoRefresh();
        }
        setEnableLoadMore(true);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pager=1;
                initListData();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pager++;
                initListData();
            }
        });
    }
    public boolean getIsAutoRefresh(){
        return true;
     }
    /**
     * Requires initView to have run first, since refresh is only assigned there.
     */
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
                // A zero layout id means the subclass gave no empty view; the result is then
                // dropped after a toast, leaving the list unchanged.
                if(getEmptyLayout()==0){
                    ToastUtils.showToast("请添加空布局");
                    return;
                }
                View emptyView= getLayoutInflater().inflate(getEmptyLayout(), null);
                listAdapter.setEmptyView(emptyView);
                if(pager==1){
                    listAdapter.setNewData(result);
                }else{
                    listAdapter.addData(result);
                }
                if(isLoad){
                    // For example, page 3 returning 0 items turns load-more off, and a later page
                    // 1 with items turns it back on.
                    refresh.setEnableLoadMore(result.size()==0?false:true);
                }
                if(result.size()==0){
                    listAdapter.setEnableLoadMore(false);
                }
            }
        };
    }


}
