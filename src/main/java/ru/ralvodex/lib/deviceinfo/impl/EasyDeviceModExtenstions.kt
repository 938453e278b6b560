/*
 * Returns the names of the system features the Activity's PackageManager reports as available,
 * collected into an ArrayList.
 */
package ru.ralvodex.lib.deviceinfo.impl

import android.app.Activity
import github.nisrulz.easydeviceinfo.base.EasyDeviceMod

/**
 * List of device hardware system features
 */
fun EasyDeviceMod.getSystemFeatureNames(activity: Activity): ArrayList<String> {
    val systemFeatures = activity.getPackageManager().systemAvailableFeatures
    return systemFeatures.map { it.name } as ArrayList<String>
}
