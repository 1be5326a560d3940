/*
 * Shows the activity_crisp layout and adds no setup of its own beyond what ParentActivity does in
 * onInitView.
 */
package com.ixletro.app.vpn.ui.user

import android.os.Bundle
import com.ixletro.app.R
import com.ixletro.app.vpn.ui.ParentActivity

class CrispActivity : ParentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crisp)
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
    }
}
