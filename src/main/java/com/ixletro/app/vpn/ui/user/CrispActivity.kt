package com.ixletro.app.vpn.ui.user

import android.os.Bundle
import com.ixletro.app.AppResources2
import com.ixletro.app.vpn.ui.ParentActivity

/**
 * Activity that only sets the activity_crisp layout; initData adds nothing to ParentActivity.
 */
class CrispActivity : ParentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AppResources2.LayoutRes.activity_crisp)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
    }
}
