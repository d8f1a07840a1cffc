/*
 * Resource lookups, implemented by ResourceConvertUtil, that classes can depend on.
 */
package com.miderex.psheeta.util;

public interface ResourceInterface {

    String getString(int id, Object... params);

    String getString(int id);

    float getInDP(int dp);

}
