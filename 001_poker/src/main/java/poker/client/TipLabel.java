/*
 * Label whose tooltips are SkinToolTip instances bound to this label.
 */
package poker.client;

import javax.swing.JLabel;
import javax.swing.JToolTip;

public final class TipLabel extends JLabel {

	public TipLabel(String s) {
		super(s);
	}

	public JToolTip createToolTip() {
		JToolTip tool = new SkinToolTip();
		tool.setComponent(this);
		return tool;
	}

}
