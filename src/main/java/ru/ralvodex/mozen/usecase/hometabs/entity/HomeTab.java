/*
 * The five home screen tabs; Main is the starting selection.
 */
package ru.ralvodex.mozen.usecase.hometabs.entity;

public enum HomeTab {
  Main,

  OperationHistory,

  Notification,

  Support,

  Profile,
}
