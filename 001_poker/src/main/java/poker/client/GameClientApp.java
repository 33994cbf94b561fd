/*
 * Supplies the game state, creating a ClientApplication on first request and returning it as a
 * ClientContext.
 */
package poker.client;

import ui.PokerClientApp;

public class GameClientApp extends PokerClientApp {

  public GameClientApp(String args) {
    super(args);
  }

  public ClientContext getGameState() {
    if (gameState == null) {
      gameState = new ClientApplication();
    }
    return (ClientContext) gameState;
  }
}
