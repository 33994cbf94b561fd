/*
 * Hash key combining a table and an amount. The table matches by identity and the amount by
 * equals, and the hash is computed once in the constructor.
 */
package poker.client;

public class SeatKey {
  private final GameMode table;
  private final ChipAmount amount;
  private int hash;

  public SeatKey(GameMode table, ChipAmount amount){
    this.table = table;
    this.amount = amount;
    this.hash = 17;
    this.hash = 37*this.hash + this.table.hashCode();
    this.hash = 37*this.hash + this.amount.hashCode();
  }

  public boolean equals(Object obj) {
    if (obj == this)                     return true;
    if (!(obj instanceof SeatKey))       return false;
    SeatKey rhs = (SeatKey) obj;
    return rhs.table == this.table && rhs.amount.equals(this.amount);
  }

  public int hashCode() {
    return hash;
  }
}
