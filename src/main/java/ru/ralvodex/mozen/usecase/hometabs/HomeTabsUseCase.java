package ru.ralvodex.mozen.usecase.hometabs;

import kotlinx.coroutines.flow.MutableStateFlow;

import ru.ralvodex.mozen.usecase.hometabs.entity.HomeTab;

/**
 * The selected tab of the home screen.
 */
public interface HomeTabsUseCase {
  MutableStateFlow<HomeTab> getCurrentTab();
}
