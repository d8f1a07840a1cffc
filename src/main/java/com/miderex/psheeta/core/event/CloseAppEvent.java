/*
 * Empty marker event whose type alone is the signal; it holds no data.
 */
package com.miderex.psheeta.core.event;

public class CloseAppEvent {
}
