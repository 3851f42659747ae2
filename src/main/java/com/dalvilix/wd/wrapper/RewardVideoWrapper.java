/*
 * Marks reward-video slots; it adds nothing to the base slot's state or checks.
 */
package com.dalvilix.wd.wrapper;

public abstract class RewardVideoWrapper extends AdWrapper {
}
