/*
 * Turns game events into readable lines and passes them to a ClientCallbacks display through
 * showMessage, showError or showInfo, chosen per event. SeatsEvent stores the seat table and marks
 * a hand in progress. getPlayerName and findSeat look players up in that table, so events naming a
 * seat need an earlier SeatsEvent to print real nicknames. Cards from PocketCardsEvent collect in
 * pendingCards until DealtPendingEvent prints and clears them. GameStartEvent records the game id
 * and, when verbose, prints a header that also needs inHand to be set.
 */
package poker.client;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GameLogHandler implements GameEventListener {

  /**
   * Set by SeatsEvent and cleared by CloseEvent; logGameHeader prints nothing while it is false.
   */
  private boolean inHand = false;
  private ClientCallbacks display;
  private final NamedEntry tableInfo;
  private final boolean verbose;
  /**
   * Seat table from the last SeatsEvent holding more than one entry; it is null until then, which
   * makes name lookups return null.
   */
  private SeatInfo2 seats[];
  private String gameId;
  /**
   * Cards gathered from PocketCardsEvent; DealtPendingEvent prints them and resets this to null,
   * so the next deal starts a fresh Hand.
   */
  private Hand pendingCards = null;

  public GameLogHandler(NamedEntry tableInfo, ClientCallbacks display,
      boolean verbose) {
    this.tableInfo = tableInfo;
    this.verbose = verbose;
    this.display = display;
  }

  /**
   * Builds the showdown line. A positive handType gives the formatted hand score, zero lists each
   * card followed by a space, and a negative type falls back to the low value. For example,
   * handType -1 with an active lowValue yields "<name> shows <low> for low"; with neither it
   * returns the empty string.
   */
  private String describeShowdown(String playerName, Hand cards,
      int handType, int handValue, int lowValue) {
    String handDescription = null;
    if (handType > 0) {
      handDescription = PokerFormatter.formatHandScore(handType, handValue);
    } else if (handType == 0) {
      handDescription = "";
      for (int i = 0; i < cards.size(); ++i)
        handDescription += (cards.get(i)).toString() + " ";
    }
    if (handDescription != null)
      return playerName + " shows " + handDescription;
    else if (HandCodes.isActiveSlot(lowValue)) {
      String lowDescription = PokerFormatter.formatScore(lowValue);
      return playerName + " shows " + lowDescription + " for low";
    } else
      return "";
  }

  /**
   * Linear search for the seat whose seatNo matches. Returns null when no seat matches and also
   * when no SeatsEvent has arrived yet, and only the second case is logged. Callers concatenate
   * the result, so a miss prints as "null".
   */
  public String getPlayerName(int seatNo) {
    if (seats != null) {
      for (int j = 0; j < seats.length; ++j)
        if (seats[j] != null && seats[j].seatNo == seatNo) return seats[j].player
            .getNick();

      return null;
    } else {
      log.error("getPlayerName: seatInfo was null");
      return null;
    }
  }

  /**
   * Same search as getPlayerName, but it returns the seat itself and logs nothing when the table
   * is missing.
   */
  private SeatInfo2 findSeat(int seatNo) {
    if (seats != null) {
      for (int j = 0; j < seats.length; ++j) {
        SeatInfo2 s = seats[j];
        if (s != null && s.seatNo == seatNo) return s;
      }

      return null;
    } else {
      return null;
    }
  }

  /**
   * winAmounts is read at the same index as winnerSeats, so it must be at least as long. Winners
   * whose seat is not in the table are skipped without a message.
   */
  private List describeWinners(int[] winnerSeats, ChipAmount[] winAmounts,
      int potType, int winType, int winValue, int winExtra) {
    List messages = new ArrayList();
    for (int i = 0; i < winnerSeats.length; ++i) {
      SeatInfo2 s = findSeat(winnerSeats[i]);
      if (s != null) {
        String winTypeDesc, winExtraDesc = "";
        // The first switch picks the verb and the second adds the hand text, so for winType 0 or 1
        // with winValue not -1 the suffix is formatHandScore(winValue, winExtra). For example,
        // winType 1 with winValue -1 gives "<name> wins high (<amount><pot label>)". Any other
        // winType prints plain "wins" with no suffix.
        switch (winType) {
        case 1:
          winTypeDesc = "wins high";
          break;
        case 2:
          winTypeDesc = "wins low";
          if (winValue != -1) {
            winExtraDesc = " with " + PokerFormatter.formatScore(winValue);
          }
          break;
        case 0:
          winTypeDesc = "wins";
          break;
        default:
          winTypeDesc = "wins";
          break;
        }
        switch (winType) {
        case 0:
        case 1:
          if (winValue != -1) {
            winExtraDesc = " with "
                + PokerFormatter.formatHandScore(winValue, winExtra);
          }
          break;
        case 2:
          winTypeDesc = "wins low";
          if (winValue != -1) {
            winExtraDesc = " with " + PokerFormatter.formatScore(winValue);
          }
          break;
        default:
          break;
        }

        // The amount uses cash-table formatting when the table span is 1.
        String amt = PokerFormatter.getInstance().formatAmount(winAmounts[i],
            1, isCashTable());
        String potmsg = amt + PokerFormatter.potLabel(potType);
        messages.add(getPlayerName(s.seatNo) + " " + winTypeDesc + " (" + potmsg
            + ")" + winExtraDesc);
      }
    }
    return messages;
  }

  public void handle(SeatActionEvent event) {
    String action = PokerFormatter.getInstance().describeAction(event.action,
        isCashTable());
    if (action != null) {
      // Action id 11 goes to showError and other described actions go to showMessage; a null
      // description prints nothing.
      if (event.action.getActionId() == 11) display.showError(
          getPlayerName(event.seat) + action);
      else
        display.showMessage(getPlayerName(event.seat) + action);
    }
  }

  public void handle(PocketCardsEvent event) {
    if (pendingCards == null)
      pendingCards = new Hand();
    pendingCards.add(event.card);
  }

  public void handle(CloseEvent event) {
    inHand = false;

  }

  public void handle(TableStateEvent event) {
    /* ignored */
  }

  public void handle(WinnersEvent event) {}

  public void handle(PrivateDealEvent event) {
    display.showMessage("You were dealt " + event.cards.toString());
  }

  public void handle(DealEvent event) {
    if (event.isFlop())
      display.showMessage("Dealing flop " + event.cards.toString());
    else if (event.isTurn())
      display.showMessage("Dealing turn " + event.cards.toString());
    else if (event.isRiver())
      display.showMessage("Dealing river " + event.cards.toString());
    else if (event.isVela())
      display.showMessage("Dealing vela " + event.cards.toString());
    else if (event.cards.size() > 1)
      display.showMessage("Dealing cards " + event.cards.toString());
    else
      display.showMessage("Dealing card " + event.cards.toString());
  }

  public void handle(BetAmountEvent event) {
    String discard = "";
    // count is the number of set bits in discardMask, so a mask of 5 (binary 101) gives " discards
    // 2 cards".
    int count = BitCounter.bitCount(event.discardMask);
    // 255 is tested before the count, otherwise its eight set bits would report as discarding 8
    // cards.
    if (event.discardMask == 255)
      discard = " stands pat (forced)";
    else if (count == 0)
      discard = " stands pat";
    else if (count == 1)
      discard = " discards 1 card";
    else {
      discard = " discards " + count + " cards";
    }
    display.showError(getPlayerName(event.seat) + discard);
  }

  public void handle(StopEvent event) {
    display.onStop();
  }

  public void handle(BetEvent event) {
    String betAmount = PokerFormatter.getInstance().formatAmount(event.amount,
        1, isCashTable());
    display.showMessage(getPlayerName(event.seat) + " pay back (" + betAmount
        + ")");
  }

  public void handle(CardEvent event) {
    // Only cards marked shown are logged.
    if (event.shown)
      display.showError(describeShowdown(getPlayerName(event.seat), event.cards,
          event.handType, event.handValue, event.lowValue));
  }

  public void handle(DealtPendingEvent event) {
    if (pendingCards != null) {
      display.showMessage("You were dealt " + pendingCards.toString());
      pendingCards = null;
    }
  }

  public void handle(SeatsEvent event) {
    // A seats array of length 0 or 1 leaves the previous table in place, yet inHand is still set.
    if (event.seats.length > 1) {
      seats = event.seats;
    }
    inHand = true;
  }

  public void handle(InfoEvent event) {
    display
        .showInfo(getPlayerName(event.seat) + event.message);
  }

  public void handle(GameStartEvent event) {
    // gameId is stored before logGameHeader runs, because the header prints it.
    String gameId = (String) event.properties.get("currentgameid");
    this.gameId = gameId;
    if (!verbose) {
      display.showError("Game " + gameId);
    } else {
      logGameHeader();
    }
    // A missing dealer property ends the method. A value that is not an Integer throws
    // ClassCastException, which is caught and logged.
    try {
      Integer x = (Integer) event.properties.get("dealer");
      if (x == null) return;
      int dealer = x.intValue();
      display.showMessage("Dealer: " + (getPlayerName(dealer)));
    } catch (Exception e) {
      log.error("Exception caught in handleStartGame.", e);
    }

  }

  public void handle(IdleEvent event) { /* ignore */}

  public void handle(WinEvent event) {
    for (Iterator it = describeWinners(event.winnerSeats, event.winAmounts,
        event.potType, event.winType, event.winValue, event.winExtra).iterator(); it
        .hasNext();) {
      display.showError((String) it.next());
    }
  }

  /**
   * A span of 1 is read as a cash table for amount and action formatting.
   */
  private boolean isCashTable() {
    return tableInfo.getConfig().getSpan() == 1;
  }

  public void logGameHeader() {
    // Prints only when verbose and a SeatsEvent has started a hand. GameStartEvent calls this only
    // in verbose mode, so the inHand check decides the rest.
    if (!verbose || !inHand) return;
    String opts = PokerFormatter.formatByCode(tableInfo.getConfig(), "NNLLCCSS");
    String msg = "Game # " + gameId + " - " + opts + " - Table \""
        + tableInfo.getName().trim() + "\"";
    display.showError(msg);

    // Locale.US fixes English weekday and month names. The GMT zone makes the printed time match
    // its UTC label whatever the machine's zone.
    DateFormat formatter = new SimpleDateFormat(
        "EEEE yyyy-MMM-dd HH:mm:ss", Locale.US);
    formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
    display.showError("Game started " + formatter.format(new Date()) + " UTC");
    // The null check sits in the loop condition, so with no seat table the header ends after the
    // date line; empty seat slots are skipped.
    for (int i = 0; seats != null && i < seats.length; ++i) {
      if (seats[i] != null) {
        display.showError("Seat " + seats[i].seatNo + ": "
            + seats[i].player.getNick() + " (" + seats[i].wallet + ")");
      }
    }
  }

  private final static Log log = LogFactory.getLog(GameLogHandler.class);
}
