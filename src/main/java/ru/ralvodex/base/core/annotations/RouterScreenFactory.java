package ru.ralvodex.base.core.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Используется для инжекта фабрик роутеров
 */

@Qualifier
@Retention(value = RetentionPolicy.RUNTIME)
public @interface RouterScreenFactory {
}
