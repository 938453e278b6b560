/*
 * Builds a one-shot snapshot of app, battery, configuration, CPU, device, display, identifier,
 * memory, network, location, NFC, sensor and fingerprint data as a single ordered map keyed by
 * strings. collectInfo fills the map section by section in a fixed order. Each section runs inside
 * its own try block. A failure is logged through Timber and passed to errorHandler, and it skips
 * only the rest of that section, while keys already written stay in the map. The memory, network
 * and fingerprint sections are separate methods that write into the same map passed to them. Most
 * values are converted to strings before they are stored.
 */
package ru.ralvodex.lib.deviceinfo.impl

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.KeyguardManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.hardware.Sensor
import android.hardware.fingerprint.FingerprintManager
import android.media.AudioManager
import android.net.wifi.WifiManager
import android.nfc.NfcAdapter
import android.os.BatteryManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.os.SystemClock
import android.provider.Telephony
import android.text.format.DateUtils
import android.telephony.TelephonyManager
import android.util.DisplayMetrics
import java.text.DateFormat
import java.util.Calendar
import java.util.TimeZone
import kotlin.math.pow
import kotlin.math.sqrt

import github.nisrulz.easydeviceinfo.base.EasyAppMod
import github.nisrulz.easydeviceinfo.base.EasyBatteryMod
import github.nisrulz.easydeviceinfo.base.EasyBluetoothMod
import github.nisrulz.easydeviceinfo.base.EasyConfigMod
import github.nisrulz.easydeviceinfo.base.EasyCpuMod
import github.nisrulz.easydeviceinfo.base.EasyDeviceMod
import github.nisrulz.easydeviceinfo.base.EasyDisplayMod
import github.nisrulz.easydeviceinfo.base.EasyFingerprintMod
import github.nisrulz.easydeviceinfo.base.EasyIdMod
import github.nisrulz.easydeviceinfo.base.EasyLocationMod
import github.nisrulz.easydeviceinfo.base.EasyMemoryMod
import github.nisrulz.easydeviceinfo.base.EasyNetworkMod
import github.nisrulz.easydeviceinfo.base.EasyNfcMod
import github.nisrulz.easydeviceinfo.base.EasySensorMod

import ru.ralvodex.lib.deviceinfo.AllInfo

import timber.log.Timber

/**
 * The lint suppression covers the whole class. A call that still needs a runtime permission it
 * lacks can throw, and that exception ends up in the catch of the section that made the call.
 */
@SuppressLint("MissingPermission", "WrongConstant")
internal class AllInfoImpl(val activity: Activity, val errorHandler: (Throwable) -> Unit) : AllInfo {

    /**
     * The EasyDeviceInfo modules are built eagerly, once per instance, and reused on every
     * collectInfo call. All of them except cpuMod take the activity as their context.
     */
    private val appMod = EasyAppMod(activity)
    private val batteryMod = EasyBatteryMod(activity)
    private val configMod = EasyConfigMod(activity)
    private val cpuMod = EasyCpuMod()
    private val deviceMod = EasyDeviceMod(activity)
    private val bluetoothMod = EasyBluetoothMod(activity)
    private val displayMod = EasyDisplayMod(activity)
    private val idMod = EasyIdMod(activity)
    private val memoryMod = EasyMemoryMod(activity)
    private val networkMod = EasyNetworkMod(activity)
    private val locationMod = EasyLocationMod(activity)
    /**
     * On devices without NFC the adapter is null, which the NFC section reports as "false" for
     * both keys.
     */
    private val nfcMod = EasyNfcMod(activity)
    private val sensorMod = EasySensorMod(activity)
    private val fingerprintMod = EasyFingerprintMod(activity)

    /**
     * Registering a null receiver for ACTION_BATTERY_CHANGED returns the current sticky broadcast
     * without keeping any receiver registered, or null if there is none. Each battery key calls
     * this again, so every reading is a fresh snapshot.
     */
    private fun batteryIntent() = activity.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))

    /**
     * A LinkedHashMap keeps the keys in insertion order, so callers see them section by section.
     * If a key is written again, its value is replaced but its first position is kept.
     */
    override fun collectInfo(): Map<String, Any?> {
        val out = LinkedHashMap<String, Any?>()

        try {
            out["appActivityName"] = appMod.activityName
            out["appName"] = appMod.appName
            out["appVersion"] = appMod.appVersion
            out["appVersionCode"] = appMod.appVersionCode
            out["appPackageName"] = appMod.packageName
            out["appStore"] = appMod.store
            // joinToString with no arguments separates the package names with ", ".
            out["installedApps"] = appMod.getInstalledPackageNames(activity).joinToString()
        } catch (e: Throwable) {
            Timber.e(e)
            errorHandler(e)
        }

        try {
            out["batteryTechnology"] = batteryMod.batteryTechnology
            // The level is divided by the scale as a float, multiplied by 100 and then truncated.
            // For example, level 57 and scale 100 give "57", and level 1 and scale 3 give 33.33,
            // which becomes "33". A missing sticky intent gives "0".
            out["batteryPercentage"] = (batteryIntent()?.let {
                val level = it.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
                val scale = it.getIntExtra(BatteryManager.EXTRA_SCALE,-1)
                (level.toFloat() / scale * 100.0f).toInt()
            } ?: 0).toString()



            // Only BATTERY_HEALTH_GOOD counts as "good". Every other health code, including the
            // default 0 used when the extra is missing, is reported as "having-issues".
            out["batteryHealth"] = batteryIntent()?.let {
                val health = it.getIntExtra(BatteryManager.EXTRA_HEALTH, 0)
                when(health) {
                    BatteryManager.BATTERY_HEALTH_GOOD -> "good"
                    else -> "having-issues"
                }
            } ?: "having-issues"

            // EXTRA_TEMPERATURE is in tenths of a degree Celsius, so a raw 312 becomes "31.2". A
            // null intent gives "0.0".
            out["batteryTemperature"] = batteryIntent()?.let {
                (it.getIntExtra(BatteryManager.EXTRA_TEMPERATURE,0) / 10.0).toFloat().toString()
            } ?: "0.0"

            // The voltage extra is stored as the raw integer, which Android reports in millivolts.
            out["batteryVoltage"] = (batteryIntent()?.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0) ?: 0).toString()

            // Unlike the reads above, this one and the two below dereference batteryIntent()
            // without a null check, so a null sticky intent throws here and skips every remaining
            // battery key.
            out["batteryPresent"] = (batteryIntent()!!.extras?.getBoolean(BatteryManager.EXTRA_PRESENT) == true).toString()

            // A full battery on the charger also counts as charging. The default -1 matches
            // neither status, so it gives "false".
            val status = batteryIntent()!!.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
            out["batteryCharging"] = (status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL).toString()

            val chargePlug = batteryIntent()!!.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0)
            // EXTRA_PLUGGED is 0 when the device runs on battery, so an unplugged device falls
            // into "unknown", along with any source not listed here.
            out["batteryChargingSource"] = when(chargePlug) {
                BatteryManager.BATTERY_PLUGGED_AC -> "ac"
                BatteryManager.BATTERY_PLUGGED_USB -> "usb"
                BatteryManager.BATTERY_PLUGGED_WIRELESS -> "wireless"
                else -> "unknown"
            }

        } catch (e: Throwable) {
            Timber.e(e)
            errorHandler(e)
        }

        try {
            // Only MEDIA_MOUNTED counts as present, so read-only or unmounted storage gives
            // "false".
            out["configSdCard"] = (android.os.Environment.getExternalStorageState() == android.os.Environment.MEDIA_MOUNTED).toString()
            out["configEmulator"] = configMod.isRunningOnEmulator.toString()
            val audioManager = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
            val mode = audioManager?.ringerMode ?: AudioManager.RINGER_MODE_NORMAL
            // A missing AudioManager and any unrecognised ringer mode are both reported as
            // "normal".
            out["configRingerModel"] = when(mode) {
                AudioManager.RINGER_MODE_NORMAL -> "normal"
                AudioManager.RINGER_MODE_SILENT -> "silent"
                AudioManager.RINGER_MODE_VIBRATE -> "vibrate"
                else -> "normal"
            }
            // The time and date come from two separate Calendar.getInstance calls and use the
            // default locale's formats.
            out["configTime"] = DateFormat.getTimeInstance().format(Calendar.getInstance().time)
            // uptimeMillis is a duration since boot, so it is formatted as elapsed time, not as a
            // time of day.
            out["configUpTime"] = DateUtils.formatElapsedTime(SystemClock.uptimeMillis() / 1000)
            out["configDate"] = DateFormat.getDateInstance().format(Calendar.getInstance().time)
            // The key holds the long standard-time name of the default zone followed by its ID,
            // for example "Central European Standard Time, Europe/Berlin".
            TimeZone.getDefault().run { out["configTimeZone"] =  "${getDisplayName(false, TimeZone.LONG)}, $id" }
            // The value is true when the lock screen needs a PIN, pattern or password. If the
            // KeyguardManager is unavailable, the key gives "false".
            out["configDeviceSecured"] = ((activity.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager)?.isDeviceSecure ?: false).toString()
        } catch (e: Throwable) {
            Timber.e(e)
            errorHandler(e)
        }

        try {
            out["cpuSupportedABIS"] = cpuMod.stringSupportedABIS
            out["cpuSupported32bitABIS"] = cpuMod.stringSupported32bitABIS
            out["cpuSupported64bitABIS"] = cpuMod.stringSupported64bitABIS
            // All entries from the CPU info map are merged in. A key that matches one already in
            // the map would overwrite that value in place.
            out += cpuMod.getCpuInfo()
        } catch (e: Throwable) {
            Timber.e(e)
            errorHandler(e)
        }

        try {
            // Phone types other than GSM and CDMA, such as SIP, are all reported as "NONE".
            out["devicePhoneType"] = when (deviceMod.phoneType) {
                TelephonyManager.PHONE_TYPE_GSM -> "GSM"
                TelephonyManager.PHONE_TYPE_CDMA -> "CDMA"
                TelephonyManager.PHONE_TYPE_NONE -> "NONE"
                else -> "NONE"
            }
            out["deviceProduct"] = deviceMod.product
            out["deviceFingerprint"] = deviceMod.fingerprint
            out["deviceHardware"] = deviceMod.hardware
            out["deviceRadioVer"] = deviceMod.radioVer
            out["deviceDevice"] = deviceMod.device

            out["deviceBootloader"] = deviceMod.bootloader
            out["deviceBoard"] = deviceMod.board
            out["deviceDisplayVersion"] = deviceMod.displayVersion
            out["deviceLanguage"] = deviceMod.language

            // Device type is guessed from the screen diagonal in inches
            val metrics = DisplayMetrics()
            // getMetrics fills the metrics object in place. The physical size on each axis is then
            // pixels divided by that axis's dpi.
            activity.windowManager.defaultDisplay.getMetrics(metrics)
            val yInches = metrics.heightPixels / metrics.ydpi
            val xInches = metrics.widthPixels / metrics.xdpi
            // For a 1080x2340 screen at 400 dpi on both axes, the sides are 2.7 and 5.85 inches.
            // The diagonal is sqrt(7.29 + 34.2225), which is about 6.44, so the device counts as a
            // phone.
            val diagonalInches = Math.sqrt(
                    (xInches * xInches + yInches * yInches).toDouble())

            // The branches are checked top to bottom. Anything under 2.0 inches, and any value
            // that matches no other branch, becomes 0, which is reported as "watch".
            val deviceType = when {
                diagonalInches > 10.1 -> 4
                diagonalInches <= 10.1 && diagonalInches > 7.0 -> 3
                diagonalInches <= 7.0 && diagonalInches > 6.5 -> 2
                diagonalInches <= 6.5 && diagonalInches >= 2.0 -> 1
                else -> 0
            }
            out["deviceType"] = when(deviceType) {
                0 -> "watch"
                1 -> "phone"
                2 -> "phablet"
                3 -> "tablet"
                4 -> "tv"
                else -> "unknown"
            }
            out["deviceManufacturer"] = deviceMod.manufacturer
            out["deviceModel"] = deviceMod.model
            out["deviceScreenDisplayID"] = deviceMod.screenDisplayID
            out["deviceRoot"] = deviceMod.isDeviceRooted.toString()
            out["deviceSerial"] = deviceMod.serial

            // The SDK level is read once and reused for buildVersionSDK below.
            val sdk = Build.VERSION.SDK_INT
            // Only API levels 23 to 26 are given names. Every other level is reported as
            // "unknown".
            out["deviceOsName"] = when(sdk) {
                23 -> "Marshmallow"
                24 -> "Nougat"
                25 -> "Nougat"
                26 -> "O"
                else -> "unknown"
            }
            out["deviceOsVersion"] = deviceMod.osVersion
            out["deviceOrientation"] = when(activity.resources.configuration.orientation) {
                Configuration.ORIENTATION_PORTRAIT -> "portrait"
                Configuration.ORIENTATION_LANDSCAPE -> "landscape"
                else -> "unknown"
            }
            out["deviceFeatures"] = deviceMod.getSystemFeatureNames(activity).joinToString()
            out["deviceBluetoothLe"] = activity.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE).toString()

            out["buildVersionCodename"] = deviceMod.buildVersionCodename
            out["buildVersionIncremental"] = deviceMod.buildVersionIncremental
            out["buildVersionSDK"] = sdk.toString()
            out["buildId"] = deviceMod.buildID
            out["buildBrand"] = deviceMod.buildBrand
            out["buildTags"] = deviceMod.buildTags
            // Build.TIME is the build time in milliseconds since the epoch, stored as the raw
            // number.
            out["buildTime"] = Build.TIME.toString()
            out["buildUser"] = deviceMod.buildUser
            out["buildVersionRelease"] = deviceMod.buildVersionRelease
        } catch (e: Throwable) {
            Timber.e(e)
            errorHandler(e)
        }

        try {
            out["displayDensity"] = displayMod.density
            out["displayResolution"] = displayMod.resolution
            // This nested try means a failure while reading physical size or refresh rate skips
            // only those two keys. The outer catch then handles failures from density and
            // resolution alone.
            try {
                val mDisplay = activity.windowManager.defaultDisplay
                // The size stays 0 when there is no default display, and is then stored as "0.0".
                var diagonalPixelsInches = 0f
                if (mDisplay != null) {
                    val metrics = DisplayMetrics()
                    mDisplay.getMetrics(metrics)
                    // This is the same diagonal formula as deviceType, but computed in Float and
                    // stored as the number of inches rather than a category.
                    diagonalPixelsInches = sqrt(((metrics.widthPixels / metrics.xdpi).pow(2).toFloat()
                            + (metrics.heightPixels / metrics.ydpi).pow(2).toFloat()).toDouble()).toFloat()
                }
                out["displayPhysicalSize"] = diagonalPixelsInches.toString()
                out["displayRefreshRate"] = mDisplay.refreshRate.toString()
            } catch (e: Throwable) {
                Timber.e(e)
                errorHandler(e)
            }

        } catch (e: Throwable) {
            Timber.e(e)
            errorHandler(e)
        }

        try {
            out["idAndroidId"] = idMod.androidID
            out["idUserAgent"] = idMod.ua
            out["idPseudoUniqueId"] = idMod.pseudoUniqueID
        } catch (e: Throwable) {
            Timber.e(e)
            errorHandler(e)
        }

        // Memory and network each catch their own failures, so neither can stop the sections that
        // follow.
        putMemoryInfo(out)
        putNetworkInfo(out)

        try {
            val latLong = locationMod.latLong
            // The entries of the coordinate array are joined in array order with a comma and a
            // space.
            out["locationLatLong"] = latLong.joinToString(", ")
        } catch (e: Throwable) {
            Timber.e(e)
            errorHandler(e)
        }

        try {
            out["nfcEnabled"] = nfcMod.isNfcEnabled.toString()
            out["nfcPresent"] = nfcMod.isNfcPresent.toString()
        } catch (e: Throwable) {
            Timber.e(e)
            errorHandler(e)
        }

        try {
            // Each sensor is written as its name and vendor joined by an underscore, and the
            // sensors are separated by ", ".
            out["sensors"] = sensorMod.allSensors.joinToString { "${it.name}_${it.vendor}" }
        } catch (e: Throwable) {
            Timber.e(e)
            errorHandler(e)
        }

        // The map is returned even if every section failed, in which case it may be empty.
        putFingerprintInfo(out)

        return out
    }

    /**
     * Writes the two fingerprint keys into the caller's map, reporting any failure to
     * errorHandler.
     */
    fun putFingerprintInfo(out: LinkedHashMap<String, Any?>) {
        try {
            out["fingerprintSensor"] = fingerprintMod.isFingerprintSensorPresent.toString()
            out["fingerprintEnrolled"] = fingerprintMod.areFingerprintsEnrolled().toString()
        } catch (e: Throwable) {
            Timber.e(e)
            errorHandler(e)
        }
    }

    /**
     * Sizes are reported in binary megabytes: a byte count is divided as a float and suffixed with
     * "mb", so 4294967296 bytes become "4096.0mb".
     */
    fun putMemoryInfo(out: LinkedHashMap<String, Any?>) {
        try {
            val memInfo = android.app.ActivityManager.MemoryInfo()
            val activityManager = activity.getSystemService(Context.ACTIVITY_SERVICE) as android.app.ActivityManager?
            val totalRAM = activityManager?.run {
                // getMemoryInfo fills memInfo in place, and totalMem is read afterwards. A missing
                // ActivityManager gives 0, which is stored as "0.0mb".
                getMemoryInfo(memInfo)
                memInfo.totalMem
            } ?: 0L
            out["memoryTotalRAM"] = "${totalRAM / 1048576.0f}mb" // 1024*1024

            val externalMemoryTotal =
                if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                    val path = Environment.getExternalStorageDirectory()
                    val stat = StatFs(path.path)
                    val blockSize = stat.blockSizeLong
                    val totalBlocks = stat.blockCountLong
                    // Total size is the block count times the block size. For example, 1,000,000
                    // blocks of 4096 bytes give 4,096,000,000 bytes, stored as "3906.25mb".
                    totalBlocks * blockSize
                } else 0L
            val totalExternalSpace = externalMemoryTotal // in bytes
            out["memoryExternalTotalSpace"] = "${(totalExternalSpace / 1048576.0f)}mb"
            // The storage state is checked again and a new StatFs is created. If the mount state
            // changes between the two reads, the free and total values can describe different
            // states.
            val externalMemoryAvailable =
                if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                    val path = Environment.getExternalStorageDirectory()
                    val stat = StatFs(path.path)
                    val blockSize = stat.blockSizeLong
                    val availableBlocks = stat.availableBlocksLong
                    availableBlocks * blockSize
                } else 0L
            val freeExternalSpace = externalMemoryAvailable // in bytes
            out["memoryExternalFreeSpace"] = "${(freeExternalSpace/ 1048576.0f)}mb" // 1024*1024
            // Internal storage is measured on the data directory with no mount check, and a second
            // StatFs is created below for the free space.
            val path = Environment.getDataDirectory()
            val stat = StatFs(path.path)
            val blockSize = stat.blockSizeLong
            val totalBlocks = stat.blockCountLong
            val totalInternalSpace = blockSize * totalBlocks // in bytes
            out["memoryInternalTotalSpace"] = "${(totalInternalSpace / 1048576.0f)}mb"
            val freeStat = StatFs(Environment.getDataDirectory().path)
            val availableBlocks = freeStat.availableBlocksLong
            val freeInternalSpace = freeStat.blockSizeLong * availableBlocks // in bytes
            out["memoryInternalFreeSpace"] = "${(freeInternalSpace / 1048576.0f)}mb"
        } catch (e: Throwable) {
            Timber.e(e)
            errorHandler(e)
        }
    }

    /**
     * Writes every network, SIM and SMS key into the caller's map. One failure skips all the keys
     * after it in this method.
     */
    fun putNetworkInfo(out: LinkedHashMap<String, Any?>) {
        try {
            out["networkIPv4Address"] = networkMod.iPv4Address
            out["networkIPv6Address"] = networkMod.iPv6Address
            out["networkWifiLinkSpeed"] = networkMod.wifiLinkSpeed
            out["networkWifiMAC"] = networkMod.wifiMAC
            out["networkWifiSSID"] = networkMod.wifiSSID
            out["networkWifiBSSID"] = networkMod.wifiBSSID
            out["networkAvailable"] = networkMod.isNetworkAvailable.toString()
            // The && stops early, so the Wi-Fi Aware feature is only looked up on API 26 (O) and
            // later. Older versions give "false".
            out["networkWifiAwareAvailable"] = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    && activity.packageManager.hasSystemFeature(PackageManager.FEATURE_WIFI_AWARE)).toString()
            // networkWifiAvailable and networkWifiEnabled both read isWifiEnabled from the
            // application-context WifiManager, so they always hold the same value.
            out["networkWifiAvailable"] = ((activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?)?.isWifiEnabled == true).toString()
            out["networkWifiEnabled"] = ((activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?)?.isWifiEnabled == true).toString()

            // Network type codes not listed here are reported as "unknown".
            out["networkType"] = when(networkMod.networkType) {
                1 -> "wifi"
                2 -> "unknown-cellular"
                3 -> "g2"
                4 -> "3g"
                5 -> "4g"
                6 -> "unknown-generation"
                else -> "unknown"
            }
            // Each telephony key below repeats the same chain: a permission check, a
            // TelephonyManager lookup and a SIM_STATE_READY check. If any step fails or yields
            // null, the key is stored as "unknown".
            out["networkSimOperator"] = (if (activity.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED) {
                (activity.getSystemService(Service.TELEPHONY_SERVICE) as? TelephonyManager)?.run {
                    if (simState == TelephonyManager.SIM_STATE_READY) {
                        simOperator
                    } else null
                }
            } else null) ?: "unknown"
            out["networkOperatorName"] = (if (activity.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED) {
                val telephonyManager = (activity.getSystemService(Service.TELEPHONY_SERVICE) as? TelephonyManager)
                telephonyManager?.run {
                  // networkOperator is the numeric MCC plus MNC of the registered network, not its
                  // display name.
                  if (simState == TelephonyManager.SIM_STATE_READY) networkOperator
                  else null
                }
            } else null) ?: "unknown"
            out["networkCountyCode"] = (if (activity.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED) {
                val telephonyManager = (activity.getSystemService(Service.TELEPHONY_SERVICE) as? TelephonyManager)
                telephonyManager?.run {
                  if (simState == TelephonyManager.SIM_STATE_READY) networkCountryIso
                  else null
                }
            } else null) ?: "unknown"
            out["networkRoaming"] = (if (activity.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED) {
                (activity.getSystemService(Service.TELEPHONY_SERVICE) as? TelephonyManager)?.run {
                  if (simState == TelephonyManager.SIM_STATE_READY) isNetworkRoaming.toString()
                  else null
                }
            } else null) ?: "unknown"
            out["simCountyCode"] = (if (activity.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED) {
                (activity.getSystemService(Service.TELEPHONY_SERVICE) as? TelephonyManager)?.run {
                  if (simState == TelephonyManager.SIM_STATE_READY) simCountryIso
                  else null
                }
            } else null) ?: "unknown"
            out["simOperatorName"] = (if (activity.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED) {
                (activity.getSystemService(Service.TELEPHONY_SERVICE) as? TelephonyManager)?.run {
                  if (simState == TelephonyManager.SIM_STATE_READY) simOperatorName
                  else null
                }
            } else null) ?: "unknown"
            // This key is only filled when the SIM is ready, so it holds either that state's
            // numeric value or "unknown".
            out["simState"] = (if (activity.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED) {
                (activity.getSystemService(Service.TELEPHONY_SERVICE) as? TelephonyManager)?.run {
                  if (simState == TelephonyManager.SIM_STATE_READY) simState.toString()
                  else null
                }
            } else null) ?: "unknown"
            out["simMmsUserAgent"] = (if (activity.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED) {
                (activity.getSystemService(Service.TELEPHONY_SERVICE) as? TelephonyManager)?.run {
                  if (simState == TelephonyManager.SIM_STATE_READY) mmsUserAgent
                  else null
                }
            } else null) ?: "unknown"
            out["simMmsUAProfUrl"] = (if (activity.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED) {
                (activity.getSystemService(Service.TELEPHONY_SERVICE) as? TelephonyManager)?.run {
                  if (simState == TelephonyManager.SIM_STATE_READY) mmsUAProfUrl
                  else null
                }
            } else null) ?: "unknown"
            // The default SMS package is read without the permission or SIM checks. A null result
            // becomes "unknown".
            out["smsApp"] = Telephony.Sms.getDefaultSmsPackage(activity) ?: "unknown"

            // hasIccCard is only consulted once the SIM is ready, so when the key is not "unknown"
            // it can only read "true" or "false".
            out["iccCard"] = (if (activity.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED) {
                (activity.getSystemService(Service.TELEPHONY_SERVICE) as? TelephonyManager)?.run {
                  if (simState == TelephonyManager.SIM_STATE_READY) hasIccCard().toString()
                  else null
                }
            } else null) ?: "unknown"

        } catch (e: Throwable) {
            Timber.e(e)
            errorHandler(e)
        }
    }
}
