// Replacement for contour's XInt and YInt (com.squareup.contour is not served), written from this
// app's callers: a pixel position or size on the x or the y axis, with the arithmetic the callers use.
package com.squareup.contour

data class XInt(val value: Int) : Comparable<XInt> {
  operator fun plus(other: XInt) = XInt(value + other.value)
  operator fun plus(other: Int) = XInt(value + other)
  operator fun minus(other: XInt) = XInt(value - other.value)
  operator fun minus(other: Int) = XInt(value - other)
  operator fun times(factor: Int) = XInt(value * factor)
  operator fun div(divisor: Int) = XInt(value / divisor)
  override fun compareTo(other: XInt) = value.compareTo(other.value)
}

data class YInt(val value: Int) : Comparable<YInt> {
  operator fun plus(other: YInt) = YInt(value + other.value)
  operator fun plus(other: Int) = YInt(value + other)
  operator fun minus(other: YInt) = YInt(value - other.value)
  operator fun minus(other: Int) = YInt(value - other)
  operator fun times(factor: Int) = YInt(value * factor)
  operator fun div(divisor: Int) = YInt(value / divisor)
  override fun compareTo(other: YInt) = value.compareTo(other.value)
}

fun Int.toXInt() = XInt(this)

fun Int.toYInt() = YInt(this)
