/*
 * A zero-argument callback whose invoke branches on kind. Kinds 0 and 1 push the enabled flag and
 * a new callback into a stored callback object, 2 navigates a NavHostController, and 3 delegates
 * to NavControllerNavigatorState.b with the stored entry and flag. Each constructor fixes the
 * casts that invoke performs later, so target and value must match the kind.
 */
package app.backgesture;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import e.a0;
import e.i0;

import kotlin.Unit;

/**
 * Runs the action selected by {@link #kind} on the stored target and value.
 */
public final class LaunchAction implements Function0 {

  public final int kind;
  public final Object target;
  public final boolean enabled;
  public final Object value;

  /**
   * Kind 0 expects a LauncherCallback and a Function0; kind 1 expects f.k_2 and a
   * Function2.
   */
  public LaunchAction(g.b_2 effect, boolean isEnabled, kotlin.Function backGestureDispatcher, int i) {
    this.kind = i;
    this.target = effect;
    this.enabled = isEnabled;
    this.value = backGestureDispatcher;
  }

  public LaunchAction(boolean enabled, NavHostController target, String value) {
    this.kind = 2;
    this.enabled = enabled;
    this.target = target;
    this.value = value;
  }

  public LaunchAction(NavController.NavControllerNavigatorState target, NavBackStackEntry entry, boolean flag) {
    this.kind = 3;
    this.target = target;
    this.value = entry;
    this.enabled = flag;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0:
        LauncherCallback callback = (LauncherCallback) this.target;
        Function0 newCallback = (Function0) this.value;
        a0 updateCallback = callback.a;
        boolean enabled = this.enabled;
        // The flag is applied to both a and b of the callback before the function it runs from c
        // is replaced.
        updateCallback.setEnabled(enabled);
        callback.b.f(enabled);
        callback.callback = newCallback;
        return Unit.INSTANCE;
      case 1:
        f.k_2 callback2 = (f.k_2) this.target;
        Function2 newCallback2 = (Function2) this.value;
        callback2.f(this.enabled);
        callback2.d = newCallback2;
        return Unit.INSTANCE;
      case 2:
        NavController navController = (NavHostController) this.target;
        String questionId = (String) this.value;
        // With enabled set, the route is always the exam session and value is ignored; otherwise
        // value supplies the question id.
        if (this.enabled) {
          navController.navigate("exam/session", new i0(19));
        } else {
          // For questionId "42" this navigates to "quiz/question/42"; a null id would throw from
          // concat.
          navController.navigate("quiz/question/".concat(questionId), new i0(20));
        }
        return Unit.INSTANCE;
      // Kind 3, and any other unhandled kind, returns whatever NavControllerNavigatorState.b
      // returns rather than Unit.
      default:
        return NavController.NavControllerNavigatorState.b(
                (NavController.NavControllerNavigatorState) this.target,
                (NavBackStackEntry) this.value,
                this.enabled);
    }
  }
}
