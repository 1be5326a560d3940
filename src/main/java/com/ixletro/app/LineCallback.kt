/*
 * A view callback that receives the new line, possibly null, whenever it changes.
 */
package com.ixletro.app

import com.ixletro.app.connect.bean.Line

interface LineCallback : BaseView {
    fun onLineChanged2(line: Line?)
}
