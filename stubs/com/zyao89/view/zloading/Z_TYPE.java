package com.zyao89.view.zloading;

/**
 * Stand-in for ZLoading's animation types (the library is not served): only the type the app
 * names.
 */
public enum Z_TYPE {
    SNAKE_CIRCLE
}
