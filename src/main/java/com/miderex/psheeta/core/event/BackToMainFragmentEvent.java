/*
 * Empty marker event; receivers can only react to its type.
 */
package com.miderex.psheeta.core.event;

public class BackToMainFragmentEvent {
}
