package com.ixletro.app

/**
 * What an indicator drawer draws: the shape (type), animation, item count, the pager's position and
 * progress, sizes and colours. The drawers read selectedPosition as an inactive item's width and
 * lastSelectedPosition as the active item's.
 */
class IndicatorOptions {
    var type = 0
    var animationType = 0
    var count = 0
    var currentPosition = 0
    var progress = 0f
    var selectedPosition = 0
    var lastSelectedPosition = 0
    var radius = 0f
    var spacing = 0f
    var selectedColor = 0
    var unselectedColor = 0
}
