/*
 * Callback interface with one handle overload per game event class. Java picks the overload from
 * the argument's static type, so every implementor must supply a method for each event, even ones
 * it ignores.
 */
package poker.client;

public interface GameEventListener {
  void handle(SeatActionEvent event);

  void handle(PocketCardsEvent event);

  void handle(CloseEvent event);

  void handle(TableStateEvent event);

  void handle(WinnersEvent event);

  void handle(PrivateDealEvent event);

  void handle(DealEvent event);

  void handle(BetAmountEvent event);

  void handle(StopEvent event);

  void handle(BetEvent event);

  void handle(CardEvent event);

  void handle(DealtPendingEvent event);

  void handle(SeatsEvent event);

  void handle(InfoEvent event);

  void handle(GameStartEvent event);

  void handle(IdleEvent event);

  void handle(WinEvent event);


}
