/*
 * Creates Retrofit ApiClient instances that all share one OkHttpClient. Each request first passes
 * the logging interceptor, whose level is NONE, and then baseInterceptor, which rebuilds the
 * request's URL through a builder before sending it. Gson parses responses and skips the fields
 * that MyExclusionStrategy excludes.
 */
package lanvetix.oprosy.mobilniy.zarabotok.deneg.adapters

import com.google.gson.GsonBuilder
import lanvetix.oprosy.mobilniy.zarabotok.deneg.activity.MyExclusionStrategy
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object NetworkService {

    /**
     * Retrofit requires the base URL to end in "/". ListSurveyAdapter also builds image URLs from
     * it. The system property api.base.url points the app at another server.
     */
    val BASE_URL: String = System.getProperty("api.base.url", "https://surveys.example/api/")

    private val loggingInterceptor = HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.NONE
    }

    /**
     * newBuilder().build() with no changes yields the same URL, so the request is passed on with
     * its original address.
     */
    private val baseInterceptor = object: Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            var request = chain.request()
            val url: HttpUrl = request.url.newBuilder()
                .build()
            request = request.newBuilder()
                .url(url)
                .build()

            return chain.proceed(request)
        }
    }

    /**
     * Interceptors run in the order they are added, so logging runs before baseInterceptor.
     */
    private val client: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(loggingInterceptor)
        .addInterceptor(baseInterceptor)
        .build()

    /**
     * Each call builds a new Retrofit instance and service proxy, while the client built above is
     * reused.
     */
    fun retrofitService(): ApiClient {
        val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setExclusionStrategies(MyExclusionStrategy()).create()))
            .client(client)
            .build()
        return retrofit.create(ApiClient::class.java)
    }
}
