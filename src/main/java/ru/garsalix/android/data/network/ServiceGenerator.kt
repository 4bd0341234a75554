package ru.garsalix.android.data.network

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ru.garsalix.android.BuildConfig
import ru.garsalix.android.Prefs
import ru.garsalix.android.data.network.interceptors.ChatErrorInterceptor
import ru.garsalix.android.data.network.interceptors.ConnectionInterceptor
import ru.garsalix.android.data.network.interceptors.DoctorCallErrorInterceptor
import ru.garsalix.android.data.network.interceptors.VehicleErrorInterceptor
import ru.garsalix.android.data.network.retrofit.MyCallAdapterFactory
import ru.garsalix.android.utils.auth.AuthManagerImpl

/**
 * Builds the Retrofit services. Every base URL is a BuildConfig one passed through ServerConfig,
 * and every request (also absolute @GET/@Url ones) is pointed at ServerConfig.host. The token is
 * read when each request is sent and goes as "Authorization: Bearer <token>" when not empty.
 */
object ServiceGenerator {

    private const val TIMEOUT_SECONDS = 60L

    /** Call and MyCall callbacks run on the main thread, as on a phone. */
    private val mainThread = Executor { Handler(Looper.getMainLooper()).post(it) }

    /** Services of the main API with the user's access token. */
    @JvmStatic
    fun <S> createService(serviceClass: Class<S>): S =
        create(serviceClass, BuildConfig.APIUrl, tokenInterceptor { AuthManagerImpl.get().accessToken })

    /** Services of the main API (or absolute URLs) sent without a token. */
    @JvmStatic
    fun <S> createServiceWithoutAddToken(serviceClass: Class<S>): S =
        create(serviceClass, BuildConfig.APIUrl)

    /** Euro-protocol calls: the user's token, and 400–500 answers become VehicleErrorException. */
    @JvmStatic
    fun <S> createEuroProtocolService(serviceClass: Class<S>): S =
        create(serviceClass, BuildConfig.APIUrl, tokenInterceptor { AuthManagerImpl.get().accessToken },
            VehicleErrorInterceptor())

    /** Doctor-call API; the doctor-call token (Prefs) is added only when [addToken] is true. */
    @JvmStatic
    fun <S> createDoctorCallService(serviceClass: Class<S>, addToken: Boolean): S =
        if (addToken) create(serviceClass, BuildConfig.DoctorCallUrl,
            tokenInterceptor { Prefs.doctorCallToken }, DoctorCallErrorInterceptor())
        else create(serviceClass, BuildConfig.DoctorCallUrl, DoctorCallErrorInterceptor())

    /** Chat bot API with the chat access token (Prefs). */
    @JvmStatic
    fun <S> createChatService(serviceClass: Class<S>): S =
        create(serviceClass, BuildConfig.ChatBotUrl, tokenInterceptor { Prefs.chatAccessToken },
            ChatErrorInterceptor())

    /** Video-call history API. */
    @JvmStatic
    fun <S> createVideoCallService(serviceClass: Class<S>): S =
        create(serviceClass, BuildConfig.VideoCallUrlHistory)

    private fun tokenInterceptor(token: () -> String?) = Interceptor { chain ->
        val value = token()
        val request = chain.request()
        chain.proceed(
            if (value.isNullOrEmpty()) request
            else request.newBuilder().header("Authorization", "Bearer $value").build()
        )
    }

    private fun <S> create(serviceClass: Class<S>, baseUrl: String, vararg interceptors: Interceptor): S {
        val client = OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .addInterceptor(ConnectionInterceptor())
            .addInterceptor { chain ->
                val request = chain.request()
                chain.proceed(request.newBuilder().url(ServerConfig.url(request.url.toString())).build())
            }
        interceptors.forEach { client.addInterceptor(it) }
        return Retrofit.Builder()
            .baseUrl(ServerConfig.url(baseUrl))
            .client(client.build())
            .callbackExecutor(mainThread)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(MyCallAdapterFactory())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(serviceClass)
    }
}
