/*
 * Provides a numeric stepper: a text field flanked by subtract and add buttons that move the value
 * by changeMulti. Two text watchers react to every text change in order: the first clamps the
 * value into the minAmount..maxAmount range and updates which buttons are enabled, and the second
 * reports new values to the registered OnAmountChangedListener. Every change, whether typed,
 * stepped or set programmatically, goes through setText, so it all passes the same validation.
 */
package com.ixletro.app.vpn.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixletro.app.R
import com.ixletro.app.SimpleTextWatcher
import kotlinx.android.synthetic.main.widget_amount_view.view.*

class AmountChangeView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var minAmount: Int = 0
    private var maxAmount: Int = 0
    private var amountChangedListener: OnAmountChangedListener? = null
    // Step size used by both buttons; for example, an amount of 250 becomes 350 on add and 150 on
    // subtract.
    var changeMulti = 100

    init {
        inflate(context, R.layout.widget_amount_view, this);
        // Validates, then moves the cursor to the end so a rewritten value keeps the caret after
        // the last digit.
        input.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                this@AmountChangeView.validateAmount()
                input.setSelection(input.text?.length ?: 0)
            }
        })
        // Runs before the listener watcher is attached, so this initial 0 is never reported; with
        // both bounds at 0 it disables btnSub.
        input.setText("0")
        input.addTextChangedListener(object : SimpleTextWatcher() {
            private var lastValue: Int = 0
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // count > 0 means characters were inserted, so a change that only deletes
                // characters is not reported, and neither is a value equal to the last one
                // reported.
                if (count > 0 && s.toString().toInt() != lastValue && this@AmountChangeView.amountChangedListener != null) {
                    lastValue = s.toString().toInt();
                    this@AmountChangeView.amountChangedListener!!.onAmountChanged(lastValue)
                }
            }
        })
        btnSub.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Goes through setText, so a result below minAmount is clamped back to it by
                // validation.
                input.setText((amount - changeMulti).toString())
                input.clearFocus()
            }
        })
        btnAdd.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                increaseAmount()
                input.clearFocus()
            }
        })
    }

    // Parsed from the field's text on each read rather than stored, so it reflects whatever
    // validation last wrote.
    val amount: Int get() = Integer.valueOf(this@AmountChangeView.input.text.toString());

    // Branch order matters: a value equal to minAmount disables btnSub and enables btnAdd, even when
    // minAmount equals maxAmount. Clamping calls setText, which runs validation again for the new value.
    private fun validateAmount() {
        if (input.text?.length == 0) {
            input.setText(minAmount.toString())
        } else if (Integer.valueOf(input.text.toString()) < minAmount) {
            input.setText(minAmount.toString())
        } else if (Integer.valueOf(input.text.toString()) == minAmount) {
            btnSub.isEnabled = false
            btnAdd.isEnabled = true
        } else if (Integer.valueOf(input.text.toString()) == maxAmount) {
            btnAdd.isEnabled = false
            btnSub.isEnabled = true
        } else if (Integer.valueOf(input.text.toString()) > maxAmount) {
            input.setText(maxAmount.toString())
        } else {
            btnSub.isEnabled = true
            btnAdd.isEnabled = true
        }
    }

    fun setOnAmountChangedListener(listener: OnAmountChangedListener) {
        this.amountChangedListener = listener
    }

    fun setCurrentAmount(amount: Int) {
        input.setText(amount.toString())
    }

    // Revalidates at once, so lowering or raising a bound clamps the current value immediately.
    fun setMin(amount: Int) {
        this.minAmount = amount
        validateAmount()
    }

    fun setMax(amount: Int) {
        this.maxAmount = amount
        validateAmount()
    }

    fun increaseAmount() {
        // Values above maxAmount are clamped by validation; with a max of 300, 250 + 100 becomes
        // 300 and btnAdd is disabled.
        input.setText((amount + changeMulti).toString())
    }

    interface OnAmountChangedListener {
        fun onAmountChanged(total: Int)
    }

}
