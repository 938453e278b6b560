/*
 * Success callback for saves and deletes that ignores its scope and result and runs the view
 * model's back navigation.
 */
package ru.ralvodex.mozen.requisite.edit.screen

import kotlinx.coroutines.CoroutineScope

internal class NavigateBackOnSuccess(
  private val viewModel: EditRequisiteViewModel
) : suspend (CoroutineScope, Unit) -> Unit {

  override suspend operator fun invoke(coroutineScope: CoroutineScope, result: Unit) {
    viewModel.onBackPressed()
  }
}
