/*
 * Binds attachment rows and tracks a download state on each AnnexBean. convert shows the file
 * name, hides the divider on the last row and maps downloadState to the view: 1 shows the progress
 * bar, 2 shows the downloaded label, and any other value shows neither. download sets that state
 * while an OkHttpDownUtil request runs. When the request ends, it calls notifyItemChanged on the
 * UI thread so that convert redraws the row.
 */
package com.sollerio.news.notice.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sollerio.basemodule.base.DataBinddingViewHolder
import com.sollerio.basemodule.network.HttpDownListener
import com.sollerio.basemodule.network.OkHttpDownUtil
import com.sollerio.basemodule.utils.AppUtil
import com.sollerio.news.R
import com.sollerio.news.databinding.AnnexListItemBinding
import com.sollerio.news.notice.model.AnnexBean
import java.io.File
import okhttp3.Call
import okhttp3.Response
import org.jetbrains.anko.runOnUiThread

// 附件
class AnnexAdapter : BaseQuickAdapter<AnnexBean, DataBinddingViewHolder>(R.layout.annex_list_item) {

    override fun convert(helper: DataBinddingViewHolder, item: AnnexBean?) {
        val binding = helper.viewDataBinding as AnnexListItemBinding
        binding.tvItemName.text = item?.fileName
        // Only the final row loses its divider, so with 3 items the row at position 2 hides it.
        if (itemCount - 1 == helper.absoluteAdapterPosition) {
            binding.lineView.visibility = View.GONE
        } else {
            binding.lineView.visibility = View.VISIBLE
        }
        when (item?.downloadState) {
            1 -> {
                binding.pbarView.visibility = View.VISIBLE
                binding.tvDownloadState.visibility = View.GONE
            }
            2 -> {
                binding.pbarView.visibility = View.GONE
                binding.tvDownloadState.visibility = View.VISIBLE
                binding.tvDownloadState.text = "已下载"
            }
            else -> {
                binding.pbarView.visibility = View.GONE
                binding.tvDownloadState.visibility = View.GONE
            }
        }
    }

    private fun download(annex: AnnexBean?, position: Int) {
        // The file is saved under AppUtil's directory with the attachment's own name.
        var path =
            AppUtil.sdcarChinaPublishDir() + File.separator + annex?.fileName
        annex?.downloadState = 1
        OkHttpDownUtil.getInstace()
            .getDownRequest(annex?.fileUrl, File(path), object : HttpDownListener {
                override fun onFailure(call: Call?, e: Exception?) {
                    // Failure resets the state to 0, so the redrawn row drops the progress bar.
                    annex?.downloadState = 0
                    // The adapter notification is posted through Anko's runOnUiThread, because
                    // RecyclerView adapters must be updated on the UI thread.
                    mContext.runOnUiThread {
                        notifyItemChanged(position)
                    }
                }

                override fun onResponse(
                    call: Call?,
                    response: Response?,
                    totalLen: Long,
                    alreadyDownLength: Long
                ) {
                    annex?.downloadState = 1
                }

                override fun onSuccess(path: String?) {
                    annex?.downloadState = 2
                    annex?.locationFileUrl = path
                    mContext.runOnUiThread {
                        notifyItemChanged(position)
                    }
                }

            })
    }
}
