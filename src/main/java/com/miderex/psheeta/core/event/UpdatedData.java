/*
 * Empty marker event; it holds no data and signals by type alone.
 */
package com.miderex.psheeta.core.event;

public class UpdatedData {
}
