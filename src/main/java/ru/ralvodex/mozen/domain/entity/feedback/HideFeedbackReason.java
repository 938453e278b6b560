/*
 * Three reasons a feedback prompt is hidden: closed, negative or positive.
 */
package ru.ralvodex.mozen.domain.entity.feedback;

public enum HideFeedbackReason {
  Close,
  Negative,
  Positive,
}
