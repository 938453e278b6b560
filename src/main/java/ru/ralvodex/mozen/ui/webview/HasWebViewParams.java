package ru.ralvodex.mozen.ui.webview;

import java.util.Map;

/**
 * Implementers supply what a web view screen needs.
 */
public interface HasWebViewParams {
    String getUrl();
    Map<String, String> getParams();
    String getTitle();
}
