/*
 * Observable for the latest BetSettings. Non-null values are broadcast to observers, null values
 * are stored without notice, and new observers receive the current value at once.
 */
package poker.client;

import java.util.Observable;
import java.util.Observer;

public class ValueObservable extends Observable {

    public BetSettings value;

    public synchronized void addObserver(Observer observer) {
        super.addObserver(observer);
        if(value != null) {
            observer.update(this, value);
        }
    }

    public void setValue(BetSettings betSettings) {
        value = betSettings;
        if(value != null) {
            setChanged();
            notifyObservers(value);
        }
    }
}
