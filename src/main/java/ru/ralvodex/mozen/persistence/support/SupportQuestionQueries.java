package ru.ralvodex.mozen.persistence.support;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.Transacter;

public interface SupportQuestionQueries extends Transacter {

    /**
     * Stores a question; status is a plain String with no check on its value.
     */
    void insertQuestion(String id,
                        String text,
                        String status);

    /**
     * Returns a Query; rows are read when the caller runs it.
     */
    Query selectAll();
}
