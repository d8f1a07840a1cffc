/*
 * Presenter for the sign-up screen; it adds no members to the contract.
 */
package com.miderex.psheeta.screen.signup;

public class SignUpPresenter implements SignUpContract.Presenter{
}
