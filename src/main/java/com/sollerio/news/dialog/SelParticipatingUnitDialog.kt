/*
 * Lets the user pick one participating unit from a list and returns it through
 * OnParticipatingClickListener. onCreate hands dataList to SelParticipationUnitAdapter, whose item
 * clicks record the chosen OfficeBean in selOfficeBean. The OK button passes that choice on and
 * dismisses, or shows a toast when nothing was picked, while cancel just dismisses.
 */
package com.sollerio.news.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sollerio.basemodule.widget.CnoTextView
import com.sollerio.news.R
import com.sollerio.news.notice.model.OfficeBean
import com.hyphenate.easeim.common.utils.ToastUtils

/**
 *  选择参会单位
 */

class SelParticipatingUnitDialog : Dialog {
    var adapter: SelParticipationUnitAdapter? = null
    val dataList: MutableList<OfficeBean>
    val listener:OnParticipatingClickListener
    /**
     * Null until an enabled row is tapped, and each later tap replaces it, so OK passes on only
     * the last choice.
     */
    private var selOfficeBean:OfficeBean? = null

    constructor(context: Context, dataList: MutableList<OfficeBean>, listener: OnParticipatingClickListener) : super(context, R.style.AlertDialogStyle) {
        this.dataList = dataList
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_selparticipating_unit)
        findViewById<RecyclerView>(R.id.rcyView).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter = SelParticipationUnitAdapter()
        adapter?.addData(dataList)
        findViewById<RecyclerView>(R.id.rcyView).adapter = adapter

        adapter?.onSelItemClickListener = object :SelParticipationUnitAdapter.OnSelItemClickListener{
            override fun onItemtClick(office: OfficeBean?, position: Int) {
                selOfficeBean = office
            }

        }

        findViewById<CnoTextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }

        // The adapter reports only rows whose select is 1, so a non-null choice here is always a
        // selectable unit.
        findViewById<CnoTextView>(R.id.btnOK).setOnClickListener {
            if(selOfficeBean!=null){
                dismiss()
                listener?.onSelOfficeClick(selOfficeBean)
            }else{
                ToastUtils.showToast("请选择参会单位")
            }
        }

        setCanceledOnTouchOutside(false)
    }

    interface OnParticipatingClickListener {
        fun onSelOfficeClick(office: OfficeBean?)
    }
}
