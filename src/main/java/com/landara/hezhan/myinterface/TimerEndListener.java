/*
 * Single callback with no arguments, named finsh, that returns nothing.
 */
package com.landara.hezhan.myinterface;

public interface TimerEndListener {
    void finsh();
}
