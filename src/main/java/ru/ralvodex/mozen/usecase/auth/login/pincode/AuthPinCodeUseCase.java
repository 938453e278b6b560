package ru.ralvodex.mozen.usecase.auth.login.pincode;

/**
 * This interface declares no members, so any implementation satisfies it and callers can invoke
 * nothing through it.
 */
public interface AuthPinCodeUseCase {

}
