/*
 * Builds the device info sent with requests from the Android device id and the version name of
 * this app's own installed package.
 */
package ru.ralvodex.mozen.data.network.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.provider.Settings
import javax.inject.Provider
import ru.ralvodex.base.core.annotations.ApplicationContext
import ru.ralvodex.mozen.data.network.entities.common.DeviceInfoNM
import timber.log.Timber

class DeviceInfoProvider(@ApplicationContext val context: Context) : Provider<DeviceInfoNM> {
    @SuppressLint("HardwareIds")
    override fun get(): DeviceInfoNM {
        val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)!!
        // The version is looked up for the app's own package name with no flags.
        val version = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName!!
        } catch (ex: PackageManager.NameNotFoundException) {
            Timber.d(ex, "failed to get appVersion")
            "unknown"
        }
        return DeviceInfoNM(deviceId = deviceId, appVersion = version)
    }
}
