// Stand-in for Firebase Remote Config, not the real library: the throttling error callers catch.
// The stand-in never throttles, so it is never thrown here.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigFetchThrottledException(message: String) : Exception(message)
