/*
 * Animation that, the first time its bounds are asked for, calls the callback with its layer and
 * false, and then reports itself finished.
 */
package poker.client;

import java.awt.Rectangle;

public class TimedRectangle extends Animation
{
  private final ValueCallback callback;

  public TimedRectangle(int paramInt, ValueCallback paramValueCallback)
  {
    this.callback = paramValueCallback;
    setLayer(paramInt);
  }

  // Fires the callback once, then marks the animation finished.
  public Rectangle computeBounds(long paramLong)
  {
    if (!(isDone()))
      try
      {
        if (this.callback != null)
          this.callback.invoke(getLayer(), false);
      }
      finally
      {
        // finish runs in a finally block, so even a callback that throws marks the animation done,
        // and it isn't called again.
        finish();
      }
    // Returns null on every call, whether or not the callback ran.
    return null;
  }
}
