/*
 * An empty interface that declares no methods for float ads.
 */
package com.dalvilix.wd.core.ad;

public interface FloatAdApi {
}
