/*
 * Runs one of four single-argument actions chosen by the stored kind. Each call casts the target
 * and the argument to the types that kind needs, then runs that action. Kinds 0 and 3 return Unit,
 * and kinds 1 and 2 return the called method's result.
 */
package app.home

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.navigation.NavGraphNavigator
import com.app.dttireland.ui.notifications.NotificationSettingsViewModel
import kotlin.jvm.internal.k0_2
import y9.j0
import y9.v

class DispatchFunction(
    val target: Any?,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        return when (this.kind) {
            0 -> {
                val description = this.target as String
                val receiver = arg as SemanticsPropertyReceiver
                // Marks the node as a button and uses the stored text as its accessibility
                // description.
                receiver.role = Role.Button
                receiver.contentDescription = description
                Unit
            }
            1 -> (this.target as v).onPathResult(arg as j0, "listRecursively")
            2 -> NavGraphNavigator.c(
                this.target as k0_2,
                arg as String
            )
            else -> {
                (this.target as NotificationSettingsViewModel).setNotificationsEnabled(arg as Boolean)
                Unit
            }
        }
    }
}
