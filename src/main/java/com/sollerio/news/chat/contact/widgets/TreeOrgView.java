/*
 * A FrameLayout that fills itself with a vertical RecyclerView showing a fixed department tree.
 * The constructor fills mDatas first and then builds the view. initView hands that same list to
 * DepartTreeAdapter, so the order of the two calls matters.
 */
package com.sollerio.news.chat.contact.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollerio.basemodule.widgets.treeview.Node;

import java.util.ArrayList;
import java.util.List;

public class TreeOrgView extends FrameLayout {
    /**
     * The same list instance is passed to the adapter, so it must be filled before initView runs.
     */
    protected List<Node> mDatas = new ArrayList<>();

    public TreeOrgView(Context context) {
        // All constructors funnel into the three-argument one, so the tree is built however the
        // view is created.
        this(context, null);
    }

    public TreeOrgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TreeOrgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDatas();
        initView();
    }

    private void initView() {
        Context context = getContext();
        RecyclerView recyclerView = new RecyclerView(context);
        // The RecyclerView fills this layout in both directions.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        recyclerView.setLayoutParams(params);
        addView(recyclerView, params);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Passes 1 as the default expand level and 0 for both icon arguments.
        DepartTreeAdapter adapter = new DepartTreeAdapter(recyclerView, context, mDatas, 1, 0, 0);
        recyclerView.setAdapter(adapter);
    }


    private void initDatas() {
        // Each Node gets two string IDs and a name. The second ID of every entry is "1" or the
        // first ID of another entry, such as "9" under "8" under "3".
        mDatas.add(new Node("2", "1", "国新办（130）"));
        mDatas.add(new Node("3", "1", "地方新闻办（88）"));
        mDatas.add(new Node("4", "1", "其他部委（6）"));


        mDatas.add(new Node("5", "3", "北京新闻办公室"));
        mDatas.add(new Node("6", "3", "湖北省新闻办公室"));
        mDatas.add(new Node("7", "3", "上海市新闻办公室"));
        mDatas.add(new Node("8", "3", "广州省新闻办公室"));
        mDatas.add(new Node("9", "8", "深圳新闻办公室"));

        mDatas.add(new Node("10", "4", "国防部"));
        mDatas.add(new Node("11", "4", "外交部"));
        mDatas.add(new Node("12", "4", "新华社"));
    }
}
