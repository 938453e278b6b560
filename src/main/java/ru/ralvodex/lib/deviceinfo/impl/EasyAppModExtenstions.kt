/*
 * Lists the package names of the applications the Activity's PackageManager reports as installed,
 * queried with GET_META_DATA and returned as an ArrayList.
 */
package ru.ralvodex.lib.deviceinfo.impl

import android.app.Activity
import android.content.pm.PackageManager
import github.nisrulz.easydeviceinfo.base.EasyAppMod

fun EasyAppMod.getInstalledPackageNames(activity: Activity): ArrayList<String> {
    val packageManager = activity.packageManager
    val packagesListInfo = packageManager
            .getInstalledApplications(PackageManager.GET_META_DATA)

    return packagesListInfo.map { it.packageName } as ArrayList<String>
}
