package app.backgesture;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavHostController;

import app.functions.NullaryFunction;
import app.functions.BinaryFunction;

import e.a0;
import e.i0;

import p8.z_2;

/**
 * Runs the action selected by {@link #kind} on the stored target and value.
 */
public final class LaunchAction implements NullaryFunction {

  public final int kind;
  public final Object target;
  public final boolean enabled;
  public final Object value;

  /**
   * Kind 0 expects a LauncherCallback and a NullaryFunction; kind 1 expects f.k_2 and a
   * BinaryFunction.
   */
  public LaunchAction(g.b_2 effect, boolean isEnabled, p8.d_2 backGestureDispatcher, int i) {
    this.kind = i;
    this.target = effect;
    this.enabled = isEnabled;
    this.value = backGestureDispatcher;
  }

  /**
   * Kind 2 navigates to the exam session when enabled, otherwise to the question named by value.
   */
  public LaunchAction(boolean enabled, NavHostController target, String value) {
    this.kind = 2;
    this.enabled = enabled;
    this.target = target;
    this.value = value;
  }

  /**
   * Kind 3 hands the entry and flag to the navigator state's b.
   */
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
        NullaryFunction newCallback = (NullaryFunction) this.value;
        a0 updateCallback = callback.a;
        boolean enabled = this.enabled;
        // Field a and b get the same enabled flag before the handler is swapped.
        updateCallback.setEnabled(enabled);
        callback.b.f(enabled);
        callback.callback = newCallback;
        return z_2.a;
      case 1:
        f.k_2 callback2 = (f.k_2) this.target;
        BinaryFunction newCallback2 = (BinaryFunction) this.value;
        callback2.f(this.enabled);
        callback2.d = newCallback2;
        return z_2.a;
      case 2:
        NavController navController = (NavHostController) this.target;
        String questionId = (String) this.value;
        if (this.enabled) {
          navController.navigate("exam/session", new i0(19));
        } else {
          // Appends the id to the route, e.g. "42" gives "quiz/question/42"; a null id throws
          // here.
          navController.navigate("quiz/question/".concat(questionId), new i0(20));
        }
        return z_2.a;
      default:
        return NavController.NavControllerNavigatorState.b(
                (NavController.NavControllerNavigatorState) this.target,
                (NavBackStackEntry) this.value,
                this.enabled);
    }
  }
}
