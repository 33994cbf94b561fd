package poker.client;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * An animation event that moves a sprite from a start point to an end point
 * and makes the sprite visible when it starts.
 * 
 */
public class MoveAnimation extends ModelComponent {

  /**
   * The start point.
   */
  private Point startPoint;

  /**
   * The end point.
   */
  private Point endPoint;

  /**
   * The movement in the x direction.
   */
  private double deltaX;

  /**
   * The movement in the y direction.
   */
  private double deltaY;

  /**
   * The easing function.
   */
   private final int easing;

  /**
   * The time to get from begin to end positions.
   */
  private final int duration;

  /**
   * Create an instance.
   * 
   * @param animated
   *          the sprite to be animated.
   * @param newStartPoint
   *          the absolute start position, or null for the sprite's current position.
   * @param newEndPoint
   *          the absolute end position.
   * @param newDuration
   *          the duration of this sequence, in millis.
   * @param newEasing
   *          the easing function.
   */
  public MoveAnimation(AnimatedObject animated, Point newStartPoint, Point newEndPoint, int newDuration, int newEasing) {
    super(animated);
    startPoint = newStartPoint;
    endPoint = newEndPoint;
    duration = newDuration;
    easing = newEasing;
  }

  /**
   * Get the eased progress for this sequence at the specified time.
   * 
   * @param time
   *          the time in millis just before calling this method.
   * @return the progress as a float proportion 0.0 to 1.0.
   */
  public double getProgress(long time) {
    // Progress is clamped to 0.0–1.0, so the sprite never overshoots either end point.
    double progress = super.getProgress(time);

    if (progress >= 1.0) {
      return 1.0;
    } else if (progress <= 0.0) {
      return 0.0;
    } else {
      // Easing 1 is 1-(1-p)² squared, so p=0.5 gives 0.75² = 0.5625. Easing 2 is 1-(1-p)², so
      // p=0.5 gives 0.75. Any other value stays linear.
      switch (easing) {
        case 1: {
          double adjustedProgress = 1.0 - progress;
          progress = 1.0 - adjustedProgress * adjustedProgress;
          progress = progress * progress;
          break;
        }
        case 2: {
          double adjustedProgress2 = 1.0 - progress;
          progress = 1.0 - adjustedProgress2 * adjustedProgress2;
          break;
        }
      }
    }
    return progress;
  }

  /**
   * Initialize this event, without updating
   * 
   * @param time
   *          the time in millis just before calling this method.
   */
  public void start(long time) {
    // The duration is counted from the first update, not from construction.
    setTimes(time, time + duration);

    // A null start point takes a copy of the current position, so moving the sprite later does not
    // shift the start.
    if (startPoint == null) {
      startPoint = new Point(super.model.getPosition());
    }

    // The deltas are fixed at start. endPoint must be non-null.
    deltaX = endPoint.x - startPoint.x;
    deltaY = endPoint.y - startPoint.y;
    // The sprite jumps to the start point before it is made visible.
    super.model.getPosition().setLocation(startPoint);
    super.model.setVisible(true);
 
  }

   
  public String toString() {
	return getClass().getName() + "[start=" + startPoint + ", end=" +
        endPoint + ", current=" + super.model.getPosition() + "]";
  }

  /**
   * Update the animation at the time interval.
   * 
   * @param time
   *          the time in millis just before calling this method.
   * @return the region that needs repainting.
   */

  public Rectangle computeBounds(long time) {
 
   Rectangle dirtyRegion = null;

    // Special case if we're dead in the water.
    if (!isDone()) {

      // Read before start(), so the dirty region also covers where the sprite was before that
      // jump.
      double previousX = super.model.getPosition().getX();
      double previousY = super.model.getPosition().getY();

      // If not yet started, make this start now.
      if (!isStarted()) {
        start(time);
      }

      // If the time is up, finish.
      if (isEnded(time)) {
        // The sprite is still positioned during this last update, after finish.
        finish();
      }

      double progress = getProgress(time);

      super.model.getPosition().setLocation(
          startPoint.getX() + (progress * deltaX),
          startPoint.getY() + (progress * deltaY));

      // No repaint region, and a null result, when the position did not change.
      if (super.model.getPosition().getX() != previousX
          || super.model.getPosition().getY() != previousY) {
        // The previous position is truncated to whole pixels.
        dirtyRegion = boundsBetween(new Point((int) previousX,
            (int) previousY), super.model.getPosition(), super.model.getIcon());
      }
    }

    return dirtyRegion;
  }
}
