/*
 * Static helpers that shorten Compose vector and layout code. Most create or extend a PathBuilder
 * with a fixed sequence of move, horizontal, vertical and line commands that mixes absolute
 * targets with relative offsets. Open builders are returned for further appending, while closed
 * ones return the node list. Others append values to StringBuilders, combine hash steps, scale a
 * float or apply ComposeUiNode setters through Updater.
 */
package app.ui.vector;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.drawscope.DrawContext;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import app.functions.BinaryFunction;

import java.util.List;

public abstract class ComposeVectorPaths {
    /**
     * Starts at (f, f2) and then moves by offsets only. From (2, 2) with f3 = 4, f4 = 3 and f5 =
     * -4, the pen goes to (2, 6), then (5, 6), then (5, 2), and the path is left open.
     */
    public static PathBuilder buildRelativeVhPath(float f, float f2, float f3, float f4, float f5) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(f, f2);
        pathBuilder.verticalLineToRelative(f3);
        pathBuilder.horizontalLineToRelative(f4);
        pathBuilder.verticalLineToRelative(f5);
        return pathBuilder;
    }

    /**
     * Moves right by f and down by f2, then goes to absolute x = f3 and closes back to the last
     * move point.
     */
    public static void appendHvClose(PathBuilder pathBuilder, float f, float f2, float f3) {
        pathBuilder.horizontalLineToRelative(f);
        pathBuilder.verticalLineToRelative(f2);
        pathBuilder.horizontalLineTo(f3);
        pathBuilder.close();
    }

    public static void appendHvAbsolute(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.horizontalLineTo(f);
        pathBuilder.verticalLineTo(f2);
        pathBuilder.horizontalLineToRelative(f3);
        pathBuilder.verticalLineToRelative(f4);
    }

    /**
     * Scales f by f2, adds f3, then multiplies by f4: (2, 3, 1, 0.5) gives (1 + 6) * 0.5 = 3.5.
     */
    public static float computeScaledValue(float f, float f2, float f3, float f4) {
        return (f3 + (f * f2)) * f4;
    }

    /**
     * One hash-combining step that adds the float's hash to the running hash i before multiplying
     * by i2. 0f hashes to 0, so i = 5 and i2 = 31 give 155.
     */
    public static int hashFloatInt(float f, int i, int i2) {
        return (i + Float.hashCode(f)) * i2;
    }

    /**
     * The same step for a boolean, whose hash is 1231 for true and 1237 for false. i = 0, i2 = 31
     * and true give 38161.
     */
    public static int hashBooleanInt(int i, int i2, boolean z) {
        return (i + Boolean.hashCode(z)) * i2;
    }

    public static PathBuilder buildHvPath(float f, float f2, float f3, float f4) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(f, f2);
        pathBuilder.horizontalLineTo(f3);
        pathBuilder.verticalLineTo(f4);
        return pathBuilder;
    }

    /**
     * The vertical moves target the absolute y values f3 and f5, while the horizontal step between
     * them is the offset f4.
     */
    public static PathBuilder buildVhRelPath(float f, float f2, float f3, float f4, float f5) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(f, f2);
        pathBuilder.verticalLineTo(f3);
        pathBuilder.horizontalLineToRelative(f4);
        pathBuilder.verticalLineTo(f5);
        return pathBuilder;
    }

    /**
     * Initialises the composite key hash on composer with num, runs the deactivated-node reconcile
     * on composer2, and returns the modifier setter for the caller to apply.
     */
    public static BinaryFunction initUpdaters(ComposeUiNode.Companion companion, Composer composer, Integer num, Composer composer2) {
        Updater.init_impl(composer, num, companion.getSetCompositeKeyHash());
        Updater.reconcile_impl(composer2, companion.getApplyOnDeactivatedNodeAssertion());
        return companion.getSetModifier();
    }

    public static String appendIntToString(int i, String str) {
        return new StringBuilder(str).append(i).toString();
    }

    /**
     * Appends to the caller's builder, so sb keeps the added text, and the returned string
     * includes everything already in it.
     */
    public static String appendLongAndString(long j, String str, StringBuilder sb) {
        sb.append(j);
        sb.append(str);
        return sb.toString();
    }

    public static String appendFloatChar(StringBuilder sb, float f, char c) {
        sb.append(f);
        sb.append(c);
        return sb.toString();
    }

    public static String appendBoolChar(StringBuilder sb, boolean z, char c) {
        sb.append(z);
        sb.append(c);
        return sb.toString();
    }

    public static StringBuilder newBuilderWithIntAndSuffix(int i, String str, String str2) {
        return new StringBuilder(str).append(i).append(str2);
    }

    /**
     * Builds and closes a whole shape. (0, 0, 4, 4, 0) traces (0, 0), (4, 0), (4, 4) and (0, 4),
     * then closes into a 4 by 4 square.
     */
    public static List buildClosedPathNodes(float f, float f2, float f3, float f4, float f5) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(f, f2);
        pathBuilder.horizontalLineToRelative(f3);
        pathBuilder.verticalLineToRelative(f4);
        pathBuilder.horizontalLineTo(f5);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * Returns the builder's whole node list, including commands added before this call.
     */
    public static List appendClosedNodes(PathBuilder pathBuilder, float f, float f2) {
        pathBuilder.verticalLineToRelative(f);
        pathBuilder.horizontalLineTo(f2);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static List appendClosedRelNodes(PathBuilder pathBuilder, float f, float f2, float f3) {
        pathBuilder.horizontalLineToRelative(f);
        pathBuilder.lineToRelative(f2, f3);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * j is a packed Color value, and its text form is appended before the suffix.
     */
    public static void appendColorString(long j, String str, StringBuilder sb) {
        sb.append(Color.toString_impl(j));
        sb.append(str);
    }

    /**
     * Restores the canvas to its last saved state, then sets the draw size to the packed size j.
     */
    public static void restoreCanvasSize(DrawContext drawContext, long j) {
        drawContext.getCanvas().restore();
        drawContext.setSize_uvyYCjk(j);
    }

    public static void appendVhvRel(PathBuilder pathBuilder, float f, float f2, float f3) {
        pathBuilder.verticalLineToRelative(f);
        pathBuilder.horizontalLineTo(f2);
        pathBuilder.verticalLineToRelative(f3);
    }

    public static void appendVhVhAbs(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.verticalLineTo(f);
        pathBuilder.horizontalLineToRelative(f2);
        pathBuilder.verticalLineTo(f3);
        pathBuilder.horizontalLineTo(f4);
    }

    public static void setMeasureAndLocals(ComposeUiNode.Companion companion, Composer composer, MeasurePolicy measurePolicy, Composer composer2, CompositionLocalMap compositionLocalMap) {
        Updater.set_impl(composer, measurePolicy, companion.getSetMeasurePolicy());
        Updater.set_impl(composer2, compositionLocalMap, companion.getSetResolvedCompositionLocals());
    }

    /**
     * Closes the replace group before the node, then reports whether composition tracing is
     * active.
     */
    public static boolean endGroupsAndCheckTrace(Composer composer) {
        composer.endReplaceGroup();
        composer.endNode();
        return ComposerKt.isTraceInProgress();
    }

    /**
     * After the absolute horizontal move, lineTo draws a diagonal to (f4, f5), and the path stays
     * open.
     */
    public static PathBuilder buildHLinePath(float f, float f2, float f3, float f4, float f5) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(f, f2);
        pathBuilder.horizontalLineTo(f3);
        pathBuilder.lineTo(f4, f5);
        return pathBuilder;
    }

    public static void appendLineCloseRel(PathBuilder pathBuilder, float f, float f2, float f3) {
        pathBuilder.lineToRelative(f, f2);
        pathBuilder.horizontalLineToRelative(f3);
        pathBuilder.close();
    }

    public static void appendHvLine(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.horizontalLineToRelative(f);
        pathBuilder.verticalLineTo(f2);
        pathBuilder.lineToRelative(f3, f4);
    }

    public static PathBuilder buildHvhPath(float f, float f2, float f3, float f4, float f5) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(f, f2);
        pathBuilder.horizontalLineToRelative(f3);
        pathBuilder.verticalLineTo(f4);
        pathBuilder.horizontalLineTo(f5);
        return pathBuilder;
    }

    public static void appendVLineClose(PathBuilder pathBuilder, float f, float f2, float f3) {
        pathBuilder.verticalLineToRelative(f);
        pathBuilder.lineTo(f2, f3);
        pathBuilder.close();
    }

    /**
     * Makes four relative steps and then closes. Equal and opposite offsets such as 3, 3, -3, -3
     * trace a square back to the start.
     */
    public static void appendHvhvClose(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.horizontalLineToRelative(f);
        pathBuilder.verticalLineToRelative(f2);
        pathBuilder.horizontalLineToRelative(f3);
        pathBuilder.verticalLineToRelative(f4);
        pathBuilder.close();
    }
}
