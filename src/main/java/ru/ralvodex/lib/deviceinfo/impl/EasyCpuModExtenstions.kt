/*
 * Parses /proc/cpuinfo into an insertion-ordered map of cpu-prefixed keys to values; a read
 * failure is logged and whatever was parsed so far is returned.
 */
package ru.ralvodex.lib.deviceinfo.impl

import github.nisrulz.easydeviceinfo.base.EasyCpuMod
import java.io.File
import java.io.IOException
import timber.log.Timber

/**
 * EasyCpuModExtension to get detailed cpu info as MAP<String,String>
 */

fun EasyCpuMod.getCpuInfo(): LinkedHashMap<String, String> {
    val cpuInfo: LinkedHashMap<String, String> = linkedMapOf<String, String>()
    try {
        File("/proc/cpuinfo").readLines().forEach { line ->
            val values = line.split(": ")
            if (values.size > 1) {
                // Spaces are removed and the first letter upper-cased, so "model name: X" becomes
                // key cpuModelname; a repeated key keeps the last line's value.
                val key = values[0].replace(" ", "").replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }.trim()
                val value = values[1].trim()
                cpuInfo["cpu$key"] = value
            }
        }
    } catch (e: IOException) {
        Timber.e(e)
    }
    return cpuInfo
}
