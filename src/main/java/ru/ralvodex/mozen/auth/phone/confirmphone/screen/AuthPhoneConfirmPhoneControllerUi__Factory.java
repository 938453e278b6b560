/*
 * Toothpick factory that builds AuthPhoneConfirmPhoneControllerUi from a named Context and the
 * screen's ViewModel. Both are resolved from the scope passed in, which getTargetScope returns as
 * it is. Every annotation query returns false, so the factory itself asks for no caching.
 */
package ru.ralvodex.mozen.auth.phone.confirmphone.screen;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class AuthPhoneConfirmPhoneControllerUi__Factory implements Factory<ru.ralvodex.mozen.auth.phone.confirmphone.screen.AuthPhoneConfirmPhoneControllerUi> {

  @Override
  public ru.ralvodex.mozen.auth.phone.confirmphone.screen.AuthPhoneConfirmPhoneControllerUi createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The Context is requested under a name equal to the annotation's fully qualified class name,
    // so a Context binding without that name does not match.
    Object param0 = targetScope.getInstance(Context.class, "ru.ralvodex.base.core.annotations.ForegroundActivityContext");
    Object param1 = targetScope.getInstance(AuthPhoneConfirmPhoneViewModel.class);
    return new ru.ralvodex.mozen.auth.phone.confirmphone.screen.AuthPhoneConfirmPhoneControllerUi((Context) param0, (AuthPhoneConfirmPhoneViewModel) param1);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
