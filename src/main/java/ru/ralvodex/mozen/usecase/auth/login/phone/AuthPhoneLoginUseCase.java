package ru.ralvodex.mozen.usecase.auth.login.phone;

/**
 * Contract for phone login; the implementation is created by its Toothpick factory.
 */
public interface AuthPhoneLoginUseCase {
}
