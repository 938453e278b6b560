/*
 * Builds an AuthPhoneInputControllerUi for Toothpick by resolving its three dependencies from the
 * requesting scope and passing them to the constructor. The activity context is looked up under a
 * named qualifier. The view model and URL opener are looked up by class alone. Every annotation
 * flag returns false, so each request builds a new controller unless a binding in the scope caches
 * it.
 */
package ru.ralvodex.mozen.auth.phone.input.screen;

import android.content.Context;

import ru.ralvodex.mozen.ui.core.util.UrlOpener;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({
        "rawtypes",
        "unchecked"
})
public final class AuthPhoneInputControllerUi__Factory implements Factory<AuthPhoneInputControllerUi> {
  @Override
  @SuppressWarnings("unchecked")
  public AuthPhoneInputControllerUi createInstance(Scope scope) {
    Scope targetScope = (Scope) getTargetScope(scope);
    // The qualifier string must match the name the Context was bound under, or no matching binding
    // is found.
    Context activity = (Context) targetScope.getInstance(android.content.Context.class, "ru.ralvodex.base.core.annotations.ForegroundActivityContext");
    AuthPhoneInputViewModel model = (AuthPhoneInputViewModel) targetScope.getInstance(ru.ralvodex.mozen.auth.phone.input.screen.AuthPhoneInputViewModel.class);
    UrlOpener urlOpener = (UrlOpener) targetScope.getInstance(ru.ralvodex.mozen.ui.core.util.UrlOpener.class);
    AuthPhoneInputControllerUi component = new AuthPhoneInputControllerUi(activity, model, urlOpener);
    return (AuthPhoneInputControllerUi) component;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
