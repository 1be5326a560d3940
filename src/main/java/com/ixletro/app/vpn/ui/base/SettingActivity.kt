/*
 * Settings screen that shows the app version and lets the user toggle version notifications, pick
 * a day/night mode, open support or sign out. Preferences are read from and written to the
 * ConfigManager singleton. onInitView attaches a click listener to each row, then builds the
 * activity component and injects mVersionPresenter. It registers this activity as the presenter's
 * view, so a version check started from the version row reports back through showVersion.
 */
package com.ixletro.app.vpn.ui.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView

import com.ixletro.app.ConfigManager
import com.ixletro.app.ActivityComponent2
import com.ixletro.app.DeviceInfo
import com.ixletro.app.R
import com.ixletro.app.VersionPresenter
import com.ixletro.app.VersionView
import com.ixletro.app.common.widget.BaseActivity
import com.ixletro.app.common.widget.dialog.MessageDialog
import com.ixletro.app.presentation.bean.general.Version
import com.ixletro.app.presentation.utils.analytics.AnalyticsTracker
import com.ixletro.app.vpn.AppNavigator
import com.ixletro.app.vpn.ui.ParentActivity
import com.ixletro.app.vpn.utils.UpdateDialogHelper

import javax.inject.Inject

class SettingActivity : ParentActivity(), VersionView {
    /**
     * Assigned by the injection at the end of onInitView; because it is lateinit, reading it
     * before then throws.
     */
    @Inject
    lateinit var mVersionPresenter: VersionPresenter

    private val baseActivity: BaseActivity
        get() = self

    /**
     * Only clears user data; the sign-out click handler closes the screen afterwards.
     */
    private fun signOut() {
        clearUserData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
    }

    override fun onInitView(bundle: Bundle?) {
        super.onInitView(bundle)
        val disconnect: Button = findViewById(R.id.btnSignOut)
        disconnect.visibility = if (isLoggedIn) View.VISIBLE else View.GONE
        val textVersion: TextView = findViewById(R.id.textVersion)
        textVersion.text = String.format("V%s", DeviceInfo.getVersionName())
        val versionNotification: Switch = findViewById(R.id.switchVersionNotification)
        // The stored value is set before the listener is attached, so filling in the initial state
        // does not write it back through setVersionNotified.
        versionNotification.isChecked = ConfigManager.getInstance().shouldNotifyVersion()
        val versionSwitch: Switch = findViewById(R.id.switchVersionNotification)

        versionSwitch.setOnCheckedChangeListener(VersionSwitchListener)

        val layoutVersion: RelativeLayout = findViewById(R.id.layoutVersion)
        layoutVersion.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The outcome arrives later through showVersion rather than from this call.
                mVersionPresenter.execute()
                val tracker = AnalyticsTracker.getInstance()
                tracker.track("click_setting_version_check")
            }
        })

        val layoutDayNight: RelativeLayout = findViewById(R.id.layoutDayNight)
        layoutDayNight.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Day/night mode values in the order of array_daynight_mode
                val models: List<Int> = arrayListOf(-1, 2, 1)
                MessageDialog.Builder(
                    baseActivity,
                    R.style.APP_Dialog_Message
                )
                    .setTitle(R.string.setting_daynight)
                    .setSingleChoiceItems(
                        R.array.array_daynight_mode,
                        models.indexOf(ConfigManager.getInstance().getDayNightMode()),
                        object : DialogInterface.OnClickListener {
                            // which indexes models in the same order as the dialog items, so
                            // picking the second item saves 2. The dialog is dismissed before the
                            // mode is saved.
                            override fun onClick(dialog: DialogInterface, which: Int) {
                                dialog.dismiss()
                                ConfigManager.getInstance().setDayNightMode(models[which])
                            }
                        }
                    )
                    .create()
                    .show()
            }
        })

        val layoutHelp: RelativeLayout = findViewById(R.id.layoutHelp)
        layoutHelp.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                AppNavigator.openSupport(baseActivity)
            }
        })

        val logout: Button = findViewById(R.id.btnSignOut)
        logout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val tracker = AnalyticsTracker.getInstance()
                tracker.track("click_sign_out")
                // The click is tracked first; the activity then finishes after the user data is
                // cleared.
                signOut()
                finish()
            }
        })

        val appComponent = appComponent
        // The component takes the app component as its dependency. Injection has to happen before
        // setView below, because setView reads mVersionPresenter.
        ActivityComponent2.newBuilder()
            .setDependencies(appComponent)
            .build()
            .inject(this@SettingActivity)

        mVersionPresenter.setView(this@SettingActivity)
    }

    /**
     * Called by the presenter with the version it found, which is handed to the update dialog.
     */
    override fun showVersion(version: Version) {
        UpdateDialogHelper.showUpdateDialog(this@SettingActivity, version)
    }

    /**
     * Holds no state, so this single object can serve as the listener for any switch.
     */
    object VersionSwitchListener : CompoundButton.OnCheckedChangeListener  {
        override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
            ConfigManager.getInstance().setVersionNotified(isChecked)
        }
    }
}
