package com.anythink.core.api;

/** Stand-in for the TopOn debugger settings (not the real SDK). */
public class ATDebuggerConfig {
}
