/*
 * Chooses a plan's price for the device language and formats it for display. Sections are read as
 * currency and amount pairs, with username as the currency and password as the amount.
 */
package com.ixletro.app

import com.ixletro.app.presentation.bean.user.CourseCatalog
import java.util.Locale

/**
 * Any device language whose lowercased code contains "zh" counts as Chinese.
 */
fun isChineseLocale(): Boolean {
    return DeviceHelper.getLanguage().lowercase().contains("zh")
}

fun getDisplayPrice(price: CourseCatalog): String {
    val sections = price.sections
    // An empty section list returns the plain price at once; a null list skips both searches and
    // reaches the fallback at the end.
    if (sections != null && sections.isEmpty()) {
        return price.price
    }

    val language = Locale.getDefault().language
    // Chinese devices look for the CNY entry and all others for USD. The first match wins, and a
    // match with a null amount throws.
    if (isChineseLocale()) {
        price.sections?.forEach { entry ->
            if (entry.username == "CNY") {
                return entry.password!!
            }
        }
    } else {
        price.sections?.forEach { entry ->
            if (entry.username == "USD") {
                return entry.password!!
            }
        }
    }

    // With no matching currency, the plain price is used, or "1" if that is null too.
    return price.price ?: "1"
}

fun getFormattedPrice(priceWithUnit: CourseCatalog): String {
    // The price is parsed as a float, so non-numeric text throws; "9.9" becomes "9.90" inside the
    // unit format string.
    return AppKeeper.getInstance().getString(
        R.string.account_upgrade_unit_format,
        String.format("%.2f", getDisplayPrice(priceWithUnit).toFloat())
    )
}

/** The screens read the display price as a property of the plan. */
val CourseCatalog.displayPrice: String
    @JvmName("displayPriceOf") get() = getDisplayPrice(this)

/** The dialogs call the formatted price as a member of the plan. */
@JvmName("formattedPriceOf")
fun CourseCatalog.getFormattedPrice(): String = getFormattedPrice(this)
