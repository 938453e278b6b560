/*
 * Shared mutable slot for one DeepLink; volatile makes writes visible across threads.
 */
package ru.ralvodex.mozen.deeplink;

import ru.ralvodex.mozen.deeplink.entity.DeepLink;

public final class DeepLinkHolder {
    public volatile DeepLink deepLink;
}
