/*
 * Builds a profile screen with an avatar and name header, shortcut text views, a QR icon and a
 * vertical list filled from UserManager.getMineRecyclerData(). initView wires the clicks and
 * attaches the adapter. setUserInfo refreshes the header and the list on every onResume, and
 * whenever setUserVisibleHint reports the fragment visible once its view exists. The adapter field
 * is state shared by initView, setUserInfo and showAuthView, so refreshes made before initView do
 * nothing through the null-safe calls. Each list row opens the activity class carried by its
 * MineRecyModel.
 */
package com.sollerio.news.main.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.sollerio.basemodule.base.CnoBaseFragment
import com.sollerio.basemodule.widget.CnoTextView
import com.sollerio.news.R
import com.sollerio.news.login.activity.LoginActivity
import com.sollerio.news.main.adapter.PublishFamilyAdapter
import com.sollerio.news.main.model.MineRecyModel
import com.sollerio.news.main.model.NewsCategoryBean
import com.sollerio.news.mine.activity.FavoriteActivity
import com.sollerio.news.mine.activity.HistoryActivity
import com.sollerio.news.mine.activity.LiveRemindActivity
import com.sollerio.news.mine.activity.UserInfoActivity
import com.sollerio.news.mine.activity.UserQrCodeActivity
import com.sollerio.news.utils.UserManager
import com.hyphenate.easeim.common.utils.ToastUtils

import de.hdodenhof.circleimageview.CircleImageView

import java.util.ArrayList

class PublishFamilyFragment : CnoBaseFragment() {
    /**
     * Null until initView runs, so the ?. calls in showAuthView and setUserInfo are no-ops before
     * then.
     */
    var publishFamilyAdapter: PublishFamilyAdapter? = null


    /**
     * Used for list rows that carry no target activity class.
     */
    fun showTips(){
        ToastUtils.showToast("敬请期待")
    }
    companion object {
        /**
         * The arguments bundle is empty, so the fragment reads no parameters.
         */
        fun newInstance(): Fragment {
            val args = Bundle()
            val fragment = PublishFamilyFragment()
            fragment.arguments = args
            return fragment
        }
    }

    var dataList = ArrayList<NewsCategoryBean>()

    /**
     * requireView() throws IllegalStateException when no view exists, so this must run after the
     * layout has been inflated.
     */
    override fun initView(view: View) {

        // The collect, yuyue and history shortcuts share one pattern: when UserManager.isLogin()
        // is false they open LoginActivity instead of their target.
        requireView().findViewById<CnoTextView>(R.id.tvCollect).setOnClickListener {
            if (UserManager.isLogin()) {
                FavoriteActivity.startActivity(requireActivity() as AppCompatActivity)
            } else {
                LoginActivity.startActivity(requireActivity() as AppCompatActivity)

            }
        }
        requireView().findViewById<CnoTextView>(R.id.tvYuyue).setOnClickListener {
            if (UserManager.isLogin()) {
                startActivity(Intent(getActivity(), LiveRemindActivity::class.java))
            } else {
                LoginActivity.startActivity(requireActivity() as AppCompatActivity)
            }
        }
        requireView().findViewById<CnoTextView>(R.id.tvHistory).setOnClickListener {
            if (UserManager.isLogin()) {
                startActivity(Intent(getActivity(), HistoryActivity::class.java))
            } else {
                LoginActivity.startActivity(requireActivity() as AppCompatActivity)
            }
        }
        // The QR icon has no login check here, because setUserInfo hides it with GONE unless the
        // cached user has isAuthType true.
        requireView().findViewById<ImageView>(R.id.qrCode).setOnClickListener {
            UserQrCodeActivity.startActivity(requireActivity())
        }


        requireView().findViewById<RecyclerView>(R.id.rcyView).layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // The constructor callback is an empty lambda, so row taps are handled only by the item
        // click listener below.
        publishFamilyAdapter = PublishFamilyAdapter { }
        var list=UserManager.getMineRecyclerData()
        // A null list leaves the adapter empty until the next setUserInfo or showAuthView reloads
        // it.
        if (list != null) {
            publishFamilyAdapter?.addData(list)
        }
        publishFamilyAdapter?.setOnItemClickListener { adapter, view, position ->
            val mineRecyModel = adapter.getItem(position) as MineRecyModel
            // The checks run in this order, so a row without aClass shows the toast even when
            // logged out, and only rows with a target are sent to login.
            if(mineRecyModel.aClass==null){
                showTips()
                return@setOnItemClickListener
            }
            if(!UserManager.isLogin()){
                LoginActivity.startActivity(requireActivity() as AppCompatActivity)
                return@setOnItemClickListener
            }
                startActivity(Intent(requireActivity(),mineRecyModel.aClass))

        }
        requireView().findViewById<RecyclerView>(R.id.rcyView).adapter = publishFamilyAdapter




    }

    /**
     * Replaces the whole list with freshly fetched data instead of appending to it.
     */
    fun showAuthView() {

        publishFamilyAdapter?.setNewData(UserManager.getMineRecyclerData())

    }

    override fun getLayoutId(): Int {
        return R.layout.main_fragment_publish_family

    }


    /**
     * In a pager this hint can arrive before the view is created, and setUserInfo calls
     * requireView(), so the view != null guard prevents a crash.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && view != null) {
            setUserInfo()
        }
    }

    /**
     * Refreshes every time the screen returns, for example after LoginActivity or UserInfoActivity
     * closes, so the header matches the current login state.
     */
    override fun onResume() {
        super.onResume()
        setUserInfo()

    }

    /**
     * If a user is logged in, loads the avatar through Glide, falling back to icon_user_head on
     * error. Otherwise it shows the placeholder image and a fixed label, and the avatar and name
     * both route to LoginActivity.
     */
    fun setUserInfo() {

        if (UserManager.isLogin()) {
            val userBean = UserManager.getChaceUserBean()
            Glide.with(requireContext()).load(userBean?.picture)
                .error(R.mipmap.icon_user_head)
                .into(requireView().findViewById<ImageView>(R.id.ivHeadView))
            requireView().findViewById<CnoTextView>(R.id.tvName).text = userBean?.nickname
            requireView().findViewById<CircleImageView>(R.id.ivHeadView)
                .setOnClickListener(goUserInfoClick())
            requireView().findViewById<CnoTextView>(R.id.tvName)
                .setOnClickListener(goUserInfoClick())


            // If userBean or isAuthType is null, the comparison with true is false, so the QR icon
            // is hidden.
            if(userBean?.isAuthType==true){
                requireView().findViewById<ImageView>(R.id.qrCode).setVisibility(View.VISIBLE)
            }else{
                requireView().findViewById<ImageView>(R.id.qrCode).setVisibility(View.GONE)

            }

            // The list is reloaded in both branches because getMineRecyclerData is read again for
            // the current login state.
            publishFamilyAdapter?.setNewData(UserManager.getMineRecyclerData())
        } else {
            requireView().findViewById<ImageView>(R.id.qrCode).setVisibility(View.GONE)
            requireView().findViewById<CircleImageView>(R.id.ivHeadView)
                .setImageResource(R.mipmap.icon_user_head)
            requireView().findViewById<CnoTextView>(R.id.tvName).text = "请登录"

            requireView().findViewById<CircleImageView>(R.id.ivHeadView)
                .setOnClickListener(loginClick())
            requireView().findViewById<CnoTextView>(R.id.tvName)
                .setOnClickListener(loginClick())

            publishFamilyAdapter?.setNewData(UserManager.getMineRecyclerData())
        }
    }

    /**
     * Builds a new listener on each call, and it casts the host activity to AppCompatActivity.
     */
    fun loginClick(): View.OnClickListener {
        return View.OnClickListener {
            LoginActivity.startActivity(requireActivity() as AppCompatActivity)

        }
    }

    fun goUserInfoClick(): View.OnClickListener {
        return View.OnClickListener {
            UserInfoActivity.startActivity(requireActivity() as AppCompatActivity)
        }
    }

}
