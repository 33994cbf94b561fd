package poker.client;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.SwingUtilities;

/**
 * An animation event that references a sequence of icons and displays a single
 * referenced icon at a time to play the animation. The frames are spread
 * evenly over the requested duration.
 * 
 */
public class IconSequenceAnimation extends ModelComponent {

  /**
   * The frame index, the index of the next frame to display on the next update.
   */
  private int index;

  /**
   * The step for updating the index time.
   */
  private final double step;

  /**
   * The duration of the entire animation, in millis.
   */
  private final int duration;

  /**
   * The frames in this animation.
   */
  private final Icon[] frames;

  /**
   * Create an instance.
   * 
   * @param animated
   *          the sprite to be animated.
   * @param newFrames
   *          the icon frames.
   * @param newDuration
   *          the duration, in millis.
   */
  public IconSequenceAnimation(AnimatedObject animated, Icon[] newFrames, int newDuration) {
    super(animated);

    duration = newDuration;
    frames = newFrames;

    // A single frame gets step 0 and is shown on the first update. Five frames give a step of
    // 0.25, and frame i is due once progress reaches i × 0.25.
    if (frames.length == 1) {
      step = 0;
    } else {
      step = 1.0 / (frames.length - 1);
    }
  }

  /**
   * Initialize this event, without updating.
   * 
   * @param time
   *          the time in millis just before calling this method.
   */
  public void start(long time) {
    // The duration is counted from the first update.
    setTimes(time, time + duration);
  }

  /**
   * Update the animation model with the specified frame, the time between
   * recalling this method is up to the caller of this method.
   * 
   * @param frameIndex
   *          the frame index to set.
   * @return the region that needs repainting.
   */
  private Rectangle updateFrame(int frameIndex) {
    // An index of -1 or past the end means the last frame.
    if ((frameIndex >= frames.length) || (frameIndex == -1)) {
      // An index of -1 or past the end shows the last frame.
      frameIndex = frames.length - 1;
    }

    Icon previousIcon = super.model.getIcon();
    Rectangle result = null;

    // The old icon's bounds are repainted only if it was visible.
    if ((previousIcon != null) && super.model.isVisible()) {
      result = new Rectangle(super.model.getPosition(), new Dimension(previousIcon.getIconWidth(),
          previousIcon.getIconHeight()));
    }

    // A null frame hides the sprite. Only the old bounds then need a repaint.
    if (frames[frameIndex] == null) {
      super.model.setVisible(false);
    } else {
      super.model.setVisible(true);
      super.model.setIcon(frames[frameIndex]);
 
      Rectangle dirtyRegion = new Rectangle(super.model.getPosition(), new Dimension(super.model.getIcon().getIconWidth(),
          super.model.getIcon().getIconHeight()));

      if (result != null) {
        // Adds the old bounds into dirtyRegion, so the result covers both old and new icons.
        SwingUtilities.computeUnion(result.x, result.y, result.width, result.height, dirtyRegion);
      }
      result = dirtyRegion;
    } 

    return result;
  }

  /**
   * Update the animation at the time interval.
   * 
   * @param time
   *          the time in millis just before calling this method.
   * @return the region that needs repainting.
   */
  public Rectangle computeBounds(long time) {
    Rectangle ret = null;

    // Special case: if we're already over, don't do anything.
    if (isDone()) {
      return ret;
    }

    // If not yet started, this will start the timer immediately.
    if (!isStarted()) {
      start(time);
    }

    // If the time is up, finish.
    if (isEnded(time)) {
      finish();
    }

    if (isDone()) {
      // Once finished, the last frame is shown whatever the index.
      ret = updateFrame(-1);
    } else if ((step == 0) || (getProgress(time) >= (index * step))) {
      ret = updateFrame(index);
      index++;
    }
    return ret;
  }
}
