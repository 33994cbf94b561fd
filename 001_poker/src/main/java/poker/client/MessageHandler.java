/*
 * Dispatches each message by runtime type; messages of any other type are ignored. Both controller
 * and panel must be set through their setters before a handled message arrives.
 */
package poker.client;

/**
 * Routes incoming messages: the tournament's view (314533) to the controller, registration changes
 * disable registration and select the tournament again.
 */
public class MessageHandler {
    public TournamentData controller;
    public TournamentPanel panel;
    
    public void handleMessage(EventFactory msg) {
        
        if (msg instanceof ViewTournamentEvent) {            
            ViewTournamentEvent chatMessage = (ViewTournamentEvent)msg;
            controller.applyView(chatMessage);
            
        } else if (msg instanceof RegistrationChangedMessage) {                        
            RegistrationChangedMessage modelMessage = (RegistrationChangedMessage)msg;
            
            TournamentRecord model = modelMessage.getRegistration();
            
            int eventId = model.getTournamentId();
            
            // Registration is disabled before the tournament is selected again by the id taken
            // from the registration record.
            panel.setRegisterEnabled(false);
                        
            AppExit.getInstance().selectTournament(eventId);
        }
        
    }
    
    public void setController(TournamentData controller) {
        this.controller = controller;       
    }
    
    public void setPanel(TournamentPanel panel) {
        this.panel = panel;
    }
}
