package poker.client;

/**
 * Tournament area states.
 */
public interface AreaStates {
  /** Unset state. */
  public final static Chips unset = Chips.UNSET;
  
  /** State of a closed tournament area. */
  public final static Chips areaClosed = Chips.of(-2L);
  
  /** Unknown state of the tournament area. */
  public final static Chips areaUnknown = Chips.of(-3L);
  
}
