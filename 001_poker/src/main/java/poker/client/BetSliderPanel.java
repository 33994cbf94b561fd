/*
 * Lets the player pick a bet from a 100-slot table of amounts through a 0–99 slider, a numeric
 * text field and a max button, and shows the resulting action on an action button. Every path ends
 * by setting selected, calling refresh, which asks dataSource.actionParts for the button lines,
 * and, except typed input, rewriting the text field. The updatingSlider and updatingText flags
 * keep the slider and text listeners from feeding each other's changes back. Callers must fill all
 * of values and set dataSource before any selection, since those paths read values[0], values[99]
 * and dataSource unchecked.
 */
package poker.client;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class BetSliderPanel extends JPanel {
	private JSlider slider = null;
	private ActionButton maxButton = null;
	/**
	 * One listener routes both the max and pot buttons by event source; attachListeners registers
	 * it.
	 */
	public ActionListener actionListener = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			if (e.getSource() == getMaxButton()) {
				onMaxButton(e);
			}
			if (e.getSource() == getPotButton()) {
				onPotButton(e);
			}
		}
	};
	private JPanel minMaxPanel = null;
	private JPanel sliderPanel = null;
	
	public PokerFormatter dataSource;
	private int street;
	/**
	 * Used instead of street when refresh builds the all-in action.
	 */
	private int maxLevel;  // maximum poker game street (for all-in)
	/**
	 * Set true by refresh when all-in mode reaches the top slot, and passed negated to
	 * actionParts; only setFrozen clears it.
	 */
	private boolean frozen;
	private ActionButton actionButton = null;
	private ActionButton potButton = null;
	private JTextField potTextField = null;
	
	public ChipAmount lowBound;
	public ChipAmount highBound;
	public ChipAmount midBound;
	public boolean allInMode = false;
	/**
	 * Expected in ascending order, since indexOf relies on that; initialize allocates 100 slots
	 * and the caller fills them.
	 */
	public ChipAmount[] values = null;
	/**
	 * True while code writes the text field, so parsePotText ignores the resulting document
	 * events.
	 */
	private boolean updatingText = false;
	/**
	 * True while code moves the slider, so selectValue ignores the resulting change event.
	 */
	private boolean updatingSlider = false;
	private ChipAmount selected;
	
	/**
	 * This is the default constructor
	 */
	public BetSliderPanel() {
		initialize();
		// Set after initialize, so the all-in street is 11 from construction onward.
		maxLevel = 11;
	}
    
    public void addButtonListener(ActionListener l) {
        getActionButton().addActionListener(l);
    }

	private void onMaxButton(ActionEvent e) {
    	try {
			selectMax(e);
		} catch (Throwable t) {
			handleError(t);
		}
	}
	private void onPotButton(ActionEvent e) {
    	try {
			openPotPopup(e);
		} catch (Throwable t) {
			handleError(t);
		}
	}
	/**
	 * Maps an amount to a slider slot in the ascending values table: exact end values return 0 or
	 * 99, and otherwise the first slot strictly above the amount is found. If the amount equals
	 * the run just before it, the midpoint of that run's first slot and the higher slot is
	 * returned; e.g. slots 10–19 holding 2 and slot 20 holding 3 give (10+20)/2 = 15 for 2, and 20
	 * for 2.5.
	 */
	private int indexOf(ChipAmount value) {
		if (values[0].equals(value)) return 0;
		if (values[99].equals(value)) return 99;
		ChipAmount prevValue = values[0];
		int prevIndex = 0;
		for (int j = 0; j < 100; j++) {
			if (values[j].isAtLeast(value) && !values[j].equals(value)) {
				if (prevValue.equals(value)) {
					j = (prevIndex + j) / 2;
					if (j < 0) j = 0;
					if (j >= 100) j = 99;
				}
				return j;
			} else {
				// prevIndex records where each run of equal values starts, not where it ends.
				if (!prevValue.equals(values[j])) {
					prevIndex = j;
					prevValue = values[j];
				}
			}
		}
		// No slot exceeds the amount, so the top slot is used.
		return 99;
	}
	public int getStreet() {
		return street;
	}
	
	private ActionButton getActionButton() {
		// Each widget getter builds its component once on first call and returns the same one
		// afterwards.
		if(actionButton == null) {
			try {
				actionButton = new ActionButton();
				actionButton.setName("ActionButton");
				actionButton.setBounds(0, 0, 93, 42);
			} catch (Throwable t) {
				handleError(t);
			}
		}
		return actionButton;
	}
	public ChipAmount getSelected() {
		return selected;
	}
    
    public boolean isFrozen() {
		return frozen;
	}
	private ActionButton getMaxButton() {
		if(maxButton == null) {
			try {
				maxButton = new ActionButton();
				maxButton.setName("MaxButton");
				maxButton.setText("");
				maxButton.setVisible(true);
				maxButton.setPreferredSize(new Dimension(50, 16));
				maxButton.setFont(new Font("dialog.bold", Font.BOLD, 12));
				maxButton.setBounds(71, 4, 20, 15);
                maxButton.setMinimumSize(new java.awt.Dimension(0,0));
			} catch (Throwable t) {
				handleError(t);
			}
		}
		return maxButton;
	}
	private JPanel getMinMaxPanel() {
		if(minMaxPanel == null) {
			try {
				minMaxPanel = new JPanel();
				minMaxPanel.setName("MinMaxPanel");
				minMaxPanel.setOpaque(false);
				minMaxPanel.setLayout(null);
				// The field is already assigned, so these nested getter calls return the panel
				// under construction.
				getMinMaxPanel().add(getMaxButton(), getMaxButton().getName());
				getMinMaxPanel().add(getPotTextField(), getPotTextField().getName());
				getMinMaxPanel().add(getPotButton(), getPotButton().getName());
			} catch (Throwable t) {
				handleError(t);
			}
		}
		return minMaxPanel;
	}
	private ActionButton getPotButton() {
		if(potButton == null) {
			try {
				potButton = new ActionButton();
				potButton.setName("PotButton");
				potButton.setText("");
				potButton.setBounds(0, 4, 20, 15);
			} catch (Throwable t) {
				handleError(t);
			}
		}
		return potButton;
	}
	private JTextField getPotTextField() {
		if(potTextField == null) {
			try {
				potTextField = new JTextField();
				potTextField.setName("PotTextField");
				potTextField.setFont(new Font("dialog", Font.PLAIN, 10));
				potTextField.setForeground(ResourceLoader.getInstance().getColor(ThemeKey.tableBetsliderNumericinputForeground));
				potTextField.setBackground(ResourceLoader.getInstance().getColor(ThemeKey.tableBetsliderNumericinputBackground));
				potTextField.setBounds(22, 4, 47, 16);
				// Inserts and removals both re-parse; setText fires a removal and then an insert,
				// which updatingText suppresses.
				potTextField.getDocument().addDocumentListener(new DocumentListener() {
					public void changedUpdate(DocumentEvent e) {
					}
					public void insertUpdate(DocumentEvent e) {
						parsePotText();
					}
					public void removeUpdate(DocumentEvent e) {
						parsePotText();
					}
				});
				potTextField.addFocusListener(new FocusListener() {
					public void focusGained(FocusEvent e) {
						getPotTextField().setSelectionStart(0);
						// Selects the whole text when the field gains focus.
						getPotTextField().setSelectionEnd(99999);
					}
					public void focusLost(FocusEvent e) {
					}
				});
			} catch (Throwable t) {
				handleError(t);
			}
		}
		return potTextField;
	}
	public JSlider getSlider() {
		if(slider == null) {
			try {
				slider = new JSlider() {
					// Kept out of focus traversal so keyboard focus never lands on the slider.
					public boolean isFocusTraversable() {
						return false;
					}
				};
				slider.setName("Slider");
				slider.setOpaque(false);
				slider.setPaintTicks(false);
				slider.setMajorTickSpacing(1);
				slider.setSnapToTicks(false);
                // Set to 0–49 before the listener exists; the default value of 50 is clamped
                // without reaching selectValue.
                slider.setMaximum(49);
                slider.setMinimum(0);
				slider.addChangeListener(new ChangeListener() {
					public void stateChanged(ChangeEvent e) {
						JSlider source = (JSlider)e.getSource();
						int val = source.getValue();
						selectValue(val);
					}
				});
                
                // This range change fires the listener while values is still null during
                // initialize, which selectValue's null check absorbs.
                slider.setMaximum(99);
                slider.setMinimum(0);
			} catch (Throwable t) {
				handleError(t);
			}
		}
		return slider;
	}
	private JPanel getSliderPanel() {
		if(sliderPanel == null) {
			try {
				sliderPanel = new JPanel();
				sliderPanel.setName("SliderPanel");
				sliderPanel.setOpaque(false);
				sliderPanel.setLayout(new BorderLayout());
				sliderPanel.setBounds(100, 5, 93, 37);
				getSliderPanel().add(getSlider(), BorderLayout.NORTH);
				getSliderPanel().add(getMinMaxPanel(), BorderLayout.CENTER);
			} catch (Throwable t) {
				handleError(t);
			}
		}
		return sliderPanel;
	}
	
	private void handleError(Throwable t) {
		// You can implement logging facilities here
	}
	private void attachListeners() throws Exception {
		getMaxButton().addActionListener(actionListener);
		getPotButton().addActionListener(actionListener);
	}
	/**
	 * This method initializes this
	 */
	private void initialize() {
		try {
			setName("BasePanel");
			setOpaque(false);
			setLayout(null);
			setSize(213, 42);
			add(getSliderPanel(), getSliderPanel().getName());
			add(getActionButton(), getActionButton().getName());
			attachListeners();
		} catch (Throwable t) {
			handleError(t);
		}
		// Allocated after the try, so entries stay null until the caller fills them.
		values = new ChipAmount[100];
		getPotButton().setStyle(1);
		getMaxButton().setStyle(2);
	}
	public boolean isShowdown() {
		// Street 5 counts as showdown.
		return street == 5;
	}
	public boolean isFocusTraversable() {
		return false;
	}
	// @event Select all-in
	public void selectMax(ActionEvent event) {
		// The flag stops the slider listener from repeating the selection; the top slot is then
		// taken directly.
		updatingSlider = true;
		getSlider().setValue(getSlider().getMaximum());
		updatingSlider = false;
		selected = values[99];
		refresh();
		updatePotText();
	}
	public void openPotPopup(ActionEvent event) {
        // The popup is anchored at the pot button's bottom-right corner in the button's own
        // coordinates; showPopup does nothing here, so any popup comes from an override.
        Point location = new Point(getPotButton().getWidth(), getPotButton().getHeight());
        showPopup(getPotButton(), location);
	}

    public void showPopup(Component src, Point location) {
    }

	/**
	 * Returns ZERO for every input in this class; parsePotText then clamps the result into
	 * values[0]..values[99].
	 */
	public ChipAmount normalize(ChipAmount sum) {
		return ChipAmount.ZERO;
	}
	public void setStreet(int street) {
		this.street = street;
	}
	public void setSelected(ChipAmount value) {
		// The exact amount is kept as selected even when it falls between slots; the slider only
		// shows indexOf's slot.
		int idx = indexOf(value);
		updatingSlider = true;
		getSlider().setValue(idx);
		updatingSlider = false;
		selected = value;
		refresh();
		updatePotText();
	}
	public void setFrozen(boolean frozen) {
		this.frozen = frozen;
	}
	public void setDataSource(PokerFormatter dataSource) {
		this.dataSource = dataSource;
	}
	public void setVisible(boolean aFlag) {
		super.setVisible(aFlag);
	}

	private void selectValue(int val) {
		if (updatingSlider) return;
		// Also reached while the slider is built, before values is allocated.
		if (values == null) return;
		selected = values[val];
		refresh();
		updatePotText();
	}
	private void parsePotText() {
		if (updatingText) return;
		double bet = 0;
		try {
			// A comma is read as the decimal point, so "1,5" gives 1.5; Double.parseDouble trims
			// the leading space that updatePotText adds, and text that fails to parse leaves the
			// selection unchanged.
			bet = Double.parseDouble(getPotTextField().getText().replace(',', '.'));
		} catch (NumberFormatException e) {
			return;
		}
		ChipAmount betValue = normalize(ChipAmount.fromDouble(bet));
		if (betValue.isLessThan(values[0])) betValue = values[0];
		// Anything at or above the top becomes exactly values[99], so the all-in check in refresh
		// matches it.
		if (betValue.isAtLeast(values[99])) betValue = values[99];
		updatingSlider = true;
		int min = indexOf(betValue);
		getSlider().setValue(min);
		updatingSlider = false;
		// The text field is not rewritten here, so the user's typing is not replaced while they
		// type.
		selected = betValue;
		refresh();
	}
	private void refresh() {
		// Reaching the top slot in all-in mode freezes the panel until setFrozen(false) is called.
		if (allInMode && selected.equals(values[99])) frozen = true;
        List parts;
        if (allInMode && selected.equals(values[99])) {
		    parts = dataSource.actionParts(new PlayerAction(maxLevel, selected), !frozen);
        } else {
		    parts = dataSource.actionParts(new PlayerAction(street, selected), !frozen);
        }
		getActionButton().setLines(parts);
		
		// Paints the button synchronously instead of waiting for a queued repaint; 1000x1000
		// covers its whole area.
		getActionButton().paintImmediately(0, 0, 1000, 1000);
	}
	private void updatePotText() {
		// A leading space is prefixed, and updatingText stops the write from re-entering
		// parsePotText.
		String text = " " + dataSource.formatAmount(selected, 1, false);
		updatingText = true;
		getPotTextField().setText(text);
		updatingText = false;
	}
}
