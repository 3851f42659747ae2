/*
 * An empty interface that declares no account methods.
 */
package com.dalvilix.wd.core;

public interface AccountApi {
}
