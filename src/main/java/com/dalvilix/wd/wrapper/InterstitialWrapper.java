/*
 * Marks interstitial slots; it adds nothing to the base slot's state or checks.
 */
package com.dalvilix.wd.wrapper;

public abstract class InterstitialWrapper extends AdWrapper {
}
