package ru.ralvodex.mozen.usecase.auth.login.effector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Effects run after each login, bound to its implementation by the matching bindings.
 */
public interface PostLoginEffector {
  Object executeEffects(String accessToken, Continuation<? super Unit> continuation);
}
