/*
 * Adapts one stored UnaryFunction to several one-argument targets. The constructor fixes a
 * delegate and a selector. Each invoke then casts its argument to the type the chosen target
 * expects, forwards the delegate and that argument, and returns the target's result unchanged.
 */
package app.dialog;

import app.functions.UnaryFunction;

import androidx.compose.animation.AnimatedContentTransitionScope;
import androidx.compose.runtime.snapshots.SnapshotIdSet;
import androidx.compose.runtime.snapshots.SnapshotKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.compose.NavHostKt;

import com.google.firebase.firestore.model.MutableDocument;
import com.google.firebase.firestore.pipeline.evaluation.LogicalKt;

import kotlinx.coroutines.flow.r_2;

public final class ChainedLambda implements UnaryFunction {
    public final UnaryFunction delegate;
    public final int selector ;

    public ChainedLambda(UnaryFunction delegate,int selector) {
        this.selector = selector ;
        this.delegate = delegate;
    }



    @Override
    public final Object invoke(Object p) {

        // Selector values 0 to 4 each name a target. Any other value, including a negative one,
        // falls to the default branch, so an unknown selector is never rejected before a cast is
        // tried.
        switch (selector){
            case  0 :{
                return NavHostKt.n(
                        delegate,
                        (AnimatedContentTransitionScope<NavBackStackEntry>) p
                );

            }

            case 1:{
                return SnapshotKt.b(delegate,(SnapshotIdSet)p);


            }
            case 2:{
                return LogicalKt.b(delegate, (MutableDocument) p);


            }
            case 3:{
                return LogicalKt.d(delegate,(MutableDocument)p);


            }
            case 4:{
                return r_2.b(delegate,p);


            }
            default:{
                // Here p must be a Throwable. Any other non-null type throws ClassCastException
                // before the delegate is handed on.
                final Throwable t = (Throwable) p;
                final Object handlerResult =
                        kotlinx.coroutines.internal.l_2.b(delegate,  t);
                return handlerResult;

            }
        }

    }
}
