/*
 * Single-method contract that accepts an Android Uri and returns nothing.
 */
package ru.ralvodex.mozen.deeplink;

import android.net.Uri;

public interface DeepLinkUseCase {
  void applyUri(Uri uri);
}
