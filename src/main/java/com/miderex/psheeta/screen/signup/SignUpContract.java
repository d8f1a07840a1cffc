/*
 * Empty view and presenter types that pair the sign-up screen's layers.
 */
package com.miderex.psheeta.screen.signup;

public interface SignUpContract {
    interface View {
    }

    interface Presenter {
    }
}
