/*
 * Pairs a ScreenNavigator with an argument object in a holder whose two public fields are fixed at
 * construction.
 */
package ru.ralvodex.mozen.home.screen.entity;

import ru.ralvodex.base.ui.mvi.core.routing.navigator.ScreenNavigator;

public final class ChildNavigator {

  public final ScreenNavigator screenNavigator;

  /**
   * Typed as Object, so callers have to cast it to whatever the navigator expects.
   */
  public final Object argument;

  public ChildNavigator(ScreenNavigator screenNavigator, Object argument) {

    this.screenNavigator = screenNavigator;
    this.argument = argument;
  }
}
