/*
 * Holds a device identifier and an app version with hand-written equality: two instances are equal
 * when both strings match. hashCode folds in a constant platform term, so equal instances still
 * hash alike. The platform is not stored and appears only as the fixed text "android" in toString.
 */
package ru.ralvodex.mozen.data.network.entities.common

class DeviceInfoNM(val deviceId: String, val appVersion: String) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DeviceInfoNM ||
        deviceId != other.deviceId ||
        appVersion != other.appVersion ||
        !"android".equals("android")
    ) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    var result: Int = deviceId.hashCode()
    result = 31 * result + appVersion.hashCode()
    // -861391249 is "android".hashCode()
    result = 31 * result + -861391249
    return result
  }

  override fun toString(): String = "DeviceInfoNM(deviceId=$deviceId, "+
      "appVersion=$appVersion, platform=android)"
}
