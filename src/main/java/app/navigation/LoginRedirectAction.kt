/*
 * A no-argument callback holding what the consent screen's continue step needs: the composition's
 * scope, the tracker, the controller, the context and the two shared consent flags.
 */
package app.navigation

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import analytics.AnalyticsTracker
import app.callbacks.ViewModelCoroutine
import app.lambdas.NavOptionsLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LoginRedirectAction(
    val scope: CoroutineScope,
    val analytics: AnalyticsTracker,
    val navController: NavHostController,
    val context: Context,
    val permissionGranted: MutableState<Boolean>,
    val analyticsConsent: MutableState<Boolean>,
) : () -> Unit {
    // Saves the consent choices, applies the analytics choice and continues to login.
    override fun invoke() {
        // The launched coroutine is not awaited, so the analytics switch and the navigation below
        // do not wait for it.
        scope.launch(block = ViewModelCoroutine(context, permissionGranted, analyticsConsent))
        val consent = analyticsConsent.value
        analytics.enabled = consent
        analytics.analytics.setAnalyticsCollectionEnabled(consent)
        navController.navigate("auth/login", NavOptionsLambda(26))
    }
}
