/*
 * Toothpick factory for EditRequisiteControllerUi, resolving a named Context, the screen's view
 * model and its EditRequisiteKey.Mode from the requesting scope; no annotation flag is set, so
 * each call builds a new controller.
 */
package ru.ralvodex.mozen.requisite.edit.screen;

import toothpick.Factory;
import toothpick.Scope;

public final class EditRequisiteControllerUi__Factory implements Factory<EditRequisiteControllerUi> {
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

  @Override public EditRequisiteControllerUi createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The lookup is by the ForegroundActivityContext name, so only a Context bound under that
    // exact name matches; an unnamed Context binding is not used.
    android.content.Context contextParam1 = targetScope.getInstance(android.content.Context.class,"ru.ralvodex.base.core.annotations.ForegroundActivityContext");
    ru.ralvodex.mozen.requisite.edit.screen.EditRequisiteViewModel viewModelParam2 = targetScope.getInstance(ru.ralvodex.mozen.requisite.edit.screen.EditRequisiteViewModel.class);
    // Mode must already be bound in the scope chain.
    ru.ralvodex.mozen.requisite.edit.screen.EditRequisiteKey.Mode modeParam3 = targetScope.getInstance(ru.ralvodex.mozen.requisite.edit.screen.EditRequisiteKey.Mode.class);
    return new EditRequisiteControllerUi(contextParam1, viewModelParam2, modeParam3);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
