package poker.client;

import java.beans.PropertyChangeEvent;

import javax.swing.table.DefaultTableColumnModel;

/**
 * Column model that fires a margin change when the fraction digits change.
 * 
 */
public class FractionDigitsColumnModel extends DefaultTableColumnModel {

    public void propertyChange(final PropertyChangeEvent event) {
        final String eventName = event.getPropertyName();
        if ("fractionDigits".equals(eventName)) {
            fireColumnMarginChanged();
        } else {
            super.propertyChange(event);
        }
    }
}
