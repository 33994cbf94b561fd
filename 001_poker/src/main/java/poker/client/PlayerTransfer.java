/*
 * Holds a player moving between tables, with the player's ChipAmount. getCheckedIcon returns the
 * source table id and getUncheckedIcon returns the destination id; each is set through its own
 * setter.
 */
package poker.client;

public class PlayerTransfer extends PreselectButton {
   private int fromTableId;
   private int toTableId;
   private ChipAmount player;

   public int getCheckedIcon() {
      return fromTableId;
   }

   public ChipAmount getPlayer() {
      return player;
   }

   public int getUncheckedIcon() {
      return toTableId;
   }

   public void setFromTableId( int i ) {
      fromTableId = i;
   }

   public void setPlayer( ChipAmount bid ) {
      player = bid;
   }

   public void setToTableId( int i ) {
      toTableId = i;
   }

}
