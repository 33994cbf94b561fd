/*
 * Pairs a seat index with a player's ChipAmount for an action button. initButton returns the index
 * set by setSeatIndex, which is 0 until it is set.
 */
package poker.client;

public class SeatAssignment extends ActionButton {
   private int seatIndex;
   private ChipAmount player;

   public int initButton() {
      return this.seatIndex;
   }

   public ChipAmount getPlayer() {
      return this.player;
   }

   public void setSeatIndex(int index) {
      this.seatIndex = index;
   }

   public void setPlayer(ChipAmount player) {
      this.player = player;
   }

}
