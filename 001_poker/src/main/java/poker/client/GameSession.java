package poker.client;

/**
 * Holds the current user and a model manager set up for the DataSource type.
 */
public class GameSession {

    private ModelManager manager = null;
    private User current = null;

    public GameSession() {        
        this.current = null;

	this.manager = new ModelManager(new DataSource());
	manager.setType(DataSource.getTypeId(), true);
    }

    public User getCurrent() {
	return this.current;
    }
	
	
    public RowTableModel getTableModel() {
	return this.manager;
    }

    public void setCurrent(User user) {
	this.current = user;
    }

}
