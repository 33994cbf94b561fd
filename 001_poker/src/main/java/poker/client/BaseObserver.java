/*
 * Abstract observer that subscribes itself to a LocalizedMessages source when it is constructed
 * and turns every update notification into a call to onUpdate.
 */
package poker.client;

import java.util.Observable;
import java.util.Observer;

public abstract class BaseObserver implements Observer {	
	public String primaryText; 			
	public String secondaryText; 	
	public String extraText;
	public LocalizedMessages source;

public BaseObserver(LocalizedMessages source) {
	this.source = source;
	register();
}
public abstract void onUpdate();
private void register() {
	source.subscribe(this);
}
/**
 * The Observable and its argument are ignored.
 */
public void update(Observable arg1, Object arg2) {
	onUpdate();
	}
}
