/*
 * A one-argument function whose code a, set at construction, chooses among unrelated conversions;
 * it keeps no other state. Most codes cast the argument and return a static helper's result:
 * navigation options and destinations (0, 1), a Long preference value (2), an image painter state
 * (3), Firestore pipeline stages and orderings (6, 7), and Firestore evaluation functions over
 * argument lists (8 to 28). Codes 4 and 5 change navigation builders in place, and any other code
 * only null-checks a String; these three return UnitValue.INSTANCE.
 */
package androidx.navigation.internal;

import androidx.navigation.NavDestination;
import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.PopUpToBuilder;
import androidx.work.impl.utils.PreferenceUtils;

import app.functions.UnaryFunction;

import coil3.compose.AsyncImagePainter;

import com.google.firebase.firestore.RealtimePipeline;
import com.google.firebase.firestore.model.MutableDocument;
import com.google.firebase.firestore.pipeline.Ordering;
import com.google.firebase.firestore.pipeline.SortStage;
import com.google.firebase.firestore.pipeline.Stage;
import com.google.firebase.firestore.pipeline.evaluation.ArrayKt;
import com.google.firebase.firestore.pipeline.evaluation.DebugKt;
import com.google.firebase.firestore.pipeline.evaluation.GenericsKt;
import com.google.firebase.firestore.pipeline.evaluation.LogicalKt;
import com.google.firebase.firestore.pipeline.evaluation.MapsKt;

import java.util.List;

import app.lang.UnitValue;

public final class d_2 implements UnaryFunction {

    /**
     * The argument must match the type that the chosen case casts to; a mismatch fails with
     * ClassCastException.
     */
    public final int a;

    public d_2(int i) {
        this.a = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return NavControllerImpl.h((NavOptionsBuilder) obj);
            case 1:
                return NavControllerImpl.i((NavDestination) obj);
            case 2:
                return PreferenceUtils.a((Long) obj);
            case 3:
                return AsyncImagePainter.a((AsyncImagePainter.State) obj);
            case 4:
                // Clears the whole back stack (inclusive) and launches as single top.
                NavOptionsBuilder navigateToLogin = (NavOptionsBuilder) obj;
                // The popUpTo options come from a nested d_2 with code 5, which is run against the
                // PopUpToBuilder to set inclusive.
                navigateToLogin.popUpTo(0, new d_2(5));
                navigateToLogin.setLaunchSingleTop(true);
                return UnitValue.INSTANCE;
            case 5:
                PopUpToBuilder popUpTo2 = (PopUpToBuilder) obj;
                // Case 4 uses this as the configuration block of its popUpTo call.
                popUpTo2.setInclusive(true);
                return UnitValue.INSTANCE;
            case 6:
                return RealtimePipeline.a((Stage) obj);
            case 7:
                return SortStage.b((Ordering) obj);
            case 8:
                // Codes 8 to 20 each hand the list unchanged to a different ArrayKt helper; no
                // size or element checks happen here.
                return ArrayKt.m((List) obj);
            case 9:
                return ArrayKt.s((List) obj);
            case 10:
                return ArrayKt.l((List) obj);
            case 11:
                return ArrayKt.a((List) obj);
            case 12:
                return ArrayKt.k((List) obj);
            case 13:
                return ArrayKt.A((List) obj);
            case 14:
                return ArrayKt.e((List) obj);
            case 15:
                return ArrayKt.p((List) obj);
            case 16:
                return ArrayKt.w((List) obj);
            case 17:
                return ArrayKt.d((List) obj);
            case 18:
                return ArrayKt.i((List) obj);
            case 19:
                return ArrayKt.v((List) obj);
            case 20:
                return ArrayKt.t((List) obj);
            case 21:
                // Code 21 alone takes a MutableDocument; codes 22 to 28 take lists again.
                return DebugKt.a((MutableDocument) obj);
            case 22:
                return DebugKt.b((List) obj);
            case 23:
                return GenericsKt.a((List) obj);
            case 24:
                return LogicalKt.g((List) obj);
            case 25:
                return LogicalKt.h((List) obj);
            case 26:
                return LogicalKt.e((List) obj);
            case 27:
                return LogicalKt.f((List) obj);
            case 28:
                return MapsKt.b((List) obj);
            default:
                // Code 29 and any other unlisted value land here; a null String throws
                // NullPointerException from getClass, and otherwise the value is ignored.
                String it = (String) obj;
                it.getClass();
                return UnitValue.INSTANCE;
        }
    }
}
