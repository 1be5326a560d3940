/*
 * Builds the feedback form. A text watcher keeps the submit button and character counter in step
 * with the input. The submit click passes both fields to the injected FeedbackPresenter and logs
 * an analytics event. Injection through ActivityComponent2 happens at the end of onInitView, and
 * the presenter then receives this activity as its FinishView.
 */
package com.ixletro.app.vpn.ui.base

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.ixletro.app.ActivityComponent2
import com.ixletro.app.R.id as IdRes
import com.ixletro.app.R.layout as LayoutRes
import com.ixletro.app.FeedQuery
import com.ixletro.app.FeedbackPresenter
import com.ixletro.app.FinishView
import com.ixletro.app.SimpleTextWatcher
import com.ixletro.app.presentation.utils.analytics.AnalyticsTracker
import com.ixletro.app.vpn.ui.ParentActivity
import javax.inject.Inject

/**
 * Collects feedback text and an email address and submits them through the presenter. The screen
 * closes when the presenter calls onFinish.
 */
class FeedbackActivity : ParentActivity(), FinishView {
    /**
     * Assigned by the inject call in onInitView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mPresenter: FeedbackPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_feedback)
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        findViewById<AppCompatEditText>(IdRes.input).addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                // Submit stays enabled only while the input is non-empty. The counter shows the
                // current length, so 42 characters reads "42/100".
                findViewById<View>(IdRes.btnApply).isEnabled = s.length > 0
                findViewById<TextView>(IdRes.textCount).text = String.format("%d/100", s.length)
            }
        })
        // Both fields are sent as raw text, and the email may be empty; no check happens here.
        findViewById<View>(IdRes.btnApply).setOnClickListener { v: View? ->
            mPresenter.submitFeedback(
                FeedQuery(
                    findViewById<AppCompatEditText>(IdRes.input).text.toString(),
                    findViewById<AppCompatEditText>(IdRes.inputEmail).text.toString()
                )
            )
            // The analytics event fires right after submitFeedback returns, whatever the outcome,
            // with the email as its value.
            AnalyticsTracker.getInstance().trackEvent(
                "click_feedback", "email",
                findViewById<AppCompatEditText>(IdRes.inputEmail).text.toString()
            )
        }
        // The listeners above are attached before injection, but clicks are dispatched only after
        // onInitView returns, so mPresenter is set by then.
        ActivityComponent2.newBuilder()
            .setDependencies(appComponent)
            .build().inject(this)
        // Registers this activity so the presenter can close it through onFinish.
        mPresenter.setView(this)
    }

    override fun onFinish() {
        finish()
    }
}
