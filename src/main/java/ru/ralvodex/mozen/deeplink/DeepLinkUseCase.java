package ru.ralvodex.mozen.deeplink;

/**
 * Implemented by DeepLinkUseCaseImpl.
 */
public interface DeepLinkUseCase {
}
