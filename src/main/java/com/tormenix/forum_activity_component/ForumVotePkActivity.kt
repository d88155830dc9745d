/*
 * Hosts the vote or PK editor fragment in an activity started for result with request code 10400.
 * The component type, taken from the request component or else from the edit data, picks the
 * fragment, and the intent extras become its arguments. The fragment switches the save button
 * through isSaveButtonEnable, and tapping save calls its onSaveEdit.
 */
package com.tormenix.forum_activity_component

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.tormenix.forum_activity_component.data.ForumActivityComponentDetailData
import com.tormenix.forum_activity_component.data.UploadActivityComponentData
import com.tormenix.forum_activity_component.fragment.ForumPKFragment
import com.tormenix.forum_activity_component.fragment.ForumVoteFragment
import com.tormenix.forum_activity_component.fragment.IForumActivityCallback
import com.tormenix.forum_activity_component.fragment.IForumActivityFragment

/**
 * 投票 / PK投票编辑页，结果以 "intent_vote_input_result" 返回给发起页（requestCode 10400）
 */
class ForumVotePkActivity : AppCompatActivity(), IForumActivityCallback {

    // 帖子上挂载的组件信息，编辑页保存时带回
    var requestActivityComponent: UploadActivityComponentData? = null
    private lateinit var fragment: Fragment
    private lateinit var tvSave: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forum_vote_pk)
        // as? yields null when the extra is absent or of another type, so both inputs may be null.
        val editData = intent.getSerializableExtra(INTENT_EDIT_DATA) as? ForumActivityComponentDetailData
        // A component passed in the intent takes precedence over the one carried inside the edit
        // data.
        requestActivityComponent = intent.getSerializableExtra(INTENT_REQUEST_COMPONENT) as? UploadActivityComponentData
            ?: editData?.requestActivityComponent
        // Any type other than the PK number, null included, leads to the vote editor below.
        val type = requestActivityComponent?.type ?: editData?.activity_type
        tvSave = findViewById(R.id.tv_vote_save)
        findViewById<TextView>(R.id.tv_vote_back).setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        // fragment is lateinit, but a tap can only come after onCreate has assigned it below.
        tvSave.setOnClickListener {
            (fragment as IForumActivityFragment).onSaveEdit()
        }
        // 系统重建时沿用恢复的 Fragment，回调每次都在这里设置
        fragment = supportFragmentManager.findFragmentById(R.id.fl_vote_container)
            ?: (if (type == Constant.ForumComponentType.PK.number) ForumPKFragment() else ForumVoteFragment()).also {
                // Only a fresh fragment receives the extras; a restored one keeps the arguments it
                // was saved with.
                it.arguments = intent.extras
                supportFragmentManager.beginTransaction().replace(R.id.fl_vote_container, it).commit()
            }
        (fragment as IForumActivityFragment).iForumActivityCallback = this
        // The title follows the actual fragment class, so a restored fragment shows the matching
        // title.
        findViewById<TextView>(R.id.tv_vote_title).setText(
            if (fragment is ForumPKFragment) R.string.forum_vote_editor_pk else R.string.forum_vote_editor_vote
        )
    }

    override fun isSaveButtonEnable(enable: Boolean) {
        tvSave.isEnabled = enable
    }

    companion object {
        const val INTENT_EDIT_DATA = "intent_edit_data"
        const val INTENT_REQUEST_COMPONENT = "intent_request_component"
        const val REQUEST_CODE = 10400

        /**
         * Either extra may be null; the result comes back to the caller's onActivityResult under
         * REQUEST_CODE.
         */
        fun start(activity: Activity, component: UploadActivityComponentData?, editData: ForumActivityComponentDetailData?) {
            val intent = Intent(activity, ForumVotePkActivity::class.java)
            intent.putExtra(INTENT_REQUEST_COMPONENT, component)
            intent.putExtra(INTENT_EDIT_DATA, editData)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }
}
