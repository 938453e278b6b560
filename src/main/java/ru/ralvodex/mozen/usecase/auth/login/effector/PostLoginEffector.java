package ru.ralvodex.mozen.usecase.auth.login.effector;

/**
 * Marker contract for post-login effects, bound to its implementation by the matching bindings.
 */
public interface PostLoginEffector {

}
