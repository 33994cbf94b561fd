/*
 * Connects a table's channel to its TableView. setView binds a GamePanel view and its context and
 * builds a TableAnimationFactory that renders the board. dispatchEvent then hands each event to
 * that factory; for four size values that it reports as immediate, it arms the watchdog and calls
 * the channel's tryStart. The watchdog calls requestStop after a 2-second timeout or when run.
 */
package poker.client;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import l1l1.TableAnimationFactory;
import ui.PokerClientApp;

public class TableController
  extends ChannelHandler
{
	private static final Log log = LogFactory.getLog(TableController.class);
	private NamedEntry tableSetup;
	/**
	 * Built by setView and null until then; while it is null, dispatchEvent does nothing.
	 */
	public AnimationFactory pendingTable = null;

	public TableView view;
    public TableController(AbstractChannel channel, ValueHolder tableSetup) {
        super(channel);
        this.tableSetup=(NamedEntry)tableSetup;
    }
	public static Log getLog() { return log; }




	public Watchdog watchdog = new Watchdog();
	// Restarts event dispatch if an armed event has not completed within the timeout.
	protected class Watchdog implements Runnable, ActionListener {
	    public Watchdog() {
	        expired = true;
	        currentEvent = null;
	        // A Swing Timer repeats by default, so both firing paths stop it; expired starts true
	        // so that the first arm starts the timer.
	        timer = new Timer(2000, this);
	    }
	    private final Timer timer;
	    private boolean expired;
	    private Object currentEvent;
	    private AnimationFactory model;
	    public void actionPerformed(ActionEvent e) {
	        // Timeout path: logs the engine description and the event that did not complete, then
	        // clears it.
	        if (!expired) {
	            expired = true;
	            TableController.this.channel.requestStop();
	            Watchdog.this.timer.stop();
	            
	            if (model != null) getLog().error(model.describeEngine());
	            
	            getLog().error("Resumed event dispatch from watchdog. "
	                + "Current event=" + currentEvent + ". Timeout is "
	                + "currently " + timer.getDelay() + " ms.");
	                
	            currentEvent = null;
	        }
	    }
	    /**
	     * Completion path, handed to handleEvent with each event. When armed it disarms, stops the
	     * timer and requests a stop; after a timeout has already fired it does nothing.
	     */
	    public void run() {
	        if (!expired) {
	            currentEvent = null;
	            expired = true;
	            timer.stop();
	            TableController.this.channel.requestStop();
	        }
	    }
	    /**
	     * While armed, later calls only replace model and keep the first event and deadline.
	     * Example: arm(A) at 0 s and arm(B) at 1 s, then the timeout at 2 s reports A.
	     */
	    public void arm(Object currentEvent, AnimationFactory table) {
	        this.model = table;
	        if (expired) {
	            this.currentEvent = currentEvent;
	            expired = false;
	            timer.start();
	        }
	    }
	}
	
	/**
	 * Like showAction, refreshTable2, finishHand, refreshTable, clearAction and showNotice, this
	 * needs a view set first and runs on the calling thread.
	 */
	public void updateSeats(int[] iseatToTable, ChipAmount[] chips, int lastDealer, int lastSmallBlind, int lastBigBlind, int lastUTG)
	{
	  this.view.updateSeats(iseatToTable, chips, lastDealer, lastSmallBlind, lastBigBlind, lastUTG);
	}
	
	public void showAction(PlayerAction action) {
	  this.view.showAction(action);
	}
	
	public void checkReclaimSeat() {
	  // Acts only for a TableController2 context with a negative layer while the client is
	  // connected. It finds the first seat with status 2 whose name matches the user's, ignoring
	  // case, and logs its index.
	  if (!(context instanceof TableController2) ||
	    ((TableController2)context).getLayer() >= 0) {
	    return;
	  }
	  
	  if (!NetworkClient.getInstance().isConnected()) {
	    return;
	  }
	  for (int j = 0; j < ((TableController2)context).getSeats().getCount(); j++) {
	    Seat s2 = ((TableController2)context).getSeats().getSeat(j);
	    if ((s2 != null) && (s2.getStatus() == 2) && 
	      (s2.getDisplayName().compareToIgnoreCase(PokerClientApp.getUserName()) == 0)) {
	      getLog().debug("Will reclam seat " + j);
	      break;
	    }
	  }
	}
	
	/**
	 * Handles only size value 1211. The status text is copied into the Runnable's field by its
	 * instance initializer, and the view is checked when the task runs on the event thread, not
	 * when it is posted.
	 */
	public void onEvent(SerialObject event)
	{
	  switch (event.size())
	  {
	  case 1211: 
        final String message = ((GameEvents.StatusEvent)event).text;
	    SwingUtilities.invokeLater(new Runnable() {
          public String text;
		  public void run() {
		    if (TableController.this.view != null)
		      TableController.this.view.showStatus(this.text);
		  }
		  {
		  	this.text=message;
		  }
		});
	    
	    break;
	  }
	}
	
	public void onWatchdogClear()
	{
	  SwingUtilities.invokeLater(new Runnable() {
	    public void run() {
	      if (TableController.this.view != null) {
	        TableController.this.view.clearTable();
	      }
	    }
	  });
	}
	
	public void onEvent(GameEvents.PotEvent event)
	{
	  PotType type = event.type;
	  long amount = event.amount;
	  
	  if (this.view != null)
	    this.view.showPot(type, amount);
	}
	
	public void onEvent(GameEvents.BetEvent event) {
	  PlayerSeat playerSeat = event.seat;
	  long bet = event.amount;
	  
	  if (this.view != null) {
	    this.view.showBet(playerSeat, bet);
	  }
	}
	
	public void refreshView() { if (this.view != null) this.view.showNextRound();
	}
	
	/**
	 * Writes the lane and level into the setup's config before retitling, so later reads of that
	 * config see them; a frame that is not a ClientFrame leaves the config unchanged.
	 */
	public void onEvent(GameEvents.LevelEvent event)
	{
	  Component c = ComponentRegistry.getComponent(this.channel);
	  if ((c instanceof ClientFrame)) {
	    ClientFrame frame = (ClientFrame)c;
	    this.tableSetup.getConfig().setLane(event.lane);
	    this.tableSetup.getConfig().setLevel(event.level);
	    frame.setTitleForState(this.tableSetup.getName(), this.tableSetup.getConfig(), this.channel.getSignalBus().getState());
	  }
	}
	
	public void setView(TableView view)
	{
	  // Only the assignment is locked. A null view clears the field but keeps pendingTable, and
	  // dispatchEvent then returns early because getTableModel is null.
	  synchronized (this) {
        this.view = view;
      }
	  
	  if (view != null) {
	    // The view must be a GamePanel and the channel's transport a NamedEntry, or these casts
	    // throw.
	    Placement info = ((NamedEntry)this.channel.getTransport()).getConfig();
	    
	    ((GamePanel)view).setPlacement(new GameTypeRules(info));
		((GamePanel)view).setListener(this);
	    TableController2 context = ((GamePanel)view).getTableContext();
	    bindContext(context);
	    boolean fastmode = (info.getLevel() == 1) || (info.getLane() == 9);
	    // DISABLEANIMATIONS leaves the engine off: the factory then only redraws the table for each
	    // event; DISABLESOUND silences the table's sounds.
	    AnimationEngine.setEnabled(!"true".equalsIgnoreCase(ClientSettings.getInstance().getString("DISABLEANIMATIONS")));
	    SoundManager.setEnabled(!"true".equalsIgnoreCase(ClientSettings.getInstance().getString("DISABLESOUND")));
	    this.pendingTable = new TableAnimationFactory(getTableModel(), context, 
	      ((GamePanel)view).getTableLayout(), fastmode);
	    
	    // The board must be painted by the new factory's engine, with its chip and card icons,
	    // before the view is refreshed.
	    getTableModel().setRenderer(this.pendingTable.getEngine());
	    getTableModel().setSeatLayout(new IconSelector(0, 0));
	    getTableModel().setBoardState(new IconProvider(0));
	    view.revalidate();
	    view.repaint();
	  }
	}
	
	public void refreshTable2() {
	  this.view.showWinners();
	}
	
	public BoardPanel getTableModel() {
	  // Null unless the view is a GamePanel; callers here either check for null or already know
	  // the view's type.
	  if ((this.view instanceof GamePanel)) {
	    return ((GamePanel)this.view).getBoardPanel();
	  }
	  return null;
	}
	
	public void finishHand()
	{
	  this.view.showResults();
	  clearState();
	}
	
	public void hideAction(PlayerAction action) {
	  if (this.view != null) this.view.hideAction(action);
	}
	
	public void repaintTable() {
	  if (getTableModel() != null) getTableModel().repaint();
	}
	
	public void revalidateView() {
	  if (this.view != null) this.view.revalidate();
	}
	
	public void refreshTable() {
	  this.view.refreshTable();
	}
	
	public void clearAction(PlayerAction action) {
	  this.view.clearAction(action);
	}
	
	public int dispatchEvent(SerialObject event)
	{
	  // Returns length, which stays 0 on every path. Each of the four size values does the same
	  // step, and an event not handled immediately arms nothing.
	  int length = 0;
	  if (getTableModel() == null || this.pendingTable == null) {
	    return length;
	  }
	  boolean immediate = this.pendingTable.handleEvent(event, getTableModel()
	    .getSeatLayout(), getTableModel().getBoardState(), this.watchdog);
	  
	  if ((immediate) && (event.size() == 1127)) { this.watchdog.arm(event, this.pendingTable);
	    this.channel.tryStart();
	  }
	  if ((immediate) && (event.size() == 1101)) {
	    this.watchdog.arm(event, this.pendingTable);
	    this.channel.tryStart();
	  }
	  if ((immediate) && (event.size() == 1106)) {
	    this.watchdog.arm(event, this.pendingTable);
	    this.channel.tryStart();
	  }
	  if ((immediate) && (event.size() == 1111)) {
	    this.watchdog.arm(event, this.pendingTable);
	    this.channel.tryStart();
	  }
	  
	  return length;
	}
	
	public boolean setViewFlag(int focusableTable) {
	  // Returns false when no view is set, so the caller can tell that the highlight was not
	  // applied.
	  if (this.view != null) {
	    this.view.setHighlightedSeat(focusableTable);
	    return true;
	  }
	  return false;
	}
	
	public void showNotice(Notice notice) {
	  this.view.showNotice(notice);
	}
}
