/*
 * Swing tooltip that installs MultiLineToolTipUI as its UI when it is constructed.
 */
package poker.client;

import javax.swing.JToolTip;

public class SkinToolTip extends JToolTip {

    public SkinToolTip() {
        super();
        setUI(new MultiLineToolTipUI());
    }

}
