/*
 * Singleton that runs an RxJava interval every six minutes on the io scheduler and calls
 * onPeriodic on each registered TickListener at every emission. start replaces any running
 * interval and stop disposes it. The listeners live in a static list guarded by its own lock, so
 * they can be registered whether or not the timer runs.
 */
package com.telvonia.flip.lib.util;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class PeriodicTaskManager {
  private static PeriodicTaskManager instance;
  private io.reactivex.disposables.Disposable timerDisposable;
  private static ArrayList<TickListener> listeners = new ArrayList<>();

  public void start() {
    try {
      // Disposing first keeps a repeated start from leaving two intervals firing.
      if (timerDisposable != null) {
        timerDisposable.dispose();
        timerDisposable = null;
      }

      // The first emission comes six minutes after subscribing, not at once, and listeners run on
      // an io thread.
      timerDisposable = Observable.interval(6L, TimeUnit.MINUTES)
          .subscribeOn(io.reactivex.schedulers.Schedulers.io())
          .observeOn(io.reactivex.schedulers.Schedulers.io())
          .subscribe(new io.reactivex.functions.Consumer<Long>() {
            @Override
            public void accept(Long aLong) {
              onTick(aLong);
            }

            private void onTick(Long aLong) {
              notifyListeners();
            }
          });


    } catch (Exception ex) {
    }
  }

  public void stop() {
    try {
      if (timerDisposable != null) {
        timerDisposable.dispose();
        timerDisposable = null;
      }
    } catch (Exception ex) {

    }
  }

  /**
   * Lazily creates the single instance; the listener list is static, so it is shared no matter
   * when this runs.
   */
  public static synchronized PeriodicTaskManager getInstance() {
    if (instance == null) {
      synchronized (PeriodicTaskManager.class) {
        if (instance == null) {
          instance = new PeriodicTaskManager();
        }
      }
    }
    return instance;
  }

  public void addListener(TickListener listener) {
    // Null listeners are ignored, but duplicates are not, so a listener added twice is called
    // twice per tick.
    if (listeners == null || listener == null) {
      return;
    }
    synchronized (listeners) {
      listeners.add(listener);
    }
  }

  public void removeListener(TickListener listener) {
    if (listeners == null || listener == null) {
      return;
    }

    synchronized (listeners) {
      // Each call removes only the first matching occurrence.
      listeners.remove(listener);
    }
  }

  final void notifyListeners() {
    // Iterates a copy of the list, so a listener added or removed inside onPeriodic takes
    // effect from the next tick.
    ArrayList<TickListener> snapshot;
    synchronized (listeners) {
      snapshot = new ArrayList<>(listeners);
    }
    for (TickListener listener : snapshot) {
      if (listener != null) {
        listener.onPeriodic();
      }
    }
  }
}
