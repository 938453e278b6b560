/*
 * Qualifier kept at runtime; OkHttpClientProvider__Factory looks up the Context under this
 * annotation's full name.
 */
package ru.ralvodex.base.core.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(value = RetentionPolicy.RUNTIME)
public @interface ApplicationContext {
}
