package ru.ralvodex.mozen.ui.webview;

import java.util.Map;

/**
 * Implementers supply what a web view screen needs. getParams returns a raw Map, so key and value
 * types are not checked.
 */
public interface HasWebViewParams {
    String getUrl();
    Map getParams();
    String getTitle();
}
