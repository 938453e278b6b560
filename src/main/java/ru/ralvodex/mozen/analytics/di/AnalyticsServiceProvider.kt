/*
 * Supplies the analytics service as a CompositeAnalyticsService wrapping Amplitude, Firebase and
 * Yandex services, each built from the application context. Every get() call creates new
 * instances.
 */
package ru.ralvodex.mozen.analytics.di

import android.content.Context
import javax.inject.Provider
import ru.ralvodex.base.core.annotations.ApplicationContext
import ru.ralvodex.mozen.analytics.CompositeAnalyticsService
import ru.ralvodex.mozen.analytics.amplitude.AmplitudeService
import ru.ralvodex.mozen.analytics.core.service.AnalyticsService
import ru.ralvodex.mozen.analytics.firebase.FirebaseService
import ru.ralvodex.mozen.analytics.yandex.YandexService

class AnalyticsServiceProvider(
  @ApplicationContext private val appContext: Context
) : Provider<AnalyticsService> {

  override fun get(): AnalyticsService {
    // listOfNotNull drops the trailing null, so the composite receives exactly three services, in
    // this order.
    return CompositeAnalyticsService(
      listOfNotNull(
        AmplitudeService(appContext),
        FirebaseService(appContext),
        YandexService(appContext),
        null
      )
    )
  }
}
