/*
 * Packs many unrelated one-argument callbacks into one Function1 that picks a branch by the
 * integer kind given at construction. Each branch casts the captured value and the argument to its
 * own types and returns Unit, null, a String or an object. The branches cover a few jobs: drawing,
 * pruning DataStore preferences, handling a notification-permission result, replacing corrupted
 * session data, building toString text and serialization descriptors, and setting navigation
 * options. Kind 12 builds a kind-13 instance for its recording step, so the two must keep their
 * numbers in step.
 */
package app.callbacks

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.content.ReceiveContentNode
import androidx.compose.foundation.contextmenu.ContextMenuGesturesKt
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridIntervalContent
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.text.font.PlatformFontVariationSettings_androidKt
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.datastore.core.CorruptionException
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import coil3.disk.DiskLruCache
import coil3.request.ImageRequestsKt
import coil3.transform.Transformation
import com.app.dttireland.ui.profile.ProfileViewModel
import com.app.dttireland.ui.scenario.ScenarioMapViewModel
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.model.MutableDocument
import com.google.firebase.firestore.pipeline.Expression
import java.io.IOException
import java.util.Collections
import java.util.Objects
import kotlin.jvm.internal.i0
import app.collections.BaseCollection
import app.collections.BaseMap
import androidx.core.app.ActivityCompat
import app.lookup.IndexedValues
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import app.serialization.PolymorphicTypeSerializer
import app.serialization.descriptors.Descriptor
import app.serialization.descriptors.DescriptorBuilder
import app.serialization.descriptors.DescriptorFactory
import app.serialization.descriptors.DescriptorImpl
import app.serialization.descriptors.DescriptorKinds
import app.serialization.internal.GeneratedDescriptor
import app.serialization.internal.StringTypeSerializer
import app.sessions.SessionData
import app.sessions.SessionDataSerializer
import app.tracking.DayTracker

/**
 * Single-argument callback that picks its behaviour by [kind] and works on the [captured] value.
 */
class SwitchLambda(
    val captured: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        // Every kind and argument must match its branch's casts, or the cast throws
        // ClassCastException. Any kind not listed, including negatives and 29 and above, falls
        // through to the navigation branch.
        return when (kind) {
            // Draws a column of faint rounded bars, shifted vertically by the animated state value.
            0 -> {
                val layerVanishing = captured as State<Float>
                val linesDrawScope = p1 as DrawScope
                with(linesDrawScope) {
                    // Bars sit 48 px apart. For a height of 500 px this gives 500/48 = 10, plus 2,
                    // so 12. The inclusive range then draws 13 bars.
                    val lineCount = (size.height / 48).toInt() + 2
                    val lineWidth = 3.dp.toPx()
                    val centerX = size.width / 2.0f
                    for (index in 0..lineCount) {
                        // The first bar starts one step above the top edge at -48 plus the offset,
                        // so the column stays filled as the offset pushes the bars down.
                        val top = index * 48.0f - 48.0f + layerVanishing.value
                        val radius = 4.dp.toPx()
                        drawRoundRect(
                            color = Color.White.copy(alpha = 0.15f),
                            topLeft = Offset(centerX - lineWidth / 2, top),
                            size = Size(lineWidth, 28.dp.toPx()),
                            cornerRadius = CornerRadius(radius, radius),
                        )
                    }
                }
                Unit
            }

            // Kinds 1 to 6 pass the captured value and the argument straight to another function
            // and return its result unchanged.
            1 -> ContextMenuGesturesKt.a(captured as ContextMenuState, p1 as Offset)
            2 -> LazyStaggeredGridIntervalContent.f(captured as StaggeredGridItemSpan, p1 as Int)
            3 -> LazyStaggeredGridState.c(captured as LazyStaggeredGridState, p1 as Float)
            4 -> BasicTextContextMenuProviderKt.c(captured as BasicTextContextMenuProvider, p1 as DisposableEffectScope)
            5 -> SnapshotStateObserver.c(captured as SnapshotStateObserver, p1)
            6 -> PlatformFontVariationSettings_androidKt.a(captured as Density, p1 as FontVariation.Setting)
            // Kinds 7 and 11 pass the Boolean to a view-model setter and return Unit.
            7 -> { (captured as ProfileViewModel).setDarkMode(p1 as Boolean); Unit }
            8 -> DiskLruCache.o(captured as DiskLruCache, p1 as IOException)
            9 -> ImageRequestsKt.a(captured as i0, p1 as Transformation)
            10 -> Expression.Constant.a(captured as Expression.Constant, p1 as MutableDocument)
            11 -> { (captured as ScenarioMapViewModel).onToggleRememberGrant(p1 as Boolean); Unit }
            12 -> {
                // Records the content into the graphics layer through a kind-13 callback, then
                // draws the same content directly, so it reaches both the layer and the screen.
                val graphicsLayer = captured as GraphicsLayer
                val drawContentScope = p1 as ContentDrawScope
                drawContentScope.record(graphicsLayer) { SwitchLambda(drawContentScope, 13).invoke(this) }
                drawContentScope.drawContent()
            }
            13 -> { // inner lambda of kind 12
                // Runs inside the recording started by kind 12. It draws the outer scope's
                // content, not anything built from the DrawScope argument.
                val drawContentScope = captured as ContentDrawScope
                val drawScope = p1 as DrawScope
                drawContentScope.drawContent()
                Unit
            }
            // Keeps only today's entry in every string set and stores how many sets still hold it.
            14 -> {
                // Edits the preferences in place and returns null. Any entry whose value is not a
                // Set, such as the stored Long count, is skipped.
                val freshness = captured as DayTracker
                val preferences = p1 as MutablePreferences
                val countKey = DayTracker.countKey
                val map = preferences.asMap()
                val preferencesMap = preferences.preferencesMap
                var freshCount = 0L
                for (entry in map.entries) {
                    val stringSet = entry.value as? Set<*> ?: continue
                    val key = entry.key as Preferences.Key<*>
                    // Today's string is worked out again for each entry. A set that lacks it is
                    // removed completely, and checkNotFrozen runs before each removal.
                    val dayString = freshness.formatDay(System.currentTimeMillis())
                    if (!stringSet.contains(dayString)) {
                        preferences.checkNotFrozen()
                        preferencesMap.remove(key)
                        continue
                    }
                    // A set that holds today's string is replaced by an unmodifiable set of that
                    // string alone. For example, {"old", today} becomes {today}, {"older"} is
                    // removed, and the count ends at 1.
                    val elements = arrayOf<Any?>(dayString)
                    val thisEntryDistinctStrings = HashSet<Any>(1)
                    val element = Objects.requireNonNull(elements[0])
                    if (!thisEntryDistinctStrings.add(element)) {
                        com.google.protobuf.a_2.g(element, "duplicate element: ")
                        return null
                    }
                    preferences.setUnchecked(key, Collections.unmodifiableSet(thisEntryDistinctStrings))
                    freshCount += 1L
                }
                // When no set holds today, the count key is removed rather than stored as zero.
                if (freshCount == 0L) {
                    preferences.checkNotFrozen()
                    preferencesMap.remove(countKey)
                } else {
                    preferences.setUnchecked(countKey, freshCount)
                }
                null
            }
            // Kinds 15 to 17 pass the captured value and the Throwable on unchanged.
            15 -> kotlinx.coroutines.channels.q_2.b(captured as kotlinx.coroutines.channels.x_2, p1 as Throwable)
            16 -> kotlinx.coroutines.channels.q_2.a(captured as Array<kotlinx.coroutines.channels.x_2>, p1 as Throwable)
            17 -> kotlinx.coroutines.tasks.b_2.c(captured as CancellationTokenSource, p1 as Throwable)
            // Ignores its argument and returns whatever the captured function returns.
            18 -> (captured as Function0<*>).invoke()
            19 -> { (captured as FirebaseUser).uid; Unit }
            // The argument is used as an index into the captured values.
            20 -> (captured as IndexedValues).valueAt(p1 as Int)
            21 -> {
                val context = captured as Context
                val isGranted = p1 as Boolean
                // Acts only on a denial on Android 13 or later, and only when the context is an
                // Activity. A false rationale flag after a denial usually means the system will
                // not show the prompt again, so the toast points the user to the system settings.
                if (!isGranted && Build.VERSION.SDK_INT >= 33) {
                    val activity = context as? Activity
                    if (activity != null) {
                        val shouldShow = ActivityCompat
                            .shouldShowRequestPermissionRationale(activity, Manifest.permission.POST_NOTIFICATIONS)
                        if (!shouldShow) {
                            Toast.makeText(
                                context,
                                "To enable notifications, go to Settings → Apps → Navigator → Notifications.",
                                Toast.LENGTH_LONG,
                            ).show()
                        }
                    }
                }
                Unit
            }
            22 -> {
                val sessionsSettings = captured as SessionDataSerializer
                val throwable = p1 as CorruptionException
                // Logs the corruption and returns a fresh SessionData with a newly generated
                // session and null for its other two fields, to be used as replacement data.
                Log.w("FirebaseSessions", "CorruptionException in session data DataStore", throwable)
                SessionData(sessionsSettings.sessionGenerator.generateNewSession(null), null, null)
            }
            23 -> {
                val collection = captured as BaseCollection
                val element = p1
                // Prints "(this Collection)" instead of the element when the collection contains
                // itself, so building its text does not recurse without end.
                val elementStatement = if (element === collection) "(this Collection)" else element.toString()
                elementStatement
            }
            24 -> {
                val sightMap = captured as BaseMap
                val entry = p1 as Map.Entry<*, *>
                // Both the key and the value get the same self-reference check as kind 23.
                val keyString = if (entry.key === sightMap) "(this Map)" else entry.key.toString()
                val valString = if (entry.value === sightMap) "(this Map)" else entry.value.toString()
                "$keyString=$valString"
            }
            25 -> {
                val pld = captured as PolymorphicTypeSerializer
                val cd = p1 as DescriptorBuilder
                // Adds "type" first and "value" second, so the elements are indexed 0 and 1 in
                // that order. For a base class named Foo, the value descriptor is named
                // "kotlinx.serialization.Polymorphic<Foo>" and has no child descriptors.
                DescriptorBuilder.addElement(cd, "type", StringTypeSerializer.descriptor)
                val pldName = "kotlinx.serialization.Polymorphic<" + pld.baseClass.simpleName + ">"
                val pldContext = DescriptorFactory.build(
                    pldName,
                    DescriptorKinds.valueKind,
                    arrayOf<Descriptor>(),
                )
                DescriptorBuilder.addElement(cd, "value", pldContext)
                Unit
            }
            26 -> {
                val descriptor = captured as DescriptorImpl
                val i = p1 as Int
                // Kinds 26 and 28 format "name: serialName" for the element at the given index. An
                // index outside the element arrays throws.
                val elemName = descriptor.elementNames[i]
                "$elemName: ${descriptor.elementDescriptors[i].serialName()}"
            }
            27 -> ReceiveContentNode.a(captured as ReceiveContentNode, p1 as DragAndDropEvent)
            28 -> {
                val serializer = captured as GeneratedDescriptor
                val settingsIndex = p1 as Int
                val name = serializer.elementNames[settingsIndex]
                name + ": " + serializer.elementDescriptor(settingsIndex).serialName()
            }
            else -> {
                // Pops back to the graph's start destination and saves the state of the
                // destinations it removes. With launchSingleTop and restoreState, going to the
                // same destination again reuses the top copy and brings back its saved state
                // instead of stacking a new one.
                val navController = captured as NavController
                val navOptions = p1 as NavOptionsBuilder
                navOptions.popUpTo(navController.graph.startDestinationId) { saveState = true }
                navOptions.launchSingleTop = true
                navOptions.restoreState = true
                Unit
            }
        }
    }
}
