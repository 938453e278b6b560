/*
 * Holds the home screen's selected tab in one state flow that starts at Main; getCurrentTab
 * returns that mutable flow itself, so any caller can change the selection.
 */
package ru.ralvodex.mozen.usecase.hometabs;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import ru.ralvodex.mozen.usecase.hometabs.entity.HomeTab;

public final class HomeTabsUseCaseImpl
    implements HomeTabsUseCase {
  private final MutableStateFlow<HomeTab> currentTab = StateFlowKt.MutableStateFlow(HomeTab.Main);

  @Override
  public MutableStateFlow<HomeTab> getCurrentTab() {
    return currentTab;
  }
}
