/*
 * Bottom-anchored dialog that lists strings in a RecyclerView. The constructor wires everything,
 * so the caller only needs show(). Item clicks go straight to the caller's listener and do not
 * close the dialog; the cancel text and a touch outside do.
 */
package com.sollerio.basemodule.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollerio.basemodule.R;

import java.util.List;

/**
 * 底部弹出的单选列表，点击某项回调给调用者
 */
public class CusSprinerView extends Dialog {

    /**
     * The listener receives the adapter, the clicked view and the position, which indexes into
     * items.
     */
    public CusSprinerView(Context context, List<String> items, BaseQuickAdapter.OnItemClickListener listener) {
        super(context, R.style.AlertDialogStyle);
        setContentView(R.layout.cus_spinner_layout);
        RecyclerView recyclerView = findViewById(R.id.rcyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Each row shows one string in tvItem.
        BaseQuickAdapter<String, BaseViewHolder> adapter =
                new BaseQuickAdapter<String, BaseViewHolder>(R.layout.cus_spinner_list_item, items) {
                    @Override
                    protected void convert(BaseViewHolder helper, String item) {
                        helper.setText(R.id.tvItem, item);
                    }
                };
        adapter.setOnItemClickListener(listener);
        recyclerView.setAdapter(adapter);
        TextView cancel = findViewById(R.id.tvCancel);
        cancel.setOnClickListener(v -> dismiss());
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // The window spans the full screen width, its height wraps the list, and it is pinned
            // to the bottom edge.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setCanceledOnTouchOutside(true);
    }
}
