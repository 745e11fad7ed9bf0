/*
 * Shows an organisation's verification details and lets the user open the stamp scan in a preview
 * screen. initView observes organizationInfo on the activity-scoped UserVm. A String value is
 * shown as a toast; otherwise the OrganizationInfoBean fills the text views and its applyScanFile
 * URL is downloaded through Glide. When the download finishes, the file is shown in ivGongZhang
 * and stored in authFile. Tapping that image passes the file's path to AuthImagePrewActivity, and
 * until then startAuthImagePre does nothing.
 */
package com.sollerio.news.mine.fragment

import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.sollerio.basemodule.base.CnoBaseFragment
import com.sollerio.basemodule.widget.CnoTextView
import com.sollerio.news.R
import com.sollerio.news.mine.activity.AuthImagePrewActivity
import com.sollerio.news.mine.model.OrganizationInfoBean
import com.sollerio.news.mine.vm.UserVm
import com.hyphenate.easeim.common.utils.ToastUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File

class AuthFragment :CnoBaseFragment(){
    override fun getLayoutId(): Int =R.layout.fragment_auth
    /**
     * Null until a download started by getImgCachePath succeeds. While it is null,
     * startAuthImagePre returns at once.
     */
    var authFile: File? = null

    fun startAuthImagePre(){
        if (authFile == null || context == null){
            return
        }
        authFile!!.path?:return
        AuthImagePrewActivity.startActivity(context!!, false, authFile!!.path)
    }

    private fun getImgCachePath(url:String){
        // Glide's submit().get() blocks until the file is downloaded, so this work runs on a new
        // thread. The result is delivered on the main thread, where views may be touched.
        Single.create<File> {
            var target = context?.let {
                Glide.with(it).downloadOnly()
                    .load(url)
                    .submit(500, 500)
            }
            it.onSuccess(target!!.get())

        }
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ it: File ->
                var uri = Uri.fromFile(it)
                // The fragment's view may be gone when the download ends. The ?. calls then skip
                // setting the image, but authFile is still assigned.
                view?.findViewById<ImageView>(R.id.ivGongZhang)?.setImageURI(uri)
                authFile = it
            }, { })
    }



    override fun initView(view: View) {
        // Fetched with the key "UserVm" from the activity's store, so this fragment gets the same
        // instance as any other code that requests that key from the same activity.
        var userVm= ViewModelProvider(requireActivity()).get("UserVm", UserVm::class.java)
        userVm.organizationInfo
            .observe(requireActivity(),{
                if (it is String){
                    ToastUtils.showToast(it)
                }else{
                    var  data= it as OrganizationInfoBean
                    val shenhe_state_array  = resources.getStringArray(R.array.shenhe_state_array)
                    // data.state is used directly as an index into shenhe_state_array, so it must
                    // lie within the array's bounds. State 4 also hides the stamp label and image.
                    val stateDes = shenhe_state_array.get(data.state)
                    this@AuthFragment.view!!.findViewById<CnoTextView>(R.id.tvState).setText(stateDes)
                    if (data.state==4){
                        this@AuthFragment.view!!.findViewById<CnoTextView>(R.id.tvGongZhang).visibility=View.GONE
                        this@AuthFragment.view!!.findViewById<ImageView>(R.id.ivGongZhang).visibility=View.GONE
                    }
                    this@AuthFragment.view!!.findViewById<CnoTextView>(R.id.tvUnitName).setText(data.organization)
                    this@AuthFragment.view!!.findViewById<CnoTextView>(R.id.tvPhone).setText(data.phone)
                    this@AuthFragment.view!!.findViewById<CnoTextView>(R.id.tvEmail).setText(data.email)
                    getImgCachePath(data.applyScanFile)
                }
            })

        this@AuthFragment.view!!.findViewById<ImageView>(R.id.ivGongZhang).setOnClickListener {
            startAuthImagePre()
        }
    }

}
