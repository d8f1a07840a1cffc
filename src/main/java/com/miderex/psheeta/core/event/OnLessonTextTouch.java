/*
 * Empty marker event with no fields; receivers react to its type alone.
 */
package com.miderex.psheeta.core.event;

public class OnLessonTextTouch {
}
