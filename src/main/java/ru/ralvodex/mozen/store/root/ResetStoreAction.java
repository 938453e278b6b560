/*
 * Action that carries no data, offered as one shared instance.
 */
package ru.ralvodex.mozen.store.root;

import com.github.brarotia.meowflux.core.Action;

public final class ResetStoreAction implements Action {

  /**
   * Because the class has no fields, callers can reuse this single instance.
   */
  public static final ResetStoreAction instance = new ResetStoreAction();
}
