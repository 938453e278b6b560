/*
 * Returns a copy of the settings list state with showAppInfo set to true and every other field
 * unchanged.
 */
package ru.ralvodex.mozen.settings.list.screen

internal object ShowAppInfoReducer : (SettingsListViewModel.State) -> SettingsListViewModel.State  {
    override fun invoke(state: SettingsListViewModel.State): SettingsListViewModel.State = with (state) {
        copy(
                showAppInfo = true,
        )
    }
}
