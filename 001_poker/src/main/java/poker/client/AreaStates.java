package poker.client;

/**
 * Tournament area states.
 */
public interface AreaStates {
  /** Unset state. */
  public final static ChipAmount unset = ChipAmount.NONE;
  
  /** State of a closed tournament area. */
  public final static ChipAmount areaClosed = ChipAmount.fromChips(-2L);
  
  /** Unknown state of the tournament area. */
  public final static ChipAmount areaUnknown = ChipAmount.fromChips(-3L);
  
}
