package ru.ralvodex.mozen.ui.core.util;

/**
 * Interface that abstracts logic of opening url
 */
public interface UrlOpener {
    void openInBrowser(String url);

    void shareRegistrationLink(String url);

    void openCustomTab(String url);

    void openDialer(String phoneNumber);

    void openEmail(String email);
}
