/*
 * Empty marker event; it has no fields, so only its type matters.
 */
package com.miderex.psheeta.core.event;

public class GoToMainActivityEvent {
}
