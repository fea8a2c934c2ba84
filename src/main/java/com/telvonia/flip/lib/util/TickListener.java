/*
 * Callback that PeriodicTaskManager calls on each six-minute tick.
 */
package com.telvonia.flip.lib.util;

public interface TickListener {
  void onPeriodic();
}
