package ru.ralvodex.mozen.ui.core.advertisement

import android.content.Context
import android.widget.FrameLayout

/**
 * The slot of an advertisement banner on a screen, written from its callers (advertisementView,
 * AdvertisementViewModel_): they give it the placement whose banner it holds. Nothing fills it yet
 * (the advertisement job, survey job 72).
 */
class AdvertisementView(context: Context) : FrameLayout(context) {
    var placement: String? = null
}
