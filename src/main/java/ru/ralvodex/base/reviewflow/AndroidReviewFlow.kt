/*
 * Shows the Play in-app review dialog over an activity, but only after checking that the store app
 * on the device is enabled and signed with an accepted key. The constructor runs that check once
 * and creates a ReviewManager only when it passes. launchReviewFlow then requests a review flow
 * and launches it, and both store failures and a failed request are reported through the onError
 * callback.
 */
package ru.ralvodex.base.reviewflow

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.IllegalFormatException
import java.util.Locale

internal class AndroidReviewFlow : ReviewFlow {

    /**
     * Bound to the main looper, so the launch always runs on the main thread, whatever thread
     * delivers the request result.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val onError: (Throwable) -> Unit
    private var reviewManager: ReviewManager? = null
    private val activity: Activity

    constructor(activity: Activity, onError: (Throwable) -> Unit) {
        this.activity = activity
        // The review service is prepared only when the Play Store app is present and genuine
        var context: Context = activity
        // Prefers the application context for the check and the manager, and falls back to the
        // activity when there is none.
        val applicationContext = context.applicationContext
        if (applicationContext != null) {
            context = applicationContext
        }
        if (checkVerifyApp(context)) {
            reviewManager = ReviewManagerFactory.create(context)
        }
        this.onError = onError

    }

    /**
     * Asks the store for a review flow and shows it over the activity; without a genuine store
     * app there is no manager and nothing is shown. Store failures go to onError.
     */
    override fun launchReviewFlow() {
        // A null manager means the verification failed, so the method returns without calling
        // onError.
        val manager = reviewManager ?: return
        manager.requestReviewFlow().addOnCompleteListener { request ->
            if (request.isSuccessful) {
                mainHandler.post {
                    manager.launchReviewFlow(activity, request.result)
                        .addOnFailureListener { onError(it) }
                }
            } else {
                // If the failed task carries no exception, a generic IllegalStateException is
                // reported instead.
                onError(request.exception ?: IllegalStateException("review flow request failed"))
            }
        }
    }

    /**
     * Returns true only when the store package exists, is enabled and carries at least one
     * signature whose SHA-256 digest, in Base64, equals an accepted value. Any other outcome
     * returns false.
     */
    private fun checkVerifyApp(context: Context): Boolean {
        val signatures: Array<Signature>?

        try {
            // A missing package throws NameNotFoundException, which is caught below, so both a
            // missing and a disabled store app fail the check.
            if (!context.packageManager.getApplicationInfo("com.android.vending", 0).enabled) {
                return false
            }
            signatures = context.packageManager.getPackageInfo("com.android.vending", PackageManager.GET_SIGNATURES).signatures
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
        // An unsigned package fails the check. A warning is logged only when the PlayCore tag is
        // loggable at WARN.
        if (signatures == null || signatures.isEmpty()) {
            if (Log.isLoggable("PlayCore", Log.WARN)) {
                val args = arrayOf<Any>()
                var message = "Phonesky package is not signed -- possibly self-built package. Could not verify."
                if (args.isNotEmpty()) {
                    try {
                        message = String.format(Locale.US, message, *args)
                    } catch (e: IllegalFormatException) {
                        Log.e("PlayCore", "Unable to format $message", e)
                        message = "$message [" + TextUtils.join(", ", args) + "]"
                    }
                }
                Log.w("PlayCore", message)
            }
            return false
        }
        // Each signature is checked in turn, and the first one that matches returns true at once.
        for (signature in signatures) {
            val byteArray = signature.toByteArray()
            var base64String = ""
            try {
                val digest = MessageDigest.getInstance("SHA-256")
                digest.update(byteArray)
                base64String = Base64.encodeToString(digest.digest(), 11)
            } catch (e: NoSuchAlgorithmException) {
                // the digest stays empty and matches no known key
            }
            if ("8P1sW0EPJcslw7UzRsiXL64w-O50Ed-RBICtay1g24M" == base64String) {
                return true
            }
            // The second digest is accepted only on builds whose tags contain dev-keys or
            // test-keys. On other builds only the first digest can match.
            val tags = Build.TAGS
            if ((tags.contains("dev-keys") || tags.contains("test-keys"))
                && "GXWy8XF3vIml3_MfnmSmyuKBpT3B0dWbHRR_4cgq-gA" == base64String
            ) {
                return true
            }
        }
        return false
    }

}
