/*
 * Shows a picker of the users of one office for one conference and hands the chosen user back to
 * the screen that opened it. A caller opens it through the companion's startActivity with the
 * office id, the conference id and a request code. initView builds the list and its adapter, then
 * calls getConferenceUserList. That method reads the two ids back from the intent, gets a LiveData
 * from ConferenceVm and passes each list it emits to the adapter. The choice goes back through
 * setResult, so the caller reads it in onActivityResult under the same request code.
 */
package com.sollerio.news.notice.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.sollerio.basemodule.base.CnoBaseActivity
import com.sollerio.news.R
import com.sollerio.news.databinding.ActivityParticipantsListBinding
import com.sollerio.news.notice.adapter.ParticipantsAdapter
import com.sollerio.news.notice.model.ConferenceUserBean
import com.sollerio.news.notice.vm.ConferenceVm
import com.hyphenate.easeim.common.utils.ToastUtils

/**
 * @Description: (选择参会人员)
 */
class ParticipantsListActivity : CnoBaseActivity() {
    companion object {
        /**
         * The request code comes back with the result, so the caller can tell this picker's answer
         * apart from its other requests.
         */
        fun startActivity(activity: Activity, officeId: String, conferenceId: String, code: Int) {
            val intent = Intent(activity, ParticipantsListActivity::class.java)
            intent.putExtra(KEY_OFFICE_ID, officeId)
            intent.putExtra(KEY_CONFERENCE_ID, conferenceId)
            activity.startActivityForResult(intent, code)
        }

        //参会人员
        const val KEY_CONFERENCE_USER = "ConferenceUserBean"

        //单位id
        const val KEY_OFFICE_ID = "officeId"

        //会议id
        const val KEY_CONFERENCE_ID = "conferenceId"
    }

    /**
     * Nullable because it is only built in initView; each later use goes through ?. so nothing
     * touches it earlier.
     */
    private var participantsAdapter: ParticipantsAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_participants_list
    }

    override fun initView() {
        setNarTitle("选择单位的人")
        val binding = viewDataBinding as ActivityParticipantsListBinding
        binding.rcyView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        participantsAdapter = ParticipantsAdapter()
        binding.rcyView.adapter = participantsAdapter
        // Tapping a row with select 1 returns that user under KEY_CONFERENCE_USER with RESULT_OK
        // and closes the picker.
        participantsAdapter?.setOnItemClickListener { adapter, view, position ->
            val conferenceUserBean = adapter.getItem(position) as ConferenceUserBean
            // Rows with any other select value do nothing: no result is set and the picker stays
            // open.
            if (conferenceUserBean.select != 1) return@setOnItemClickListener
            val intent = Intent()
            intent.putExtra(KEY_CONFERENCE_USER, conferenceUserBean)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        // Loading starts only after the adapter is attached, because the observer below pushes
        // rows into participantsAdapter.
        getConferenceUserList()
    }

    private fun getConferenceUserList() {
        val officeId = intent.getStringExtra(KEY_OFFICE_ID)
        val conferenceId = intent.getStringExtra(KEY_CONFERENCE_ID)
        // Getting the ViewModel by the fixed key "ConferenceVm" from this activity's store gives
        // the same instance back on each call within this activity.
        val conferenceVm = ViewModelProvider(this).get("ConferenceVm", ConferenceVm::class.java)
        val conferenceUserLiveData = conferenceVm.getConferenceUserList(officeId, conferenceId)
        // The LiveData carries either a String message, shown as a toast, or the user list; with
        // this activity as owner, delivery stops once it is destroyed.
        conferenceUserLiveData.observe(this) {
            if (it is String) {
                ToastUtils.showToast(it)
            } else if (it != null) {
                val conferenceUserList = it as MutableList<ConferenceUserBean>?
                participantsAdapter?.addData(conferenceUserList!!)
            }
        }
    }
}
