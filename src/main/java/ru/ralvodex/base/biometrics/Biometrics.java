/*
 * Wraps a CancellationSignal so biometric authentication can be cancelled. cancel() logs and
 * signals only when the signal is not already cancelled, so repeated calls do nothing.
 */
package ru.ralvodex.base.biometrics;

import android.os.CancellationSignal;

import timber.log.Timber;

public final class Biometrics {
 public static final class Cancellable {

  public final CancellationSignal signal;

  public Cancellable(CancellationSignal signal) {
    this.signal = signal;
  }

  public final void cancel() {
    CancellationSignal sig = this.signal;
    if (!sig.isCanceled()) {
      Timber.e("cancel biometrics authentication");
      sig.cancel();
    }
  }
}
}
