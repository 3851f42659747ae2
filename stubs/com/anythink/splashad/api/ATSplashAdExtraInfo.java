package com.anythink.splashad.api;

/** Stand-in for the TopOn splash dismiss info (not the real SDK). */
public class ATSplashAdExtraInfo {
}
