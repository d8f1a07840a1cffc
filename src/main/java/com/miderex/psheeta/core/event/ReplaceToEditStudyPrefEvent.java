/*
 * Empty marker event; it carries nothing beyond its own type.
 */
package com.miderex.psheeta.core.event;

public class ReplaceToEditStudyPrefEvent {
}
