// Stand-in for Yandex MapKit, not the real library: the event of a user-location update, which
// this stand-in never sends.
package com.yandex.mapkit.layers

class ObjectEvent
