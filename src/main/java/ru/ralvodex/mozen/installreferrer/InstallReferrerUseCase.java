package ru.ralvodex.mozen.installreferrer;

/**
 * Empty marker type; the singleton binding in InstallReferrerBindings points it at
 * InstallReferrerUseCaseImpl.
 */
public interface InstallReferrerUseCase {

}
