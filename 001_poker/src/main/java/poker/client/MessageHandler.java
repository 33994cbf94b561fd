package poker.client;

/**
 * Routes incoming messages: chat to the controller, model messages disable registration and select
 * the tournament.
 */
public class MessageHandler {
    public Controller controller;
    public ScreenPanel panel;
    
    /**
     * Needs controller and panel set first; other message types are ignored.
     */
    public void handleMessage(Message msg) {
        
        if (msg instanceof ChatMessage) {            
            ChatMessage chatMessage = (ChatMessage)msg;
            controller.addChatMessage(chatMessage);
            
        } else if (msg instanceof ModelMessage) {                        
            ModelMessage modelMessage = (ModelMessage)msg;
            
            Model model = modelMessage.getModel();
            
            int eventId = model.getTournamentId();
            
            panel.setRegisterEnabled(false);
                        
            AppExit.getInstance().selectTournament(eventId);
        }
        
    }
    
    public void setController(Controller controller) {
        this.controller = controller;       
    }
    
    public void setPanel(ScreenPanel panel) {
        this.panel = panel;
    }
}
