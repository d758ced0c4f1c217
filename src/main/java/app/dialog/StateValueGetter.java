/*
 * Wraps a Compose State and a selector so that a no-argument Function0 can later produce a value
 * from that State. Selectors 0 to 2 pass the State to one of three library members. Any other
 * value reads the State directly.
 */
package app.dialog;

import app.auth.coroutines.ForgotPasswordUiState;

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemProviderKt;
import androidx.compose.material.ripple.RippleIndicationInstance;
import androidx.compose.runtime.State;
import androidx.navigation.compose.NavHostKt;

import kotlin.jvm.functions.Function0;

public final class StateValueGetter implements Function0 {
    public final State state;
    public final int selector ;

    public StateValueGetter(State state,int selector) {
        this.selector = selector;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (selector){
            case 0 :{
                return NavHostKt.p(state);
            }
            case 1:{
                return LazyStaggeredGridItemProviderKt.b(state);
            }
            case 2:{
                return RippleIndicationInstance.a(state);
            }

            default:{
                // The current value must be a ForgotPasswordUiState. Another type throws
                // ClassCastException, and a null value throws NullPointerException when its field
                // is read.
                return ((ForgotPasswordUiState)state.getValue()).value;
            }
        }

    }
}
