/*
 * Two ways a one-time code can be delivered: a phone call or SMS.
 */
package ru.ralvodex.mozen.domain.entity.enter;

public enum OtpTransport {
  CALL,
  SMS,
}
