// Stand-in for Chuck's ChuckInterceptor (com.readystatesoftware.chuck:library), written from this
// app's caller: createOkHttpClientBuilder adds ChuckInterceptor(context) to both HTTP clients. The
// served library needs the old Android support library, which no registry here serves, so its
// interceptor fails every call the app makes; this one passes each request on unchanged and keeps
// no record of it.
package com.readystatesoftware.chuck

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

class ChuckInterceptor(context: Context) : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
