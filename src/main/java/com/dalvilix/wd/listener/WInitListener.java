/*
 * Reports the result of initialisation as a state code and a message.
 */
package com.dalvilix.wd.listener;

public interface WInitListener {
  void onInit(int initState, String msg);
}
