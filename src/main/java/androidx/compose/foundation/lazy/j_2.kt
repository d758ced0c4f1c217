/*
 * Zero-argument function object shared by twelve bodies, selected by a. Six of them forward three
 * captured values to library helpers: the lazy list items, the pager, bring-into-view, slot
 * anchors, the awaiter queue and lifecycle gating. The other six are app actions: paywall
 * dismissal, quiz retry, the scenario map, Firebase listener teardown, password reset and Facebook
 * login. Each branch casts b, c and d to its own types, so the selector and the captured values
 * must agree.
 */
package androidx.compose.foundation.lazy

import activity.HostActivity
import android.content.Context
import androidx.compose.foundation.pager.LazyLayoutPagerKt
import androidx.compose.foundation.relocation.BringIntoViewResponderNode
import androidx.compose.runtime.Anchor
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.State
import androidx.compose.runtime.changelist.OperationErrorContext
import androidx.compose.runtime.changelist.OperationKt
import androidx.compose.runtime.internal.AwaiterQueue
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.DropUnlessLifecycleKt
import androidx.lifecycle.viewModelScope
import com.app.dttireland.ui.auth.AuthViewModel
import com.app.dttireland.ui.paywall.PaywallViewModel
import com.app.dttireland.ui.quiz.QuizResultViewModel
import com.app.dttireland.ui.scenario.ScenarioMapViewModel
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.google.firebase.firestore.ListenerRegistration
import core.UnitValue
import app.functions.NullaryFunction
import app.functions.UnaryFunction
import kotlin.jvm.internal.i0
import kotlin.jvm.internal.k0_2
import kotlinx.coroutines.launch
import m9.m_2
import app.data.repository.FirebaseUserRepo
import app.data.repository.UserDocumentListener
import app.ui.scenario.ScenarioMapUiState
import app.ui.scenario.ScenarioMapWorker
import app.util2.ArraysUtil

// Several lambda bodies share this class; [a] selects the body to run.
class j_2(
    val b: Any?,
    val c: Any?,
    val d: Any?,
    val a: Int
) : NullaryFunction {
    override fun invoke(): Any {
        // Branches 0 to 5 return whatever their helper returns; branches 6 onward always return
        // UnitValue.instance.
        when (this.a) {
            0 -> return LazyListItemProviderKt.b(this.b as State<*>, this.c as LazyListState, this.d as LazyItemScopeImpl)
            1 -> return LazyLayoutPagerKt.e(this.b as State<*>, this.c as State<*>, this.d as NullaryFunction)
            2 -> return BringIntoViewResponderNode.a(this.b as BringIntoViewResponderNode, this.c as LayoutCoordinates, this.d as NullaryFunction)
            3 -> return OperationKt.a(this.b as Anchor, this.c as SlotWriter, this.d as OperationErrorContext)
            4 -> return AwaiterQueue.a(this.b as AwaiterQueue.Awaiter, this.c as AwaiterQueue, this.d as i0)
            5 -> return DropUnlessLifecycleKt.a(this.b as LifecycleOwner, this.c as Lifecycle.State, this.d as NullaryFunction)
            6 -> {
                val b = this.b as PaywallViewModel
                val c = this.c as String
                val d = this.d as NullaryFunction
                // The dismissal is recorded with the string c before the follow-up callback d
                // runs.
                b.onPaywallDismissed(c)
                d.invoke()
                return UnitValue.instance
            }
            7 -> {
                val b = this.b as QuizResultViewModel
                val c = this.c as NullaryFunction?
                val d = this.d as NullaryFunction
                // c is optional; when it is null, d is used instead, so the retry always receives
                // a callback.
                b.watchAdForRetry(if (c == null) d else c)
                return UnitValue.instance
            }
            8 -> {
                val b = this.b as ScenarioMapViewModel
                val c = this.c as UnaryFunction
                val d = this.d as String
                // Extra work is launched in viewModelScope only when the current state flags
                // pending work. The launch is not awaited, so the state update below runs
                // immediately.
                if ((b._uiState.value as ScenarioMapUiState).pendingWork) {
                    b.viewModelScope.launch(block = ScenarioMapWorker(b, null, 3))
                }
                val f = b._uiState
                // Set bits in the mask keep the current field values.
                do {
                    // Compare-and-set retry loop: it reads the state, builds a copy, and retries
                    // if another writer changed the value in the meantime, so no concurrent update
                    // is lost.
                    val value = f.value
                } while (!f.compareAndSet(value,
                        ScenarioMapUiState.copyWith(value as ScenarioMapUiState, false, null, null, null, false, false, 0, 0, null, null, false, false, false,
                        false, null, null, false, false, false, null, 1589247)))
                // The string d reaches c only after the state update has succeeded.
                c.invoke(d)
                return UnitValue.instance
            }
            9 -> {
                val b = this.b as k0_2<*>
                val c = this.c as FirebaseUserRepo
                val d = this.d as UserDocumentListener
                // The registration read from b.a may be null, and removal is skipped in that case.
                // The auth-state listener d is removed in both cases.
                val a = b.a as ListenerRegistration?
                if (a != null) {
                    a.remove()
                }
                c.auth.removeAuthStateListener(d)
                return UnitValue.instance
            }
            10 -> {
                val b = this.b as FocusManager
                val c = this.c as AuthViewModel
                val d: State<*> = this.d as MutableState<*>
                // Focus is cleared and the previous reset-sent state is consumed before a new
                // reset is sent. That reset uses the text held in d after it passes through
                // m_2.L0.
                b.clearFocus()
                c.consumePasswordResetSent()
                c.sendPasswordReset(m_2.L0(d.value as String).toString())
                return UnitValue.instance
            }
            else -> {
                // Any selector above 10 reaches this Facebook login branch.
                val b = this.b as FocusManager
                val c = this.c as Context
                val d = this.d as CallbackManager
                // activity stays null unless the context is a HostActivity, and in that case the
                // login is skipped with no error.
                var activity: HostActivity? = null
                b.clearFocus()
                if (c is HostActivity) {
                    activity = c
                }
                if (activity != null) {
                    // The login requests the email and public_profile permissions and reports its
                    // result through the callback manager d.
                    LoginManager.getInstance()
                        .logIn(activity, d, ArraysUtil.asList(arrayOf("email", "public_profile")))
                }
                return UnitValue.instance
            }
        }
    }
}
