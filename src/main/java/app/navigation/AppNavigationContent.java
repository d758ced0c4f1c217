package app.navigation;

/** Renders the NavHost destinations; {@code routeIndex} selects which screen is composed. */
public final class AppNavigationContent implements kotlin.jvm.functions.Function4 {
  /**
   * Stores the controller that every callback below shares, and the branch selector. Neither value
   * is checked here. An out-of-range index is not rejected; it reaches the default branch on the
   * first invoke.
   */
  public AppNavigationContent(
      androidx.navigation.NavHostController navController,
      int routeIndex) {
    this.routeIndex = routeIndex;
    this.navController = navController;
  }

  /**
   * Called by the navigation host for each composition of a destination. p0 to p3 must be the
   * animated content scope, the back stack entry, the Composer and the boxed changed flags, in
   * that order, or the casts below throw ClassCastException. The result is always
   * Unit.INSTANCE.
   */
  @java.lang.Override()
  public final java.lang.Object invoke(java.lang.Object p0, java.lang.Object p1, java.lang.Object p2, java.lang.Object p3) {
    // Values 0 to 20 each pick one screen. Every other value, negative or above 20, falls to the
    // default branch and composes HomeScreen. For example, routeIndex 13 composes PaywallScreen
    // with "settings" as its first argument, while 21 and -1 both compose HomeScreen.
    switch (routeIndex) {
      // Quiz branch. It is the only branch that reads the back stack entry; it takes the category
      // from the route arguments. Branch 16 calls the same quizScreen with a fixed category
      // instead.
      case 0: {
        // Every branch repeats these three casts at its start. A wrongly ordered argument
        // therefore fails before any slot is read or written, leaving the Composer's state
        // untouched.
        androidx.compose.animation.AnimatedContentScope $this$composable = (androidx.compose.animation.AnimatedContentScope) p0;
        androidx.navigation.NavBackStackEntry it = (androidx.navigation.NavBackStackEntry) p1;
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p2;
        // $dirty is the value a_2.b returns for the boxed flags, the scope and the entry. In every
        // branch it is used only as the second argument to traceEventStart, so it never changes
        // which screen or callbacks are produced.
        int $dirty = com.google.android.gms.measurement.internal.a_2.b((java.lang.Integer) p3, $this$composable, it);
        // Tracing is checked once before and once after the screen call, so the start and end
        // calls bracket it as one group in composition traces. The numeric key and the label
        // string only name that group.
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
          androidx.compose.runtime.ComposerKt.traceEventStart(-471545451, $dirty, -1, "com.app.dttireland.navigation.AppNavigation.<anonymous>.<anonymous>.<anonymous> (AppNavigation.kt:429)");
        }
        // getArguments can return null when the destination was opened without arguments. The
        // check below gives the category a value on both paths, so quizScreen never receives null.
        android.os.BaseBundle extras = it.getArguments();
        java.lang.String categoryId;
        if (extras != null) {
          // Bundle.getString returns null for a missing key and for a key holding a non-String
          // value, and both cases take the default. An empty string is not null, so a route
          // argument of "" is kept. For example, "signs" yields "signs", and no key yields
          // "rules_of_road".
          String value = extras.getString("categoryId");
          categoryId = value != null ? value : "rules_of_road";
        } else {
          categoryId = "rules_of_road";  }
        androidx.navigation.NavHostController navController = this.navController;
        // The non-short-circuit | makes both changed calls run on every composition. Each call
        // records its argument in the Composer's slot table. With ||, the second call would be
        // skipped whenever the controller changed, shifting the slots that every later remember in
        // this branch reads. The callback is rebuilt when either the controller instance or the
        // category differs from the previous composition.
        boolean invalid$iv = $composer.changedInstance(navController)
                             | $composer.changed(categoryId);
        // rememberedValue reads the next positional slot, so the remember blocks in a branch must
        // keep their count and order. Inserting one above this would make it read a different
        // callback's stored object, and the cast below would then fail or hand over the wrong
        // callback.
        Object it$iv = $composer.rememberedValue();
        // getEmpty is the marker for a slot that has never been written, which is the situation on
        // this destination's first composition. In that case, or when a key changed, a new object
        // is built and stored. Otherwise the stored one is reused, so quizScreen receives the same
        // instance across recompositions.
        if (invalid$iv || it$iv == androidx.compose.runtime.Composer.Companion.getEmpty()) {
          // The new object captures both the controller and the current category. That is why the
          // category is a key above: without it, a later category would leave the old one
          // captured.
          String categoryId_1 = categoryId;
          it$iv = new androidx.compose.foundation.contextmenu.g_2(11, navController, categoryId_1); $composer.updateRememberedValue(it$iv);
        }
        // This cast holds because this slot is written only by the block above, with the object
        // quizScreen receives as its three-argument completion callback.
        kotlin.jvm.functions.Function3 onQuizCompleted = (kotlin.jvm.functions.Function3) it$iv;
        // This remember is keyed only on the controller, because the object built here captures
        // nothing from the route. A new category alone therefore leaves this callback in place
        // while the completion callback above is rebuilt.
        boolean invalid$iv_1 = $composer.changedInstance(navController);
        Object it$iv_1 = $composer.rememberedValue();
        if (invalid$iv_1 || it$iv_1 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
          it$iv_1 = new app.navigation.NavigationAction(navController, 21); $composer.updateRememberedValue(it$iv_1);
        }
        kotlin.jvm.functions.Function0 onPaywallRequested = (kotlin.jvm.functions.Function0) it$iv_1;
        // The trailing 0 passes no change information for any argument. The default mask 24 is
        // binary 11000, setting bits 3 and 4. The fourth and fifth parameters, given as null,
        // therefore take their declared defaults, while positions 0 to 2 are supplied.
        app.quiz.ui.QuizScreenKt.quizScreen(categoryId, onQuizCompleted, onPaywallRequested, null, null, $composer, 0, 24);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
          androidx.compose.runtime.ComposerKt.traceEventEnd();
        }
        return kotlin.Unit.INSTANCE;
      }
      // Exam branch. Its two callbacks are separate OnboardingNavigationAction objects built with
      // the integers 21 and 22. Each sits in its own slot even though both use the same controller
      // as key.
      case 1: {
        androidx.compose.animation.AnimatedContentScope $this$composable = (androidx.compose.animation.AnimatedContentScope) p0;
        androidx.navigation.NavBackStackEntry it = (androidx.navigation.NavBackStackEntry) p1;
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p2;
        int $dirty = com.google.android.gms.measurement.internal.a_2.b((java.lang.Integer) p3, $this$composable, it);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
          androidx.compose.runtime.ComposerKt.traceEventStart(585408072, $dirty, -1, "com.app.dttireland.navigation.AppNavigation.<anonymous>.<anonymous>.<anonymous> (AppNavigation.kt:540)");
        }
        // The field is read again for the second remember. Because the field is final, both keys
        // are the same object, so the two callbacks are invalidated together when a different
        // controller reaches these slots.
        androidx.navigation.NavHostController navController = this.navController;
        boolean invalid$iv = $composer.changedInstance(navController);
        Object it$iv = $composer.rememberedValue();
        if (invalid$iv || it$iv == androidx.compose.runtime.Composer.Companion.getEmpty()) {
          it$iv = new app.navigation.OnboardingNavigationAction(navController, 21); $composer.updateRememberedValue(it$iv);
        }
        kotlin.jvm.functions.Function0 onRegister = (kotlin.jvm.functions.Function0) it$iv;
        androidx.navigation.NavHostController navController_1 = this.navController;
        boolean invalid$iv_1 = $composer.changedInstance(navController_1);
        Object it$iv_1 = $composer.rememberedValue();
        if (invalid$iv_1 || it$iv_1 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
          it$iv_1 = new app.navigation.OnboardingNavigationAction(navController_1, 22); $composer.updateRememberedValue(it$iv_1);
        }
        kotlin.jvm.functions.Function0 onResetPassword = (kotlin.jvm.functions.Function0) it$iv_1;
        // Unlike the quiz call, no mask follows the 0 here. The two nulls are passed straight
        // through as arguments, and the 0 gives examScreen no change information.
        app.ui.exam.ExamScreenKt.examScreen(onRegister, onResetPassword, null, null, $composer, 0);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
          androidx.compose.runtime.ComposerKt.traceEventEnd();
        }
        return kotlin.Unit.INSTANCE;
      }
      // Change-password branch. Both callbacks capture only the controller and are keyed on it
      // alone, so they survive every recomposition of this destination unless the controller
      // instance changes.
      case 2: {
        androidx.compose.animation.AnimatedContentScope $this$composable = (androidx.compose.animation.AnimatedContentScope) p0;
        androidx.navigation.NavBackStackEntry it = (androidx.navigation.NavBackStackEntry) p1;
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p2;
        int $dirty = com.google.android.gms.measurement.internal.a_2.b((java.lang.Integer) p3, $this$composable, it);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
          androidx.compose.runtime.ComposerKt.traceEventStart(-73658009, $dirty, -1, "com.app.dttireland.navigation.AppNavigation.<anonymous>.<anonymous>.<anonymous> (AppNavigation.kt:553)");
        }
        androidx.navigation.NavHostController navController = this.navController;
        boolean invalid$iv = $composer.changedInstance(navController);
        Object it$iv = $composer.rememberedValue();
        if (invalid$iv || it$iv == androidx.compose.runtime.Composer.Companion.getEmpty()) {
          it$iv = new androidx.compose.runtime.snapshots.d_2(navController, 10); $composer.updateRememberedValue(it$iv);
        }
        // This slot receives the d_2 object built above, and ChangePasswordContent takes it as a
        // two-argument callback. The cast depends on that object being usable as Function2.
        kotlin.jvm.functions.Function2 onSaved = (kotlin.jvm.functions.Function2) it$iv;
        androidx.navigation.NavHostController navController_1 = this.navController;
        boolean invalid$iv_1 = $composer.changedInstance(navController_1);
        Object it$iv_1 = $composer.rememberedValue();
        if (invalid$iv_1 || it$iv_1 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
          it$iv_1 = new app.navigation.NavigationAction(navController_1, 9); $composer.updateRememberedValue(it$iv_1);
        }
        kotlin.jvm.functions.Function0 contact = (kotlin.jvm.functions.Function0) it$iv_1;
        // ChangePasswordContent gets one null after its two callbacks and no default mask. The 0
        // passes no change information for either callback.
        app.common.ComposeUtils.ChangePasswordContent(onSaved, contact, null, $composer, 0);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
          androidx.compose.runtime.ComposerKt.traceEventEnd();
        }
        return kotlin.Unit.INSTANCE;
      }
      // Mistakes branch. The second remember reuses the local navController instead of reading the
      // field again. Since the field is final, the key is the same object either way.
      case 3: {
        androidx.compose.animation.AnimatedContentScope $this$composable = (androidx.compose.animation.AnimatedContentScope) p0;
        androidx.navigation.NavBackStackEntry it = (androidx.navigation.NavBackStackEntry) p1;
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p2;
        int $dirty = com.google.android.gms.measurement.internal.a_2.b((java.lang.Integer) p3, $this$composable, it);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
          androidx.compose.runtime.ComposerKt.traceEventStart(-732724090, $dirty, -1, "com.app.dttireland.navigation.AppNavigation.<anonymous>.<anonymous>.<anonymous> (AppNavigation.kt:576)");
        }
        androidx.navigation.NavHostController navController = this.navController;
        boolean invalid$iv = $composer.changedInstance(navController);
        Object it$iv = $composer.rememberedValue();
        if (invalid$iv || it$iv == androidx.compose.runtime.Composer.Companion.getEmpty()) {
          it$iv = new app.navigation.OnboardingNavigationAction(navController, 23); $composer.updateRememberedValue(it$iv);
        }
        kotlin.jvm.functions.Function0 onBack = (kotlin.jvm.functions.Function0) it$iv;
        boolean invalid$iv_1 = $composer.changedInstance(navController);
        Object it$iv_1 = $composer.rememberedValue();
        if (invalid$iv_1 || it$iv_1 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
          // QuizNavigationAction is cast to Function1, not Function0. MistakesScreen supplies one
          // argument whenever it calls onCategoryTap, unlike the no-argument actions used for
          // onBack.
          it$iv_1 = new app.navigation.QuizNavigationAction(navController, 0); $composer.updateRememberedValue(it$iv_1);
        }
        kotlin.jvm.functions.Function1 onCategoryTap = (kotlin.jvm.functions.Function1) it$iv_1;
        app.ui.mistakes.MistakesComposables.MistakesScreen(onBack, onCategoryTap, null, null, $composer, 0);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
          androidx.compose.runtime.ComposerKt.traceEventEnd();
        }
        return kotlin.Unit.INSTANCE;
      }
      // Progress branch. It has three remembered callbacks, all keyed on the same controller.
      // Their slot order is back, category tap, then continue, and it must stay fixed for each
      // slot to return its own object.
      case 4: {
        androidx.compose.animation.AnimatedContentScope $this$composable = (androidx.compose.animation.AnimatedContentScope) p0;
        androidx.navigation.NavBackStackEntry it = (androidx.navigation.NavBackStackEntry) p1;
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p2;
        int $dirty = com.google.android.gms.measurement.internal.a_2.b((java.lang.Integer) p3, $this$composable, it);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
          androidx.compose.runtime.ComposerKt.traceEventStart(-1391790171, $dirty, -1, "com.app.dttireland.navigation.AppNavigation.<anonymous>.<anonymous>.<anonymous> (AppNavigation.kt:591)");
        }
        androidx.navigation.NavHostController navController = this.navController;
        boolean invalid$iv = $composer.changedInstance(navController);
        Object it$iv = $composer.rememberedValue();
        if (invalid$iv || it$iv == androidx.compose.runtime.Composer.Companion.getEmpty()) {
          it$iv = new app.navigation.NavigationAction(navController, 3); $composer.updateRememberedValue(it$iv);
        }
        kotlin.jvm.functions.Function0 onBack = (kotlin.jvm.functions.Function0) it$iv;
        boolean invalid$iv_1 = $composer.changedInstance(navController);
        Object it$iv_1 = $composer.rememberedValue();
        if (invalid$iv_1 || it$iv_1 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
          it$iv_1 = new app.navigation.QuizNavigationAction(navController, 1); $composer.updateRememberedValue(it$iv_1);
        }
        kotlin.jvm.functions.Function1 onCategoryTap = (kotlin.jvm.functions.Function1) it$iv_1;
        boolean invalid$iv_2 = $composer.changedInstance(navController);
        Object it$iv_2 = $composer.rememberedValue();
        if (invalid$iv_2 || it$iv_2 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
          it$iv_2 = new app.navigation.NavigationAction(navController, 4); $composer.updateRememberedValue(it$iv_2);
        }
        kotlin.jvm.functions.Function0 onContinue = (kotlin.jvm.functions.Function0) it$iv_2;
        // Mask 24 again defaults the fourth and fifth parameters, the two nulls, while the three
        // callbacks fill positions 0 to 2. The 0 before the mask passes no change information.
        app.progress.ProgressScreenKt.ProgressScreen(onBack, onCategoryTap, onContinue, null, null, $composer, 0, 24);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
          androidx.compose.runtime.ComposerKt.traceEventEnd();
        }
        return kotlin.Unit.INSTANCE;
      }
      // Achievements branch. Its two NavigationAction callbacks, built with 26 and 27, occupy
      // consecutive slots and are rebuilt only for a different controller instance.
      case 5: {
        androidx.compose.animation.AnimatedContentScope $this$composable = (androidx.compose.animation.AnimatedContentScope) p0;
        androidx.navigation.NavBackStackEntry it = (androidx.navigation.NavBackStackEntry) p1;
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p2;
        int $dirty = com.google.android.gms.measurement.internal.a_2.b((java.lang.Integer) p3, $this$composable, it);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
          androidx.compose.runtime.ComposerKt.traceEventStart(1585044963, $dirty, -1, "com.app.dttireland.navigation.AppNavigation.<anonymous>.<anonymous>.<anonymous> (AppNavigation.kt:732)");
        }
        androidx.navigation.NavHostController navController = this.navController;
        boolean invalid$iv = $composer.changedInstance(navController);
        Object it$iv = $composer.rememberedValue();
        if (invalid$iv || it$iv == androidx.compose.runtime.Composer.Companion.getEmpty()) {
          it$iv = new app.navigation.NavigationAction(navController, 26); $composer.updateRememberedValue(it$iv);
        }
        kotlin.jvm.functions.Function0 onBack = (kotlin.jvm.functions.Function0) it$iv;
        boolean invalid$iv_1 = $composer.changedInstance(navController);
        Object it$iv_1 = $composer.rememberedValue();
        if (invalid$iv_1 || it$iv_1 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
          it$iv_1 = new app.navigation.NavigationAction(navController, 27); $composer.updateRememberedValue(it$iv_1);
        }
        kotlin.jvm.functions.Function0 onContinue = (kotlin.jvm.functions.Function0) it$iv_1;
        // Mask 12 is binary 1100, setting bits 2 and 3. Those match the two nulls after onBack and
        // onContinue at positions 0 and 1, so both take their defaults.
        app.achievements.AchievementsScreenKt.AchievementsScreen(onBack, onContinue, null, null, $composer, 0, 12);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
          androidx.compose.runtime.ComposerKt.traceEventEnd();
        }
        return kotlin.Unit.INSTANCE;
      }
      // About branch. Its single remembered callback is passed straight to AboutScreen, with the
      // cast done inline instead of through a named local.
      case 6: {
        androidx.compose.animation.AnimatedContentScope $this$composable = (androidx.compose.animation.AnimatedContentScope) p0;
        androidx.navigation.NavBackStackEntry it = (androidx.navigation.NavBackStackEntry) p1;
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p2;
        int $dirty = com.google.android.gms.measurement.internal.a_2.b((java.lang.Integer) p3, $this$composable, it);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
          androidx.compose.runtime.ComposerKt.traceEventStart(925978882, $dirty, -1, "com.app.dttireland.navigation.AppNavigation.<anonymous>.<anonymous>.<anonymous> (AppNavigation.kt:747)");
        }
        androidx.navigation.NavHostController navController = this.navController;
        boolean invalid$iv = $composer.changedInstance(navController);
        Object it$iv = $composer.rememberedValue();
        if (invalid$iv || it$iv == androidx.compose.runtime.Composer.Companion.getEmpty()) {
          it$iv = new app.navigation.OnboardingNavigationAction(navController, 1); $composer.updateRememberedValue(it$iv);
        }
        // AboutScreen takes the callback, one null and the Composer with 0 change flags. No mask
        // is passed.
        app.flow.AboutScreenKt.AboutScreen((kotlin.jvm.functions.Function0) it$iv, null, $composer, 0);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
          androidx.compose.runtime.ComposerKt.traceEventEnd();
        }
        return kotlin.Unit.INSTANCE;
      }
      // Help-centre branch. One NavigationAction callback, built with 22, is remembered against
      // the controller and passed as onSignedOut.
      case 7: {
        androidx.compose.animation.AnimatedContentScope $this$composable = (androidx.compose.animation.AnimatedContentScope) p0;
        androidx.navigation.NavBackStackEntry it = (androidx.navigation.NavBackStackEntry) p1;
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p2;
        int $dirty = com.google.android.gms.measurement.internal.a_2.b((java.lang.Integer) p3, $this$composable, it);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
          androidx.compose.runtime.ComposerKt.traceEventStart(-392153280, $dirty, -1, "com.app.dttireland.navigation.AppNavigation.<anonymous>.<anonymous>.<anonymous> (AppNavigation.kt:775)");
        }
        androidx.navigation.NavHostController navController = this.navController;
        boolean invalid$iv = $composer.changedInstance(navController);
        Object it$iv = $composer.rememberedValue();
        if (invalid$iv || it$iv == androidx.compose.runtime.Composer.Companion.getEmpty()) {
          it$iv = new app.navigation.NavigationAction(navController, 22); $composer.updateRememberedValue(it$iv);
        }
        kotlin.jvm.functions.Function0 onSignedOut = (kotlin.jvm.functions.Function0) it$iv;
        app.flow.HelpCentreScreenKt.HelpCentreScreen(onSignedOut, null, $composer, 0);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
          androidx.compose.runtime.ComposerKt.traceEventEnd();
        }
        return kotlin.Unit.INSTANCE;
      }
      // Privacy-policy branch. It passes one NavigationAction, built with 15, as
      // onNavigateToTerms. Branch 9 builds its own callback with 14 for the terms screen, so each
      // screen owns a separate object.
      case 8: {
        androidx.compose.animation.AnimatedContentScope $this$composable = (androidx.compose.animation.AnimatedContentScope) p0;
        androidx.navigation.NavBackStackEntry it = (androidx.navigation.NavBackStackEntry) p1;
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p2;
        int $dirty = com.google.android.gms.measurement.internal.a_2.b((java.lang.Integer) p3, $this$composable, it);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
          androidx.compose.runtime.ComposerKt.traceEventStart(-2006705174, $dirty, -1, "com.app.dttireland.navigation.AppNavigation.<anonymous>.<anonymous>.<anonymous> (AppNavigation.kt:788)");
        }
        androidx.navigation.NavHostController navController = this.navController;
        boolean invalid$iv = $composer.changedInstance(navController);
        Object it$iv = $composer.rememberedValue();
        if (invalid$iv || it$iv == androidx.compose.runtime.Composer.Companion.getEmpty()) {
          it$iv = new app.navigation.NavigationAction(navController, 15); $composer.updateRememberedValue(it$iv);
        }
        kotlin.jvm.functions.Function0 onNavigateToTerms = (kotlin.jvm.functions.Function0) it$iv;
        app.flow.PrivacyPolicyScreenKt.privacyPolicyScreen(onNavigateToTerms, null, $composer, 0);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
          androidx.compose.runtime.ComposerKt.traceEventEnd();
        }
        return kotlin.Unit.INSTANCE;
      }
      // Terms branch. Like the about branch, the remembered callback is cast inline at the call
      // rather than stored in a named local.
      case 9: {
        androidx.compose.animation.AnimatedContentScope $this$composable = (androidx.compose.animation.AnimatedContentScope) p0;
        androidx.navigation.NavBackStackEntry it = (androidx.navigation.NavBackStackEntry) p1;
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p2;
        int $dirty = com.google.android.gms.measurement.internal.a_2.b((java.lang.Integer) p3, $this$composable, it);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
          androidx.compose.runtime.ComposerKt.traceEventStart(1629196041, $dirty, -1, "com.app.dttireland.navigation.AppNavigation.<anonymous>.<anonymous>.<anonymous> (AppNavigation.kt:801)");
        }
        androidx.navigation.NavHostController navController = this.navController;
        boolean invalid$iv = $composer.changedInstance(navController);
        Object it$iv = $composer.rememberedValue();
        if (invalid$iv || it$iv == androidx.compose.runtime.Composer.Companion.getEmpty()) {
          it$iv = new app.navigation.NavigationAction(navController, 14); $composer.updateRememberedValue(it$iv);
        }
        app.flow.TermsOfServiceScreenKt.TermsOfServiceScreen((kotlin.jvm.functions.Function0) it$iv, null, $composer, 0);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
          androidx.compose.runtime.ComposerKt.traceEventEnd();
        }
        return kotlin.Unit.INSTANCE;
      }
      // Notification-settings branch. It is the only branch that reads a composition local and the
      // only one with a remember keyed on something other than the controller. The launcher it
      // builds must exist before the callback that captures it.
      case 10: {
        androidx.compose.animation.AnimatedContentScope $this$composable = (androidx.compose.animation.AnimatedContentScope) p0;
        androidx.navigation.NavBackStackEntry it = (androidx.navigation.NavBackStackEntry) p1;
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p2;
        int $dirty = com.google.android.gms.measurement.internal.a_2.b((java.lang.Integer) p3, $this$composable, it);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
          androidx.compose.runtime.ComposerKt.traceEventStart(970129960, $dirty, -1, "com.app.dttireland.navigation.AppNavigation.<anonymous>.<anonymous>.<anonymous> (AppNavigation.kt:819)");
        }
        // consume reads the current LocalContext value. The context becomes the key for the result
        // callback below, so a different context rebuilds that callback.
        android.content.Context context = $composer.consume(androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.getLocalContext());
        // The contract object is created anew on every composition and is not remembered. It is
        // handed, with the remembered callback, to rememberResultLauncher.
        androidx.fragment.app.w0_2 contract$iv = new androidx.fragment.app.w0_2(2);
        boolean invalid$iv$iv = $composer.changedInstance(context);
        Object it$iv$iv = $composer.rememberedValue();
        if (invalid$iv$iv || it$iv$iv == androidx.compose.runtime.Composer.Companion.getEmpty()) {
          // SwitchLambda captures the context read above, which is why changedInstance(context)
          // rather than the controller decides when it is rebuilt.
          it$iv$iv = new app.callbacks.SwitchLambda(context, 21); $composer.updateRememberedValue(it$iv$iv);
        }
        // rememberResultLauncher receives the contract and the result callback with 0 change
        // flags. Its result is captured by onRequestPermission, so this call must come before that
        // remember.
        app.backgesture.LauncherContract launcherContract = app.common.ComposeUtils.rememberResultLauncher(contract$iv, (kotlin.jvm.functions.Function1) it$iv$iv, $composer, 0);
        androidx.navigation.NavHostController navController = this.navController;
        boolean invalid$iv = $composer.changedInstance(navController);
        Object it$iv = $composer.rememberedValue();
        if (invalid$iv || it$iv == androidx.compose.runtime.Composer.Companion.getEmpty()) {
          it$iv = new app.navigation.OnboardingNavigationAction(navController, 20); $composer.updateRememberedValue(it$iv);
        }
        kotlin.jvm.functions.Function0 onBack = (kotlin.jvm.functions.Function0) it$iv;
        // This remember is keyed on the launcher rather than the controller. If
        // rememberResultLauncher returns a different object, the permission callback is rebuilt so
        // it never keeps an old launcher captured.
        boolean invalid$iv_1 = $composer.changedInstance(launcherContract);
        Object it$iv_1 = $composer.rememberedValue();
        if (invalid$iv_1 || it$iv_1 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
          it$iv_1 = new androidx.compose.foundation.text.modifiers.d_2(launcherContract, 21); $composer.updateRememberedValue(it$iv_1);
        }
        kotlin.jvm.functions.Function0 onRequestPermission = (kotlin.jvm.functions.Function0) it$iv_1;
        // The screen receives the back callback, the permission callback, one null and 0 change
        // flags. No mask is passed.
        app.notifications.screen.NotificationSettingsScreenKt.NotificationSettingsScreen(onBack, onRequestPermission, null, $composer, 0);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
          androidx.compose.runtime.ComposerKt.traceEventEnd();
        }
        return kotlin.Unit.INSTANCE;
      }
      // Welcome branch. Its single OnboardingNavigationAction, built with 0, is passed as onFinish
      // and kept for as long as the controller instance stays the same.
      case 11: {
        androidx.compose.animation.AnimatedContentScope $this$composable = (androidx.compose.animation.AnimatedContentScope) p0;
        androidx.navigation.NavBackStackEntry it = (androidx.navigation.NavBackStackEntry) p1;
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p2;
        int $dirty = com.google.android.gms.measurement.internal.a_2.b((java.lang.Integer) p3, $this$composable, it);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
          androidx.compose.runtime.ComposerKt.traceEventStart(1552813620, $dirty, -1, "com.app.dttireland.navigation.AppNavigation.<anonymous>.<anonymous>.<anonymous> (AppNavigation.kt:198)");
        }
        androidx.navigation.NavHostController navController = this.navController;
        boolean invalid$iv = $composer.changedInstance(navController);
        Object it$iv = $composer.rememberedValue();
        if (invalid$iv || it$iv == androidx.compose.runtime.Composer.Companion.getEmpty()) {
          it$iv = new app.navigation.OnboardingNavigationAction(navController, 0); $composer.updateRememberedValue(it$iv);
        }
        kotlin.jvm.functions.Function0 onFinish = (kotlin.jvm.functions.Function0) it$iv;
        app.callbacks.WelcomeScreenKt.welcomeScreen(onFinish, null, $composer, 0);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
          androidx.compose.runtime.ComposerKt.traceEventEnd();
        }
        return kotlin.Unit.INSTANCE;
      }
      // Bookmarks branch. It follows the mistakes branch's shape: a back callback, then a
      // one-argument category callback, each in its own slot.
      case 12: {
        androidx.compose.animation.AnimatedContentScope $this$composable = (androidx.compose.animation.AnimatedContentScope) p0;
        androidx.navigation.NavBackStackEntry it = (androidx.navigation.NavBackStackEntry) p1;
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p2;
        int $dirty = com.google.android.gms.measurement.internal.a_2.b((java.lang.Integer) p3, $this$composable, it);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
          androidx.compose.runtime.ComposerKt.traceEventStart(-348002202, $dirty, -1, "com.app.dttireland.navigation.AppNavigation.<anonymous>.<anonymous>.<anonymous> (AppNavigation.kt:889)");
        }
        androidx.navigation.NavHostController navController = this.navController;
        boolean invalid$iv = $composer.changedInstance(navController);
        Object it$iv = $composer.rememberedValue();
        if (invalid$iv || it$iv == androidx.compose.runtime.Composer.Companion.getEmpty()) {
          it$iv = new app.navigation.NavigationAction(navController, 28); $composer.updateRememberedValue(it$iv);
        }
        kotlin.jvm.functions.Function0 onBack = (kotlin.jvm.functions.Function0) it$iv;
        androidx.navigation.NavHostController navController_1 = this.navController;
        boolean invalid$iv_1 = $composer.changedInstance(navController_1);
        Object it$iv_1 = $composer.rememberedValue();
        if (invalid$iv_1 || it$iv_1 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
          it$iv_1 = new app.navigation.QuizNavigationAction(navController_1, 4); $composer.updateRememberedValue(it$iv_1);
        }
        kotlin.jvm.functions.Function1 onCategoryTap = (kotlin.jvm.functions.Function1) it$iv_1;
        // BookmarkedScreen gets two nulls after its callbacks and no mask. The 0 gives no change
        // information for the callbacks.
        app.bookmarks.BookmarkedScreenKt.BookmarkedScreen(onBack, onCategoryTap, null, null, $composer, 0);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
          androidx.compose.runtime.ComposerKt.traceEventEnd();
        }
        return kotlin.Unit.INSTANCE;
      }
      // Paywall branch. It needs only the back callback to be remembered; the first argument is a
      // literal and requires no key.
      case 13: {
        androidx.compose.animation.AnimatedContentScope $this$composable = (androidx.compose.animation.AnimatedContentScope) p0;
        androidx.navigation.NavBackStackEntry it = (androidx.navigation.NavBackStackEntry) p1;
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p2;
        int $dirty = com.google.android.gms.measurement.internal.a_2.b((java.lang.Integer) p3, $this$composable, it);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
          androidx.compose.runtime.ComposerKt.traceEventStart(-1007068283, $dirty, -1, "com.app.dttireland.navigation.AppNavigation.<anonymous>.<anonymous>.<anonymous> (AppNavigation.kt:905)");
        }
        androidx.navigation.NavHostController navController = this.navController;
        boolean invalid$iv = $composer.changedInstance(navController);
        Object it$iv = $composer.rememberedValue();
        if (invalid$iv || it$iv == androidx.compose.runtime.Composer.Companion.getEmpty()) {
          it$iv = new app.navigation.NavigationAction(navController, 25); $composer.updateRememberedValue(it$iv);
        }
        kotlin.jvm.functions.Function0 onBack = (kotlin.jvm.functions.Function0) it$iv;
        // Change flags 6 are binary 110, setting bits 1 and 2, which belong to the first
        // parameter, the constant "settings". The callback's bits stay 0. Branch 16 uses the same
        // value for its constant category.
        app.paywall.PaywallScreenKt.PaywallScreen("settings", onBack, null, $composer, 6);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
          androidx.compose.runtime.ComposerKt.traceEventEnd();
        }
        return kotlin.Unit.INSTANCE;
      }
      // Scenario-map branch. Here the one-argument category callback is remembered first and
      // passed first. ScenarioMapScreen takes it before onBack, the reverse of the mistakes and
      // bookmarks calls.
      case 14: {
        androidx.compose.animation.AnimatedContentScope $this$composable = (androidx.compose.animation.AnimatedContentScope) p0;
        androidx.navigation.NavBackStackEntry it = (androidx.navigation.NavBackStackEntry) p1;
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p2;
        int $dirty = com.google.android.gms.measurement.internal.a_2.b((java.lang.Integer) p3, $this$composable, it);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
          androidx.compose.runtime.ComposerKt.traceEventStart(-1666134364, $dirty, -1, "com.app.dttireland.navigation.AppNavigation.<anonymous>.<anonymous>.<anonymous> (AppNavigation.kt:919)");
        }
        androidx.navigation.NavHostController navController = this.navController;
        boolean invalid$iv = $composer.changedInstance(navController);
        Object it$iv = $composer.rememberedValue();
        if (invalid$iv || it$iv == androidx.compose.runtime.Composer.Companion.getEmpty()) {
          it$iv = new app.navigation.QuizNavigationAction(navController, 5); $composer.updateRememberedValue(it$iv);
        }
        kotlin.jvm.functions.Function1 onCategoryTap = (kotlin.jvm.functions.Function1) it$iv;
        androidx.navigation.NavHostController navController_1 = this.navController;
        boolean invalid$iv_1 = $composer.changedInstance(navController_1);
        Object it$iv_1 = $composer.rememberedValue();
        if (invalid$iv_1 || it$iv_1 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
          it$iv_1 = new app.navigation.NavigationAction(navController_1, 29); $composer.updateRememberedValue(it$iv_1);
        }
        kotlin.jvm.functions.Function0 onBack = (kotlin.jvm.functions.Function0) it$iv_1;
        // The callbacks are passed in the order onCategoryTap, then onBack, followed by one null
        // and 0 change flags.
        app.ui.scenario.ScenarioComposables.ScenarioMapScreen(onCategoryTap, onBack, null, $composer, 0);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
          androidx.compose.runtime.ComposerKt.traceEventEnd();
        }
        return kotlin.Unit.INSTANCE;
      }
      // Scenario-play branch. One OnboardingNavigationAction, built with 8, is remembered against
      // the controller and passed as onVerified.
      case 15: {
        androidx.compose.animation.AnimatedContentScope $this$composable = (androidx.compose.animation.AnimatedContentScope) p0;
        androidx.navigation.NavBackStackEntry it = (androidx.navigation.NavBackStackEntry) p1;
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p2;
        int $dirty = com.google.android.gms.measurement.internal.a_2.b((java.lang.Integer) p3, $this$composable, it);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
          androidx.compose.runtime.ComposerKt.traceEventStart(1969766851, $dirty, -1, "com.app.dttireland.navigation.AppNavigation.<anonymous>.<anonymous>.<anonymous> (AppNavigation.kt:935)");
        }
        androidx.navigation.NavHostController navController = this.navController;
        boolean invalid$iv = $composer.changedInstance(navController);
        Object it$iv = $composer.rememberedValue();
        if (invalid$iv || it$iv == androidx.compose.runtime.Composer.Companion.getEmpty()) {
          it$iv = new app.navigation.OnboardingNavigationAction(navController, 8); $composer.updateRememberedValue(it$iv);
        }
        kotlin.jvm.functions.Function0 onVerified = (kotlin.jvm.functions.Function0) it$iv;
        app.ui.scenario.ScenarioPlayScreenKt.ScenarioPlayScreen(onVerified, null, $composer, 0);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
          androidx.compose.runtime.ComposerKt.traceEventEnd();
        }
        return kotlin.Unit.INSTANCE;
      }
      // Spaced-review branch. It reuses quizScreen with the fixed category "spaced_review" instead
      // of a route argument, so unlike branch 0 it reads nothing from the entry. Its callbacks are
      // therefore keyed on the controller alone.
      case 16: {
        androidx.compose.animation.AnimatedContentScope $this$composable = (androidx.compose.animation.AnimatedContentScope) p0;
        androidx.navigation.NavBackStackEntry it = (androidx.navigation.NavBackStackEntry) p1;
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p2;
        int $dirty = com.google.android.gms.measurement.internal.a_2.b((java.lang.Integer) p3, $this$composable, it);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
          androidx.compose.runtime.ComposerKt.traceEventStart(1310700770, $dirty, -1, "com.app.dttireland.navigation.AppNavigation.<anonymous>.<anonymous>.<anonymous> (AppNavigation.kt:949)");
        }
        androidx.navigation.NavHostController navController = this.navController;
        boolean invalid$iv = $composer.changedInstance(navController);
        Object it$iv = $composer.rememberedValue();
        if (invalid$iv || it$iv == androidx.compose.runtime.Composer.Companion.getEmpty()) {
          // Here a UiLambda fills the quiz's three-argument callback position that branch 0 fills
          // with a g_2 object. It is remembered in the same way against the controller.
          it$iv = new app.progress.UiLambda(navController, 7); $composer.updateRememberedValue(it$iv);
        }
        kotlin.jvm.functions.Function3 onStartQuiz = (kotlin.jvm.functions.Function3) it$iv;
        androidx.navigation.NavHostController navController_1 = this.navController;
        boolean invalid$iv_1 = $composer.changedInstance(navController_1);
        Object it$iv_1 = $composer.rememberedValue();
        if (invalid$iv_1 || it$iv_1 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
          it$iv_1 = new app.navigation.NavigationAction(navController_1, 8); $composer.updateRememberedValue(it$iv_1);
        }
        kotlin.jvm.functions.Function0 onBack = (kotlin.jvm.functions.Function0) it$iv_1;
        // Flags 6 mark the constant first argument, as in the paywall call. Mask 24 defaults the
        // two trailing nulls, as in branch 0.
        app.quiz.ui.QuizScreenKt.quizScreen("spaced_review", onStartQuiz, onBack, null, null, $composer, 6, 24);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
          androidx.compose.runtime.ComposerKt.traceEventEnd();
        }
        return kotlin.Unit.INSTANCE;
      }
      // Login branch. It has four callbacks built with the integers 3 to 6, in four consecutive
      // slots. All use the same controller as key, so a new controller rebuilds all four at once.
      case 17: {
        androidx.compose.animation.AnimatedContentScope $this$composable = (androidx.compose.animation.AnimatedContentScope) p0;
        androidx.navigation.NavBackStackEntry it = (androidx.navigation.NavBackStackEntry) p1;
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p2;
        int $dirty = com.google.android.gms.measurement.internal.a_2.b((java.lang.Integer) p3, $this$composable, it);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
          androidx.compose.runtime.ComposerKt.traceEventStart(-812116261, $dirty, -1, "com.app.dttireland.navigation.AppNavigation.<anonymous>.<anonymous>.<anonymous> (AppNavigation.kt:299)");
        }
        androidx.navigation.NavHostController navController = this.navController;
        boolean invalid$iv = $composer.changedInstance(navController);
        Object it$iv = $composer.rememberedValue();
        if (invalid$iv || it$iv == androidx.compose.runtime.Composer.Companion.getEmpty()) {
          it$iv = new app.navigation.OnboardingNavigationAction(navController, 3); $composer.updateRememberedValue(it$iv);
        }
        kotlin.jvm.functions.Function0 onLogin = (kotlin.jvm.functions.Function0) it$iv;
        androidx.navigation.NavHostController navController_1 = this.navController;
        boolean invalid$iv_1 = $composer.changedInstance(navController_1);
        Object it$iv_1 = $composer.rememberedValue();
        if (invalid$iv_1 || it$iv_1 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
          it$iv_1 = new app.navigation.OnboardingNavigationAction(navController_1, 4); $composer.updateRememberedValue(it$iv_1);
        }
        kotlin.jvm.functions.Function0 onVerify = (kotlin.jvm.functions.Function0) it$iv_1;
        androidx.navigation.NavHostController navController_2 = this.navController;
        boolean invalid$iv_2 = $composer.changedInstance(navController_2);
        Object it$iv_2 = $composer.rememberedValue();
        if (invalid$iv_2 || it$iv_2 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
          it$iv_2 = new app.navigation.OnboardingNavigationAction(navController_2, 5); $composer.updateRememberedValue(it$iv_2);
        }
        kotlin.jvm.functions.Function0 onTermsTap = (kotlin.jvm.functions.Function0) it$iv_2;
        androidx.navigation.NavHostController navController_3 = this.navController;
        boolean invalid$iv_3 = $composer.changedInstance(navController_3);
        Object it$iv_3 = $composer.rememberedValue();
        if (invalid$iv_3 || it$iv_3 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
          it$iv_3 = new app.navigation.OnboardingNavigationAction(navController_3, 6); $composer.updateRememberedValue(it$iv_3);
        }
        kotlin.jvm.functions.Function0 onPrivacyTap = (kotlin.jvm.functions.Function0) it$iv_3;
        // Mask 48 is binary 110000, setting bits 4 and 5. Those are the two nulls after the four
        // callbacks at positions 0 to 3, so both take their defaults.
        app.auth.coroutines.LoginScreenKt.loginScreen(onLogin, onVerify, onTermsTap, onPrivacyTap, null, null, $composer, 0, 48);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
          androidx.compose.runtime.ComposerKt.traceEventEnd();
        }
        return kotlin.Unit.INSTANCE;
      }
      // Register branch. Two NavigationAction callbacks, built with 1 and 2, are passed as onLogIn
      // and onSignUp.
      case 18: {
        androidx.compose.animation.AnimatedContentScope $this$composable = (androidx.compose.animation.AnimatedContentScope) p0;
        androidx.navigation.NavBackStackEntry it = (androidx.navigation.NavBackStackEntry) p1;
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p2;
        int $dirty = com.google.android.gms.measurement.internal.a_2.b((java.lang.Integer) p3, $this$composable, it);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
          androidx.compose.runtime.ComposerKt.traceEventStart(-1471182342, $dirty, -1, "com.app.dttireland.navigation.AppNavigation.<anonymous>.<anonymous>.<anonymous> (AppNavigation.kt:327)");
        }
        androidx.navigation.NavHostController navController = this.navController;
        boolean invalid$iv = $composer.changedInstance(navController);
        Object it$iv = $composer.rememberedValue();
        if (invalid$iv || it$iv == androidx.compose.runtime.Composer.Companion.getEmpty()) {
          it$iv = new app.navigation.NavigationAction(navController, 1); $composer.updateRememberedValue(it$iv);
        }
        kotlin.jvm.functions.Function0 onLogIn = (kotlin.jvm.functions.Function0) it$iv;
        androidx.navigation.NavHostController navController_1 = this.navController;
        boolean invalid$iv_1 = $composer.changedInstance(navController_1);
        Object it$iv_1 = $composer.rememberedValue();
        if (invalid$iv_1 || it$iv_1 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
          it$iv_1 = new app.navigation.NavigationAction(navController_1, 2); $composer.updateRememberedValue(it$iv_1);
        }
        kotlin.jvm.functions.Function0 onSignUp = (kotlin.jvm.functions.Function0) it$iv_1;
        // RegisterScreen gets two nulls after the callbacks and no mask. The 0 passes no change
        // information.
        app.auth.coroutines.RegisterScreenKt.RegisterScreen(onLogIn, onSignUp, null, null, $composer, 0);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
          androidx.compose.runtime.ComposerKt.traceEventEnd();
        }
        return kotlin.Unit.INSTANCE;
      }
      // Email-verification branch. One NavigationAction, built with 23, is passed as onSuccess.
      case 19: {
        androidx.compose.animation.AnimatedContentScope $this$composable = (androidx.compose.animation.AnimatedContentScope) p0;
        androidx.navigation.NavBackStackEntry it = (androidx.navigation.NavBackStackEntry) p1;
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p2;
        int $dirty = com.google.android.gms.measurement.internal.a_2.b((java.lang.Integer) p3, $this$composable, it);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
          androidx.compose.runtime.ComposerKt.traceEventStart(-2130248423, $dirty, -1, "com.app.dttireland.navigation.AppNavigation.<anonymous>.<anonymous>.<anonymous> (AppNavigation.kt:346)");
        }
        androidx.navigation.NavHostController navController = this.navController;
        boolean invalid$iv = $composer.changedInstance(navController);
        Object it$iv = $composer.rememberedValue();
        if (invalid$iv || it$iv == androidx.compose.runtime.Composer.Companion.getEmpty()) {
          it$iv = new app.navigation.NavigationAction(navController, 23); $composer.updateRememberedValue(it$iv);
        }
        kotlin.jvm.functions.Function0 onSuccess = (kotlin.jvm.functions.Function0) it$iv;
        app.auth.coroutines.EmailVerificationScreen.VerificationScreen(onSuccess, null, null, $composer, 0);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
          androidx.compose.runtime.ComposerKt.traceEventEnd();
        }
        return kotlin.Unit.INSTANCE;
      }
      // Forgot-password branch. One OnboardingNavigationAction, built with 7, is passed as onBack,
      // followed by two nulls.
      case 20: {
        androidx.compose.animation.AnimatedContentScope $this$composable = (androidx.compose.animation.AnimatedContentScope) p0;
        androidx.navigation.NavBackStackEntry it = (androidx.navigation.NavBackStackEntry) p1;
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p2;
        int $dirty = com.google.android.gms.measurement.internal.a_2.b((java.lang.Integer) p3, $this$composable, it);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
          androidx.compose.runtime.ComposerKt.traceEventStart(1505652792, $dirty, -1, "com.app.dttireland.navigation.AppNavigation.<anonymous>.<anonymous>.<anonymous> (AppNavigation.kt:362)");
        }
        androidx.navigation.NavHostController navController = this.navController;
        boolean invalid$iv = $composer.changedInstance(navController);
        Object it$iv = $composer.rememberedValue();
        if (invalid$iv || it$iv == androidx.compose.runtime.Composer.Companion.getEmpty()) {
          it$iv = new app.navigation.OnboardingNavigationAction(navController, 7); $composer.updateRememberedValue(it$iv);
        }
        kotlin.jvm.functions.Function0 onBack = (kotlin.jvm.functions.Function0) it$iv;
        app.auth.coroutines.ForgotPasswordScreenKt.ForgotPasswordScreen(onBack, null, null, $composer, 0);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
          androidx.compose.runtime.ComposerKt.traceEventEnd();
        }
        return kotlin.Unit.INSTANCE;
      }
      // Home branch. It is reached for every routeIndex outside 0 to 20, not just one value. It
      // remembers five callbacks, the most of any branch, in a fixed slot order.
      default: {
        androidx.compose.animation.AnimatedContentScope $this$composable = (androidx.compose.animation.AnimatedContentScope) p0;
        androidx.navigation.NavBackStackEntry it = (androidx.navigation.NavBackStackEntry) p1;
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p2;
        int $dirty = com.google.android.gms.measurement.internal.a_2.b((java.lang.Integer) p3, $this$composable, it);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
          androidx.compose.runtime.ComposerKt.traceEventStart(846586711, $dirty, -1, "com.app.dttireland.navigation.AppNavigation.<anonymous>.<anonymous>.<anonymous> (AppNavigation.kt:377)");
        }
        androidx.navigation.NavHostController navController = this.navController;
        boolean invalid$iv = $composer.changedInstance(navController);
        Object it$iv = $composer.rememberedValue();
        if (invalid$iv || it$iv == androidx.compose.runtime.Composer.Companion.getEmpty()) {
          it$iv = new app.navigation.QuizNavigationAction(navController, 2); $composer.updateRememberedValue(it$iv);
        }
        // The category callback is the only one-argument callback here. HomeScreen passes it one
        // value per call, while the other four take none.
        kotlin.jvm.functions.Function1 onCategoryClick = (kotlin.jvm.functions.Function1) it$iv;
        androidx.navigation.NavHostController navController_1 = this.navController;
        boolean invalid$iv_1 = $composer.changedInstance(navController_1);
        Object it$iv_1 = $composer.rememberedValue();
        if (invalid$iv_1 || it$iv_1 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
          it$iv_1 = new app.navigation.NavigationAction(navController_1, 10); $composer.updateRememberedValue(it$iv_1);
        }
        kotlin.jvm.functions.Function0 onQuickQuizClick = (kotlin.jvm.functions.Function0) it$iv_1;
        androidx.navigation.NavHostController navController_2 = this.navController;
        boolean invalid$iv_2 = $composer.changedInstance(navController_2);
        Object it$iv_2 = $composer.rememberedValue();
        if (invalid$iv_2 || it$iv_2 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
          it$iv_2 = new app.navigation.NavigationAction(navController_2, 11); $composer.updateRememberedValue(it$iv_2);
        }
        kotlin.jvm.functions.Function0 onBookmarksClick = (kotlin.jvm.functions.Function0) it$iv_2;
        androidx.navigation.NavHostController navController_3 = this.navController;
        boolean invalid$iv_3 = $composer.changedInstance(navController_3);
        Object it$iv_3 = $composer.rememberedValue();
        if (invalid$iv_3 || it$iv_3 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
          it$iv_3 = new app.navigation.NavigationAction(navController_3, 12); $composer.updateRememberedValue(it$iv_3);
        }
        kotlin.jvm.functions.Function0 onScenariosClick = (kotlin.jvm.functions.Function0) it$iv_3;
        androidx.navigation.NavHostController navController_4 = this.navController;
        boolean invalid$iv_4 = $composer.changedInstance(navController_4);
        Object it$iv_4 = $composer.rememberedValue();
        if (invalid$iv_4 || it$iv_4 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
          it$iv_4 = new app.navigation.NavigationAction(navController_4, 13); $composer.updateRememberedValue(it$iv_4);
        }
        kotlin.jvm.functions.Function0 onPaywallRequested = (kotlin.jvm.functions.Function0) it$iv_4;
        // Mask 96 is binary 1100000, setting bits 5 and 6. Those are the two nulls after the five
        // callbacks at positions 0 to 4, so both take their defaults.
        app.home.HomeScreenKt.HomeScreen(onCategoryClick, onQuickQuizClick, onBookmarksClick, onScenariosClick, onPaywallRequested, null, null, $composer, 0, 96);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
          androidx.compose.runtime.ComposerKt.traceEventEnd();
        }
        return kotlin.Unit.INSTANCE;
      }
    }
  }

  /**
   * Set once at construction and read on each invoke to choose the branch, so a given instance
   * never switches screens. Values outside 0 to 20 all select the home branch.
   */
  public final int routeIndex;
  /**
   * Shared by every remembered callback. Because the field is final, changedInstance sees the same
   * object on each composition of one instance. Callbacks are rebuilt only when a different
   * controller reaches the same slots.
   */
  public final androidx.navigation.NavHostController navController;
}
