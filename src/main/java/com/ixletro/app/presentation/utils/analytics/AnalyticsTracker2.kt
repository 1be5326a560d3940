package com.ixletro.app.presentation.utils.analytics

object AnalyticsTracker2 {
    // Intentionally a no-op: events are accepted but not reported.
    fun track(
        id: String,
        adType: Int,
        adSource: Int,
        state: AdEventType,
        memo: String?,
    ) {
    }

    /**
     * These are the states track accepts; adding one changes no reported output.
     */
    enum class AdEventType {
        Loaded,
        Failure,
        Impression,
        Click,
        Reward
    }
}
