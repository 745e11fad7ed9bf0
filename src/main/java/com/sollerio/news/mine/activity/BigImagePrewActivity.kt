/*
 * Previews a single image in a ViewPager, reusing the page fragment and adapter from the
 * publishing screens. It uses the same delete button, back button and extras as
 * AuthImagePrewActivity. onCreate wraps the passed path in an AnnexBean and turns that into an
 * ImageNew1Fragment at index 0. It then gives the one-page list to PhotoPagerAdapter.
 */
package com.sollerio.news.mine.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.sollerio.basemodule.StatusBarUtil
import com.sollerio.news.R
import com.sollerio.news.newpublish.activity.ImageDetailsActivity
import com.sollerio.news.newpublish.fragment.ImageNew1Fragment
import com.sollerio.news.notice.model.AnnexBean
import kotlinx.android.synthetic.main.activity_big_image_details.*
import java.util.ArrayList

class BigImagePrewActivity : AppCompatActivity() {
    /**
     * This is the page list owned by the adapter; each onCreate adds exactly one fragment to it.
     */
    private val fragments = ArrayList<Fragment>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this,R.color.color_333333))
        // 设置内容视图
        setContentView(R.layout.activity_big_image_details)
        StatusBarUtil.setAndroidNativeLightStatusBar(this,false)
        // A missing extra defaults to true, which shows delete.
        if(intent.getBooleanExtra(KEY_ISCANDEL,true)){
            btnDel.visibility= View.VISIBLE
        } else {
            btnDel.visibility= View.GONE
        }
        btnDel.setOnClickListener {
            val intent=Intent()
            intent.putExtra("isDel",true)
            // RESULT_OK carrying isDel=true is stored before onBackPressed closes the screen, so
            // the caller receives it.
            setResult(Activity.RESULT_OK,intent)
            onBackPressed()
        }
        ivBack.setOnClickListener {
            onBackPressed()
        }
        val annexBean = AnnexBean()
        // getStringExtra returns null when no path was passed, and that null is stored as fileUrl.
        annexBean.fileUrl = intent.getStringExtra(KEY_FIEL_PATH)
        // The index is 0 because this fragment is the only page.
        fragments.add(ImageNew1Fragment.getInstance(annexBean, 0))
        val pagerAdapter = ImageDetailsActivity.PhotoPagerAdapter(supportFragmentManager, fragments)
        // 设置适配器
        viewPager.setAdapter(pagerAdapter); // 设置ViewPager的适配器为PhotoPagerAdapter

    }
    companion object {
        const val KEY_ISCANDEL = "isCanDel"
        const val KEY_FIEL_PATH = "imageUrl"

        fun startActivity(context: Context, isCanDel: Boolean, filePath: String) {
            val intent = Intent(context, BigImagePrewActivity::class.java)
            intent.putExtra(KEY_ISCANDEL, isCanDel)
            intent.putExtra(KEY_FIEL_PATH, filePath)
            // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
