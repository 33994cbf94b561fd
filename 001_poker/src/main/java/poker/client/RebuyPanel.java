/*
 * Lays out one fixed-position row for a chip rebuy or add-on. An ACTIVE entry gets a type label, a
 * chip amount, an up/down spinner when the count can vary, and a cost; any other state gets a
 * single grey line that gives the reason the purchase can't be made. The spinner changes the
 * multiplier within the entry's min and max count and keeps a change only if the model's
 * acceptChange agrees; refreshAmounts then redraws amount and cost and the change listeners are
 * told. The static accessors let the anonymous listeners reach the panel's private fields.
 */
package poker.client;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class RebuyPanel extends JPanel
{
  /**
   * The theme colors are read once when the class loads, so later theme changes don't reach new
   * panels.
   */
  private static Color textColor = ThemeColors.textColor();
  private static Color backgroundColor = ThemeColors.backgroundColor();
  private static NumberFormat amountFormat = NumberFormat.getNumberInstance(Locale.US);
  /**
   * Built in the static block as a US format with no decimals, so 12500 shows as "12,500".
   */
  private static NumberFormat chipFormat;
  private RebuyModel model;
  private ChipPurchase entry;
  private boolean isRebuy;
  /**
   * Number of units chosen; the shown amount and cost are the entry's per-unit values times this.
   */
  private int multiplier;
  private JLabel descriptionLabel;
  private JLabel amountLabel;
  private DualButtonPanel spinner;
  private JLabel chipsForLabel;
  private JLabel costLabel;
  private JLabel totalLabel;
  /**
   * Told only after the model accepts a spinner change; setMultiplier doesn't notify them.
   */
  private List changeListeners;

  public RebuyPanel(RebuyModel paramRebuyModel, ChipPurchase paramChipPurchase)
  {
    this.changeListeners = new ArrayList();

    this.model = paramRebuyModel;
    this.entry = paramChipPurchase;
    // The first value comes from getMaxChips, while the spinner later keeps the value between
    // getMinCount and getMaxCount.
    this.multiplier = this.entry.getMaxChips();

    // With a null layout each child gets an explicit size and position, and i holds the next x
    // offset in pixels.
    setLayout(null);
    setSize(390, 20);
    setBackground(backgroundColor);

    int i = 0;

    // Only an ACTIVE entry gets the editable layout; every other state goes to the else branch.
    this.isRebuy = (this.entry.getState() == PurchaseState.ACTIVE);
    if (this.isRebuy)
    {
      // Each label is an anonymous JLabel subclass whose initializer applies the theme colors.
      if (this.entry.getPurchaseType() == BuyInType.REBUY)
        this.descriptionLabel = new JLabel("Rebuy:")
        {
          {
            setBackground(RebuyPanel.getBackgroundColor());
            setForeground(RebuyPanel.getTextColor());
          }
        };
      else if (this.entry.getPurchaseType() == BuyInType.ADDON)
        this.descriptionLabel = new JLabel("Add-on:")
        {
          {
            setBackground(RebuyPanel.getBackgroundColor());
            setForeground(RebuyPanel.getTextColor());
          }
        };
      else
        this.descriptionLabel = new JLabel("Unknown:")
        {
          {
            setBackground(RebuyPanel.getBackgroundColor());
            setForeground(RebuyPanel.getTextColor());
          }
        };

      this.descriptionLabel.setSize(120, 20);
      this.descriptionLabel.setLocation(i, 0);
      i += 45;
      add(this.descriptionLabel);

      this.amountLabel = new JLabel("")
      {
        {
          setBackground(RebuyPanel.getBackgroundColor());
          setForeground(RebuyPanel.getTextColor());
        }
      };
      this.amountLabel.setSize(45, 20);
      this.amountLabel.setLocation(i, 0);
      // 4 is SwingConstants.RIGHT, which right-aligns the number.
      this.amountLabel.setHorizontalAlignment(4);
      i += 50;
      add(this.amountLabel);

      // The spinner is added only when min and max count differ; when they are equal, spinner
      // stays null.
      if (this.entry.getMinCount() != this.entry.getMaxCount())
      {
        this.spinner = new DualButtonPanel();

        this.spinner.setBounds(i, 0, 15, 20);
        // The first button raises the count, the second lowers it; the change is reverted if the model refuses it.
        this.spinner.getFirstButton().addActionListener(new ActionListener()
        {
          // Refers to the enclosing panel, whose private state this class reaches only through
          // RebuyPanel's static accessors.
          private final RebuyPanel panel;

          {
            this.panel = RebuyPanel.this;
          }

          public void actionPerformed(ActionEvent paramActionEvent)
          {
            // The event source sets the step: +1 for the first button, -1 for any other.
            int i = (paramActionEvent.getSource() == RebuyPanel.getSpinner(this.panel).getFirstButton()) ? 1 : -1;
            int j = RebuyPanel.getMultiplier(this.panel);
            RebuyPanel.setMultiplierValue(this.panel, RebuyPanel.getMultiplier(this.panel) + i);
            // Clamp to the range minCount to maxCount. With max 3 and multiplier 3, an up click
            // gives 4, is cut back to 3, matches the old value and returns without asking the
            // model.
            if (RebuyPanel.getMultiplier(this.panel) > RebuyPanel.getEntry(this.panel).getMaxCount())
              RebuyPanel.setMultiplierValue(this.panel, RebuyPanel.getEntry(this.panel).getMaxCount());
            if (RebuyPanel.getMultiplier(this.panel) < RebuyPanel.getEntry(this.panel).getMinCount())
              RebuyPanel.setMultiplierValue(this.panel, RebuyPanel.getEntry(this.panel).getMinCount());
            if (j == RebuyPanel.getMultiplier(this.panel))
              return;
            // The new multiplier is already stored when acceptChange is called. If the model
            // refuses, the old value is put back and nothing is redrawn or notified.
            if (RebuyPanel.getModel(this.panel).acceptChange())
            {
              this.panel.refreshAmounts();
              ChangeListener localChangeListener;
              // The ChangeEvent's source is this anonymous listener, not the panel.
              for (Iterator localIterator = RebuyPanel.getChangeListeners(this.panel).iterator(); localIterator.hasNext(); localChangeListener.stateChanged(new ChangeEvent(this)))
                localChangeListener = (ChangeListener)localIterator.next();
            }
            else
            {
              RebuyPanel.setMultiplierValue(this.panel, j);
            }
          }
        });
        this.spinner.getSecondButton().addActionListener(new ActionListener()
        {
          private final RebuyPanel panel;

          {
            this.panel = RebuyPanel.this;
          }

          public void actionPerformed(ActionEvent paramActionEvent)
          {
            // Same steps as the first button's listener; here the source is the second button, so
            // the step is -1.
            int i = (paramActionEvent.getSource() == RebuyPanel.getSpinner(this.panel).getFirstButton()) ? 1 : -1;
            int j = RebuyPanel.getMultiplier(this.panel);
            RebuyPanel.setMultiplierValue(this.panel, RebuyPanel.getMultiplier(this.panel) + i);
            if (RebuyPanel.getMultiplier(this.panel) > RebuyPanel.getEntry(this.panel).getMaxCount())
              RebuyPanel.setMultiplierValue(this.panel, RebuyPanel.getEntry(this.panel).getMaxCount());
            if (RebuyPanel.getMultiplier(this.panel) < RebuyPanel.getEntry(this.panel).getMinCount())
              RebuyPanel.setMultiplierValue(this.panel, RebuyPanel.getEntry(this.panel).getMinCount());
            if (j == RebuyPanel.getMultiplier(this.panel))
              return;
            if (RebuyPanel.getModel(this.panel).acceptChange())
            {
              this.panel.refreshAmounts();
              ChangeListener localChangeListener;
              for (Iterator localIterator = RebuyPanel.getChangeListeners(this.panel).iterator(); localIterator.hasNext(); localChangeListener.stateChanged(new ChangeEvent(this)))
                localChangeListener = (ChangeListener)localIterator.next();
            }
            else
            {
              RebuyPanel.setMultiplierValue(this.panel, j);
            }
          }
        });
        add(this.spinner);
      }

      // The spinner's 15 pixels are skipped even when no spinner was added, so "chips for" sits at
      // x 120 in both cases: description at 0, amount at 45, spinner at 95, then 110 plus a
      // 10-pixel gap.
      i += 15;

      i += 10;
      this.chipsForLabel = new JLabel("chips for")
      {
        {
          setBackground(RebuyPanel.getBackgroundColor());
          setForeground(RebuyPanel.getTextColor());
        }
      };
      this.chipsForLabel.setSize(50, 20);
      this.chipsForLabel.setLocation(i, 0);
      i += 50;
      add(this.chipsForLabel);

      this.costLabel = new JLabel("")
      {
        {
          setBackground(RebuyPanel.getBackgroundColor());
          setForeground(RebuyPanel.getTextColor());
        }
      };
      this.costLabel.setSize(55, 20);
      this.costLabel.setLocation(i, 0);
      this.costLabel.setHorizontalAlignment(4);
      i += 65;
      add(this.costLabel);
    }
    else
    {
      String str;
      if (this.entry.getPurchaseType() == BuyInType.REBUY)
        str = "Rebuy";
      else if (this.entry.getPurchaseType() == BuyInType.ADDON)
        str = "Add-on";
      else
        str = "Unknown";

      // A null cost reads as "free", so a REBUY of 1500 chips with no cost shows "Rebuy 1,500
      // chips for free".
      if (this.entry.getCostIncludingFee() == null)
        str = new StringBuffer(String.valueOf(str)).append(" ").append(chipFormat.format(this.entry.getChipCount())).append(" chips for ").append("free").toString();
      else
        str = new StringBuffer(String.valueOf(str)).append(" ").append(chipFormat.format(this.entry.getChipCount())).append(" chips for ").append(this.entry.getCostIncludingFee().format(ChipRounding.TRUNCATE_EVEN)).toString();
      // Only these two states add a reason; any other inactive state shows the text without one.
      if (this.entry.getState() == PurchaseState.INSUFFICIENT_FUNDS)
        str = new StringBuffer(String.valueOf(str)).append(" (No funds)").toString();
      else if (this.entry.getState() == PurchaseState.TOO_MANY_CHIPS)
        str = new StringBuffer(String.valueOf(str)).append(" (Too many chips)").toString();

      this.descriptionLabel = new JLabel(str)
      {
        {
          setBackground(RebuyPanel.getBackgroundColor());
          setForeground(RebuyPanel.getTextColor());
        }
      };
      this.descriptionLabel.setSize(250, 20);
      this.descriptionLabel.setLocation(i, 0);
      // Grey overrides the theme foreground set in the initializer and marks the row as not
      // available.
      this.descriptionLabel.setForeground(Color.gray);
      add(this.descriptionLabel);
    }

    // The totals label starts at x 255 in both layouts.
    i = 255;

    String str = "";
    if (this.entry.getPurchaseType() == BuyInType.REBUY)
      str = "Rebuys done: ";
    else if (this.entry.getPurchaseType() == BuyInType.ADDON)
      str = "Add-ons done: ";
    else
      str = "Unknown done: ";

    String str1 = "";
    // A max of -1 shows only the count done, e.g. "Rebuys done: 2". When the count done equals a
    // max of 3 it shows "all 3", and otherwise "2 of 3".
    if (this.entry.getMaxAllowedPurchases() == -1)
      str1 = String.valueOf(this.entry.getPerformedPurchases());
    else if (this.entry.getPerformedPurchases() == this.entry.getMaxAllowedPurchases())
      str1 = new StringBuffer("all ").append(this.entry.getMaxAllowedPurchases()).toString();
    else
      str1 = new StringBuffer(String.valueOf(this.entry.getPerformedPurchases())).append(" of ").append(this.entry.getMaxAllowedPurchases()).toString();

    this.totalLabel = new JLabel(new StringBuffer(String.valueOf(str)).append(str1).toString())
    {
      {
        setBackground(RebuyPanel.getBackgroundColor());
        setForeground(RebuyPanel.getTextColor());
      }
    };
    this.totalLabel.setSize(270, 20);
    this.totalLabel.setLocation(i, 0);
    if (!(this.isRebuy))
      this.totalLabel.setForeground(Color.gray);
    add(this.totalLabel);

    // Fills in amount and cost for the active layout; for the inactive one it does nothing,
    // because costLabel stays null.
    refreshAmounts();
  }

  /**
   * These static accessors let the anonymous spinner listeners read and write the panel's private
   * fields.
   */
  public static DualButtonPanel getSpinner(RebuyPanel paramRebuyPanel)
  {
    return paramRebuyPanel.spinner;
  }

  public static int getMultiplier(RebuyPanel paramRebuyPanel)
  {
    return paramRebuyPanel.multiplier;
  }

  public static void setMultiplierValue(RebuyPanel paramRebuyPanel, int paramInt)
  {
    paramRebuyPanel.multiplier = paramInt;
  }

  public static ChipPurchase getEntry(RebuyPanel paramRebuyPanel)
  {
    return paramRebuyPanel.entry;
  }

  public static RebuyModel getModel(RebuyPanel paramRebuyPanel)
  {
    return paramRebuyPanel.model;
  }

  public static List getChangeListeners(RebuyPanel paramRebuyPanel)
  {
    return paramRebuyPanel.changeListeners;
  }

  public static Color getBackgroundColor()
  {
    return backgroundColor;
  }

  public static Color getTextColor()
  {
    return textColor;
  }

  public void addChangeListener(ChangeListener paramChangeListener)
  {
    this.changeListeners.add(paramChangeListener);
  }

  public int getMultiplier()
  {
    return this.multiplier;
  }

  /**
   * Returns null when the entry has no cost; otherwise it returns Money.times applied to the
   * per-unit cost and the current multiplier.
   */
  public Money getChipValue()
  {
    if (this.entry.getCostIncludingFee() == null)
      return null;
    return Money.times(this.entry.getCostIncludingFee(), this.multiplier);
  }

  public boolean isRebuyEntry()
  {
    return this.isRebuy;
  }

  /**
   * Stores the value without clamping, redrawing or notifying listeners, so call refreshAmounts
   * afterwards to update the labels.
   */
  public void setMultiplier(int paramInt)
  {
    this.multiplier = paramInt;
  }

  public void refreshAmounts()
  {
    // costLabel and amountLabel exist only for an active entry, so this check covers the inactive
    // layout, where both are null.
    if (this.costLabel != null)
    {
      // Shows the entry's chip count times the multiplier: 1000 chips at multiplier 3 shows
      // "3,000".
      this.amountLabel.setText(chipFormat.format(this.entry.getChipCount() * this.multiplier));
      if (this.entry.getCostIncludingFee() == null)
      {
        this.costLabel.setText("free");
      }
      else
      {
        Money localMoney = Money.times(this.entry.getCostIncludingFee(), this.multiplier);
        this.costLabel.setText(localMoney.format(ChipRounding.TRUNCATE_EVEN));
      }
    }
  }

  static
  {
    // amountFormat always shows exactly two decimals; chipFormat shows none, so chip counts round
    // to whole numbers.
    amountFormat.setMaximumFractionDigits(2);
    amountFormat.setMinimumFractionDigits(2);

    chipFormat = NumberFormat.getNumberInstance(Locale.US);
    chipFormat.setMaximumFractionDigits(0);
    chipFormat.setMinimumFractionDigits(0);
  }
}
