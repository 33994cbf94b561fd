/*
 * Holds the currently chosen TournamentRecord and one sortable table model, built over a
 * TournamentTableModel2 at construction with the row for its type id marked selected.
 */
package poker.client;

public class GameSession {

    private SortableTableModel manager = null;
    private TournamentRecord current = null;

    public GameSession() {        
        this.current = null;

	this.manager = new SortableTableModel(new TournamentTableModel2());
	manager.setRowSelected(TournamentTableModel2.getTypeId(), true);
    }

    public TournamentRecord getCurrent() {
	return this.current;
    }
	
	
    public RowTableModel getTableModel() {
	return this.manager;
    }

    public void setCurrent(TournamentRecord user) {
	this.current = user;
    }

}
