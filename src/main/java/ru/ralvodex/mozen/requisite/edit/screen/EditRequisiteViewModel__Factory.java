/*
 * Toothpick factory for EditRequisiteViewModel that gathers nine dependencies from the requesting
 * scope and passes them to the constructor in order. It ties the edit screen to repositories bound
 * elsewhere: RequisiteRepository through RequisiteRepositoryBindings and ProfileRepository through
 * ProfileRepositoryBindings, plus a bank-name repository, a navigator, a URL opener and resources.
 * No annotation flag is set, so each call builds a new view model.
 */
package ru.ralvodex.mozen.requisite.edit.screen;

import toothpick.Factory;
import toothpick.Scope;

public final class EditRequisiteViewModel__Factory implements Factory<EditRequisiteViewModel> {
  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public EditRequisiteViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    kotlinx.coroutines.CoroutineScope coroutineScopeParam1 = targetScope.getInstance(kotlinx.coroutines.CoroutineScope.class);
    // Same named ForegroundActivityContext lookup as EditRequisiteControllerUi__Factory, so both
    // resolve their Context through the same named binding.
    android.content.Context contextParam2 = targetScope.getInstance(android.content.Context.class,"ru.ralvodex.base.core.annotations.ForegroundActivityContext");
    ru.ralvodex.base.domain.core.util.resources.ResourceReader resourceReaderParam3 = targetScope.getInstance(ru.ralvodex.base.domain.core.util.resources.ResourceReader.class);
    // If both factories are called with the same scope, the view model and the controller get the
    // Mode that scope binds.
    ru.ralvodex.mozen.requisite.edit.screen.EditRequisiteKey.Mode modeParam4 = targetScope.getInstance(ru.ralvodex.mozen.requisite.edit.screen.EditRequisiteKey.Mode.class);
    ru.ralvodex.mozen.ui.core.util.UrlOpener urlOpenerParam5 = targetScope.getInstance(ru.ralvodex.mozen.ui.core.util.UrlOpener.class);
    ru.ralvodex.mozen.requisite.routing.edit.EditRequisiteFlow.Navigator navigatorParam6 = targetScope.getInstance(ru.ralvodex.mozen.requisite.routing.edit.EditRequisiteFlow.Navigator.class);
    ru.ralvodex.mozen.repository.requisite.RequisiteRepository requisiteRepositoryParam7 = targetScope.getInstance(ru.ralvodex.mozen.repository.requisite.RequisiteRepository.class);
    ru.ralvodex.mozen.repository.bankname.BankNameRepository bankNameRepositoryParam8 = targetScope.getInstance(ru.ralvodex.mozen.repository.bankname.BankNameRepository.class);
    ru.ralvodex.mozen.repository.profile.ProfileRepository profileRepositoryParam9 = targetScope.getInstance(ru.ralvodex.mozen.repository.profile.ProfileRepository.class);
    return new EditRequisiteViewModel(coroutineScopeParam1, contextParam2, resourceReaderParam3, modeParam4, urlOpenerParam5, navigatorParam6, requisiteRepositoryParam7, bankNameRepositoryParam8, profileRepositoryParam9);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
