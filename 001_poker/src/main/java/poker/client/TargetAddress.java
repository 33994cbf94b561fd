package poker.client;

/**
 * The address of a target application.
 */
public class TargetAddress {

  /** The id of the target */
  private int targetId;

  /** Optional label of the target. */
  private String label;

  /**
   * Create a target address with no label.
   *
   * @param targetId The id of the target.
   */
  public TargetAddress(int targetId) {
    this(targetId, null);
  }

  /**
   * Create a target address with a label.
   *
   * @param targetId The id of the target.
   * @param label    The label, may be null.
   */
  public TargetAddress(int targetId, String label) {
    this.targetId = targetId;
    this.label = label;
  }

  public boolean equals(Object o) {
    if (this == o) return true;
    // Requires the exact same class, so subclasses never equal a base instance.
    if (o == null || getClass() != o.getClass()) return false;

    TargetAddress address = (TargetAddress) o;
    if (targetId != address.targetId) return false;
    if (label != null ? !label.equals(address.label) : address.label != null) return false;

    return true;
  }

  /**
   * Get the id of the target.
   */
  public int getTargetId() {
    return targetId;
  }

  /**
   * Contract: A.equals(B) == true => A.hashCode() == B.hashCode().
   */
  public int hashCode() {
    int result;
    result = targetId;
    // Uses the same fields as equals; a null label contributes 0.
    result = 29 * result + (label != null ? label.hashCode() : 0);
    return result;
  }

  public String toString() {
    return new StringBuffer().append("TargetAddress {").append(targetId).append((label != null ? new StringBuffer().append(",").append(label).append("}").toString() : "}")).toString();
  }
}
