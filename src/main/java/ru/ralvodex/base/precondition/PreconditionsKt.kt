/*
 * Thread guard that throws IllegalStateException on the main thread. A thread without a looper has
 * a null myLooper(), so it passes.
 */
package ru.ralvodex.base.precondition

import android.os.Looper

fun ensureBackgroundThread() {
    if (Looper.getMainLooper() == Looper.myLooper())
        throw IllegalStateException(
            "Expected to be called on background thread but was " + Thread.currentThread().name
        )
}
