package com.ixletro.app.presentation.bean.general

/**
 * One slide of the upgrade screen's banner: a label and its drawable.
 */
class Banner(val name: String, val icon: Int)
