/*
 * Exposes the support question and FAQ query sets alongside Transacter's transaction methods.
 */
package ru.ralvodex.mozen.persistence.support;

import com.squareup.sqldelight.Transacter;

public interface Database extends Transacter {

    SupportQuestionQueries getSupportQuestionQueries();

    SupportFaqQueries getSupportFaqQueries();
}
