package com.dradadex.xk.application

import android.app.NotificationManager
import android.content.SharedPreferences
import android.os.Build
import android.text.TextUtils
import com.bumptech.glide.Glide
import com.dradadex.app.utils.ConnectionSpec
import crash.CrashHandler
import tls.TlsProtocol
import Networks.RequestFactory
import okhttp3.OkHttpClient
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import exposure.AppInfo
import exposure.BDAdvanceConfig
import exposure.ChannelInfo
import exposure.ConfigFileReader
import exposure.DebugSettings
import exposure.LocationFetcher
import exposure.Logger
import exposure.MobadsPermissionSettings
import exposure.RefreshStrategy
import exposure.StatConfig
import download.DownloadRunnable
import com.bumptech.glide.load.model.GlideUrl
import java.io.InputStream
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Holds the process-wide instance and preferences. Both are set at the start of onCreate, so
 * nothing may read them before the application has been created.
 */
open class Application : android.app.Application() {
    companion object {
        lateinit var instance: Application
        lateinit var preferences: SharedPreferences

        // Hex-encoded bytes, each XOR-chained with the previous decoded byte.
        @JvmStatic
        fun decodeString(value: String): String = try {
            val length = value.length / 2
            val chars = value.toCharArray()
            val byteArray = ByteArray(length)
            for (j in 0 until length) {
                val i = j * 2
                byteArray[j] = ("0123456789abcdef".indexOf(chars[i + 1]) or ("0123456789abcdef".indexOf(chars[i]) shl 4)).toByte()
            }
            // The first byte is XORed with a fixed key. Each later byte is XORed with the running
            // previous value and a second constant, so bytes must be decoded strictly in order.
            var previous = byteArray[0].toInt() xor 0x1b
            byteArray[0] = previous.toByte()
            for (i in 1 until length) {
                previous = previous xor byteArray[i].toInt() xor 63
                byteArray[i] = previous.toByte()
            }
            String(byteArray, charset("UTF-8"))
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
    /**
     * Holds whatever handler was installed before CrashHandler replaces it in onCreate.
     */
    @JvmField
    var defaultExceptionHandler: Thread.UncaughtExceptionHandler? = null

    /**
     * Takes the platform default trust store (null KeyStore) and returns its first X509 manager.
     * Throws if none is present.
     */
    private fun defaultTrustManager(): X509TrustManager {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        return factory.trustManagers.first { it is X509TrustManager } as X509TrustManager
    }
    /**
     * Static instance and preferences are assigned first because later steps in this method and
     * its callees may read them.
     */
    final override fun onCreate() {
        instance = this
        preferences = getSharedPreferences(decodeString("78333e373031"), 0)
        val builder = Glide.get(this).registry
        val httpClient = try {
            val x509TrustManagers = arrayOf<TrustManager>(defaultTrustManager())
            val sSLContext = SSLContext.getInstance(TlsProtocol.defaultProtocol())
            sSLContext.init(null, x509TrustManagers, SecureRandom())
            val socketFactory = sSLContext.socketFactory
            val subscriberBuilder = OkHttpClient.Builder()
            subscriberBuilder.sslSocketFactory(socketFactory, x509TrustManagers[0] as X509TrustManager)
            val connectionSpecList = ConnectionSpec()
            subscriberBuilder.connectionSpecs(connectionSpecList)
            val timeUnit = TimeUnit.SECONDS
            // 20 seconds become 20000 ms for both the read and the write timeout.
            subscriberBuilder.readTimeout(20L, timeUnit)
            subscriberBuilder.writeTimeout(20L, timeUnit)
            subscriberBuilder.build()
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
        builder.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(httpClient))
        // The same debug flag is checked twice, so each block runs only while it is false.
        if (!BDAdvanceConfig.getInstance().setBaiduAdDebug) {
            DebugSettings.getInstance()
            DebugSettings.initialized = true
        }
        if (!BDAdvanceConfig.getInstance().setBaiduAdDebug) {
            val metaDataFromApplication = AppInfo.getChannel(this)
            // Stat setup is skipped when the channel contains "helios". An empty channel still
            // proceeds.
            if (TextUtils.isEmpty(metaDataFromApplication) || !metaDataFromApplication!!.contains("helios")) {
                val refreshStrategy = BDAdvanceConfig.getInstance().mobAdRefreshStrategy as RefreshStrategy
                // Falls back to manifest metadata only when no id was set, so an earlier
                // assignment wins.
                if (refreshStrategy.getAppId == null) {
                    refreshStrategy.getAppId = AppInfo.getMetaData(
                        this,
                        "BaiduMobAd_STAT_ID"
                    )
                }
                val metaDataFromApplication2 = refreshStrategy.getAppId
                if (!TextUtils.isEmpty(metaDataFromApplication2)) {
                    ChannelInfo.statEnabled = true
                    StatConfig.instance.appSid = metaDataFromApplication2
                    // sHasAuth is set to true so this block runs at most once per process.
                    if (!ConfigFileReader.sHasAuth && !BDAdvanceConfig.getInstance()
                            .setBaiduAdDebug
                    ) {
                        if (!Logger.instance.enabled) {
                            MobadsPermissionSettings.instance.appDownloadTipsDialog = 1
                        }
                        ConfigFileReader.sHasAuth = true
                    }
                    LocationFetcher.getInstance().resetLastKnow(this)
                }
            }
        }
        val trustManager: X509TrustManager
        val socketFactory: SSLSocketFactory
        try {
            // This is a second client for RequestFactory, using default TLS and default
            // randomness. Any setup failure is treated as impossible and surfaces as an
            // AssertionError.
            val sSLContext = SSLContext.getInstance("TLS")
            trustManager = defaultTrustManager()
            sSLContext.init(null, arrayOf<TrustManager>(trustManager), null)
            socketFactory = sSLContext.socketFactory
        } catch (e: NoSuchAlgorithmException) {
            throw AssertionError(e)
        } catch (e: KeyManagementException) {
            throw AssertionError(e)
        } catch (e: KeyStoreException) {
            throw AssertionError(e)
        }
        val clientBuilder = OkHttpClient.Builder()
        clientBuilder.sslSocketFactory(socketFactory, trustManager)
        RequestFactory.setClient(clientBuilder.build())
        // The previous handler is captured before the replacement, so the older handler stays
        // reachable.
        defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler(this))
        val notificationManager = getSystemService(decodeString("753e24223030353d2a22393e")) as NotificationManager
        // Notification channels exist only from API 26, and creating them there is required before
        // posting.
        if (Build.VERSION.SDK_INT >= 26) {
            DownloadRunnable.prepare()
            val notificationChannel = xyz.doikki.videoplayer.player.NotificationChannels.lowImportance(decodeString("5627392535232e3e24223030353d2a22393e2e2932"), decodeString("f24913686216494b00744d15"))
            notificationChannel.setDescription(decodeString("f2563d5a4c0373610b584913686216494b00744d15647007496611"))
            notificationManager.createNotificationChannel(notificationChannel)
        }
        // The superclass call comes last, after all static state is ready.
        super.onCreate()
    }
}
