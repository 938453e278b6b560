/*
 * Lets page script in a WebView call onFormComplete, which runs the callback given at
 * construction.
 */
package ru.ralvodex.mozen.ui.webview;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import kotlin.jvm.functions.Function0;

public final class MozenMobile {

    public final Function0 onCompleteAction;

    public MozenMobile(Activity activity, Function0 onCompleteAction) {
        this.onCompleteAction = onCompleteAction;
    }

    /**
     * WebView calls JavaScript interface methods on a background thread, so the callback runs off
     * the main thread.
     */
    @JavascriptInterface
    public final void onFormComplete() {
        onCompleteAction.invoke();
    }
}
