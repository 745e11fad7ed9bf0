/*
 * Shows a bottom-anchored dialog of share and article actions as rows of horizontal icon lists and
 * forwards each tap to a caller-supplied listener. The factory methods pack url, title,
 * description, logo, news id, a layout type and a collect flag into the fragment arguments.
 * onViewCreated reads them back, builds the rows with initData and wires a two-level adapter
 * (ShardAdapter per row, ShardSonAdapter per icon) whose click lambda dispatches on the item type.
 * The WeChat, Moments and copy-link actions also post a share count through the activity-scoped
 * NewSVm when a news id is present.
 */
package com.sollerio.news.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sollerio.basemodule.widget.CnoTextView
import com.sollerio.news.R
import com.sollerio.news.newpublish.vm.NewSVm
import com.sollerio.news.utils.ClipboardManagerUtils
import com.sollerio.news.utils.GlideUtils
import com.sollerio.news.utils.ShareUtil
import com.hyphenate.easeim.common.utils.ToastUtils

class ShareDialog : DialogFragment(){
    /**
     * Only the factory methods set this field, so a ShareDialog built any other way has a null
     * listener and every mOnClickListener?. call is skipped.
     */
    private var mOnClickListener: OnClickListener? = null
    companion object {
        const val KEY_URL = "url"
        const val KEY_TITLE = "title"
        const val KEY_DESC = "desc"
        const val KEY_LOGO = "logo"
        const val KEY_NEW_ID = "mNewsId"
        const val TYPE = "TYPE"
        const val IVCOLLECTVIEW = "IVCOLLECTVIEW"
        /**
         * Uses layout type 0 with the collect flag off. Keys absent from params are stored as
         * null, and onViewCreated's getString(key, "") turns those nulls into "".
         */
        fun newInstance(
            params: Map<String, String>,
            mOnClickListener: OnClickListener
        ): ShareDialog {
            val shareDialog = ShareDialog()
            shareDialog.setOnClickListener(mOnClickListener)
            val bundle = Bundle()
            bundle.putString(KEY_URL, params[KEY_URL])
            bundle.putString(KEY_TITLE, params[KEY_TITLE])
            bundle.putString(KEY_DESC, params[KEY_DESC])
            bundle.putString(KEY_LOGO, params[KEY_LOGO])
            bundle.putString(KEY_NEW_ID, params[KEY_NEW_ID])
            bundle.putInt(TYPE, 0)
            bundle.putBoolean(IVCOLLECTVIEW, false)
            shareDialog.arguments = bundle
            return shareDialog
        }
        /**
         * Same as the first factory but with a caller-chosen layout type, which picks the second
         * row in initData.
         */
        fun newInstance(
            params: Map<String, String>,
            type: Int,
            mOnClickListener: OnClickListener
        ): ShareDialog {
            val shareDialog = ShareDialog()
            shareDialog.setOnClickListener(mOnClickListener)
            val bundle = Bundle()
            bundle.putString(KEY_URL, params[KEY_URL])
            bundle.putString(KEY_TITLE, params[KEY_TITLE])
            bundle.putString(KEY_DESC, params[KEY_DESC])
            bundle.putString(KEY_LOGO, params[KEY_LOGO])
            bundle.putString(KEY_NEW_ID, params[KEY_NEW_ID])
            bundle.putInt(TYPE, type)
            bundle.putBoolean(IVCOLLECTVIEW, false)
            shareDialog.arguments = bundle
            return shareDialog
        }
        /**
         * Full form. ivCollectView is stored and read back but only passed to initData.
         */
        fun newInstance(
            params: Map<String, String>,
            type: Int,
            ivCollectView: Boolean,
            mOnClickListener: OnClickListener
        ): ShareDialog {
            val shareDialog = ShareDialog()
            shareDialog.setOnClickListener(mOnClickListener)
            val bundle = Bundle()
            bundle.putString(KEY_URL, params[KEY_URL])
            bundle.putString(KEY_TITLE, params[KEY_TITLE])
            bundle.putString(KEY_DESC, params[KEY_DESC])
            bundle.putString(KEY_LOGO, params[KEY_LOGO])
            bundle.putString(KEY_NEW_ID, params[KEY_NEW_ID])
            bundle.putInt(TYPE, type)
            bundle.putBoolean(IVCOLLECTVIEW, ivCollectView)
            shareDialog.arguments = bundle
            return shareDialog
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_share, container)
    }

    /**
     * Window attributes are set here rather than at creation because the dialog and its window
     * exist by onStart.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        if (window != null) {
            // A transparent background lets the layout's own shape show, and the width, height and
            // gravity turn the dialog into a full-width sheet at the bottom of the screen.
            window.setBackgroundDrawable(ColorDrawable(0))
            val lp = window.attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.BOTTOM
            // The edited attributes are assigned back so the window applies the changes.
            dialog?.window?.attributes = lp
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val bundle = arguments
        // With no arguments, nothing is wired, including the cancel button.
        if (bundle != null) {
            val url = bundle.getString(KEY_URL, "")
            val title = bundle.getString(KEY_TITLE, "")
            val desc = bundle.getString(KEY_DESC, "")
            val logo = bundle.getString(KEY_LOGO, "")
            val mNewsId = bundle.getString(KEY_NEW_ID, "")
            // getInt defaults to 0, so a missing TYPE gives the type 0 layout.
            val type = bundle.getInt(TYPE)
            val iVCOLLECTVIEW = bundle.getBoolean(IVCOLLECTVIEW)
            requireView().findViewById<RecyclerView>(R.id.shareList).layoutManager =
                LinearLayoutManager(context)
            val shardAdapter = ShardAdapter(initData(type, iVCOLLECTVIEW)) {
                when (it.type) {
                    // SHARD_FBT and SHARD_QQ taps do nothing and leave the dialog open.
                    ItemModel.SHARD_FBT -> {
                    }
                    ItemModel.SHARD_WX -> {
                        //分享给微信好友
                        ShareUtil.wxShareWebUrl(context, ShareUtil.ShareType.WX_FRIEND,url,title,desc,logo)
                        // The listener is told after the share request is started and before the
                        // dialog closes.
                        mOnClickListener?.onConfirm()
                        // TextUtils.isEmpty is true for null as well as "", so the !! below cannot
                        // throw. The empty Observer discards the result. The view model is the
                        // activity's, so the request outlives this dialog, which closes at once.
                        if (!TextUtils.isEmpty(mNewsId)){
                            ViewModelProvider(requireActivity()).get("NewSVm",
                                NewSVm::class.java).postShardAdd(mNewsId!!).observe(this, Observer {
                            })
                        }
                        dismiss()

                    }
                    ItemModel.SHARD_MOMENTS -> {
                        //朋友圈
                        ShareUtil.wxShareWebUrl(context, ShareUtil.ShareType.WX_FRIEND_CIRCLE,url,title,desc,logo)
                        mOnClickListener?.onMoment()
                        // Same share-count post as the WeChat friend branch.
                        if (!TextUtils.isEmpty(mNewsId)){
                            ViewModelProvider(requireActivity()).get("NewSVm",
                                NewSVm::class.java).postShardAdd(mNewsId!!).observe(this, Observer {
                            })
                        }
                        dismiss()
                    }
                    ItemModel.SHARD_YX -> {
                        //email
                        mOnClickListener?.onSendEmail()
                        dismiss()

                    }
                    ItemModel.SHARD_QQ -> {
                    }

                    // logo_p and collect only affect how this item is drawn. The tap itself just
                    // calls onCollection and closes.
                    ItemModel.SHARD_SC -> {
                        //收藏
                        mOnClickListener?.onCollection()

                        dismiss()
                    }
                    ItemModel.SHARD_FK -> {
                        //反馈
                        mOnClickListener?.onFeedback()
                        dismiss()
                    }
                    ItemModel.SHARD_FJ -> {
                        //附件下载
                        mOnClickListener?.onDownFile()
                        dismiss()
                    }
                    ItemModel.SHARD_ZT -> {
                        //字体大小
                        mOnClickListener?.onFontSet()
                        dismiss()
                    }
                    ItemModel.SHARD_FZLJ -> {
                        //复制链接
                        if (!url.contains("http")) {
                            ClipboardManagerUtils.copyText(activity, "http://$url")
                        } else {
                            ClipboardManagerUtils.copyText(activity, url)
                        }
                        ToastUtils.showToast("已复制")
                        if (!TextUtils.isEmpty(mNewsId)){
                            ViewModelProvider(requireActivity()).get("NewSVm",
                                NewSVm::class.java).postShardAdd(mNewsId!!).observe(this, Observer {
                            })
                        }
                        dismiss()
                    }

                }
            }
            requireView().findViewById<RecyclerView>(R.id.shareList).adapter = shardAdapter
            // Cancel closes first and then notifies, the reverse of the action branches, which
            // notify before dismiss.
            requireView().findViewById<CnoTextView>(R.id.cancel).setOnClickListener {
                dismiss()
                mOnClickListener?.onCancel()

            }
        }

    }

    /**
     * Private, so the listener can only come from newInstance.
     */
    private fun setOnClickListener(mOnClickListener: OnClickListener) {
        this.mOnClickListener = mOnClickListener
    }

    fun showDialog(
        fragmentManager: FragmentManager,
        tag: String
    ){
        // Showing is skipped if this instance is already added or a fragment with the same tag is
        // already in the manager, so repeated calls do not stack dialogs.
        if (!this.isAdded && fragmentManager.findFragmentByTag(tag) == null) {
            this.show(fragmentManager, tag)
        }
    }

    /**
     * One row of the sheet. Its items become one horizontal list.
     */
    class ShardModel(var items: List<ItemModel>) {
    }

    /**
     * One icon. logo and logo_p are resource ids passed to GlideUtils, and logo_p with collect are
     * read only for SHARD_SC items.
     */
    class ItemModel(var type: Int, var logo: Int, var title: String) {
        var logo_p: Int = 0
        var collect: Boolean = false
        companion object {
            /**
             * These codes are mutable vars, and the when in onViewCreated compares them at run
             * time, so each must stay distinct or the first matching branch wins.
             */
            var SHARD_FBT = 0
            var SHARD_WX = 1
            var SHARD_MOMENTS = 2
            var SHARD_QQ = 3
            var SHARD_SC = 10
            var SHARD_ZT = 11
            var SHARD_YX = 12
            var SHARD_FJ = 13
            var SHARD_FK = 14
            var SHARD_FZLJ = 15
        }
    }


    class ShardAdapter(data: List<ShardModel>, var onClick: (type: ItemModel) -> Unit) :
        BaseQuickAdapter<ShardModel, BaseViewHolder>(R.layout.shard_list_layout, data) {
        /**
         * A new horizontal layout manager and child adapter are created on every bind. The cast
         * needs items to really be a MutableList: initData supplies ArrayLists, and a plain
         * immutable List would throw ClassCastException.
         */
        override fun convert(helper: BaseViewHolder, item: ShardModel) {
            helper.getView<RecyclerView>(R.id.shardList).layoutManager =
                LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            val shardSonAdapter =
                ShardSonAdapter(item.items as MutableList<ItemModel>) {
                    onClick(it)
                }
            helper.getView<RecyclerView>(R.id.shardList).adapter = shardSonAdapter
        }

    }


    class ShardSonAdapter(
        items: MutableList<out ItemModel>,
        var onClick: (type: ItemModel) -> Unit
    ) :
        BaseQuickAdapter<ItemModel, BaseViewHolder>(R.layout.shard_list_item_layout, items) {
        /**
         * The whole item layout is the click target, not just the icon.
         */
        override fun convert(helper: BaseViewHolder, item: ItemModel) {
            helper.setText(R.id.title, item.title)
            GlideUtils.loadUrl(mContext, item.logo, helper.getView(R.id.logo))
            helper.getView<View>(com.scio.news.R.id.layout).setOnClickListener {
                onClick(item)
            }
            // Holders are recycled, so every bind sets isSelected explicitly. Otherwise a
            // non-collect item could inherit the selected state of a previous collect item.
            if (item.type == ItemModel.SHARD_SC) {
                helper.getView<View>(com.scio.news.R.id.layout).isSelected = item.collect
                if (item.collect) {
                    GlideUtils.loadUrl(mContext, item.logo_p, helper.getView(R.id.logo))
                } else {
                    GlideUtils.loadUrl(mContext, item.logo, helper.getView(R.id.logo))
                }
            } else {
                helper.getView<View>(com.scio.news.R.id.layout).isSelected = false
            }
        }

    }

    /**
     * Only onConfirm and onMoment must be implemented. The rest default to doing nothing.
     */
    interface OnClickListener {
        fun onConfirm()
        fun onMoment()
        fun onCollection() {}
        fun onFontSet() {}
        fun onSendEmail() {}
        fun onDownFile() {}
        fun onFeedback() {}
        fun onCancel() {}

    }


    /**
     * The first row is always WeChat, Moments and copy link. The second row depends on type: 0
     * gives font, feedback, email and attachment; 1 gives font and feedback; 2 gives feedback,
     * email and attachment; 3 and any unlisted value give feedback only. For example, type 2
     * yields two rows of three icons. IVCOLLECTVIEW is not read here.
     */
    fun initData(type: Int, IVCOLLECTVIEW: Boolean): List<ShardModel> {
        val shardModes = ArrayList<ShardModel>()
        var shards = ArrayList<ItemModel>()
        var shards2 = ArrayList<ItemModel>()
        shards.add(ItemModel(ItemModel.SHARD_WX, R.mipmap.ic_wechat_friend, "微信"))
        shards.add(ItemModel(ItemModel.SHARD_MOMENTS, R.mipmap.ic_wechat_moment, "朋友圈"))
        shards.add(ItemModel(ItemModel.SHARD_FZLJ, R.mipmap.icon_copy_url, "复制链接"))
        shardModes.add(ShardModel(shards))
        // The when assigns shards2 back to itself, and its value is not used afterwards. The rows
        // are added to shardModes inside each branch.
        shards2=when(type){
            1->{
                shards2.add(ItemModel(ItemModel.SHARD_ZT, R.mipmap.icon_font_set, "字体大小"))
                shards2.add(ItemModel(ItemModel.SHARD_FK, R.mipmap.icon_feelback, "建议反馈"))
                shardModes.add(ShardModel(shards2))
                shards2
            }
            0->{
                shards2.add(ItemModel(ItemModel.SHARD_ZT, R.mipmap.icon_font_set, "字体大小"))
                shards2.add(ItemModel(ItemModel.SHARD_FK, R.mipmap.icon_feelback, "建议反馈"))
                shards2.add(ItemModel(ItemModel.SHARD_YX, R.mipmap.icon_email, "邮箱"))
                shards2.add(ItemModel(ItemModel.SHARD_FJ, R.mipmap.icon_down_load_bg, "附件"))
                shardModes.add(ShardModel(shards2))
                shards2
            }
            // Type 4 adds no second row, so the sheet shows only the share row.
            4->{
                shards2
            }
            3->{
                shards2.add(ItemModel(ItemModel.SHARD_FK, R.mipmap.icon_feelback, "建议反馈"))
                shardModes.add(ShardModel(shards2))
                shards2
            }
            2->{
                shards2.add(ItemModel(ItemModel.SHARD_FK, R.mipmap.icon_feelback, "建议反馈"))
                shards2.add(ItemModel(ItemModel.SHARD_YX, R.mipmap.icon_email, "邮箱"))
                shards2.add(ItemModel(ItemModel.SHARD_FJ, R.mipmap.icon_down_load_bg, "附件"))
                shardModes.add(ShardModel(shards2))
                shards2
            }
            else->{
                shards2.add(ItemModel(ItemModel.SHARD_FK, R.mipmap.icon_feelback, "建议反馈"))
                shardModes.add(ShardModel(shards2))
                shards2

            }

        }

        return shardModes
    }
}
