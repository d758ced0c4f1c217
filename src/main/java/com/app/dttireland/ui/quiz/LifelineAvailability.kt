package com.app.dttireland.ui.quiz

/** Whether the exam lifeline can be offered: behind a rewarded ad, or not at all. */
enum class LifelineAvailability { WatchAd, Unavailable }

/** Remote Config keys the quiz reads. */
object Defaults {
    const val FREE_LIFELINES_KEY = "free_lifelines"
}
