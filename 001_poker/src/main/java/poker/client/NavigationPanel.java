/*
 * Shows one component at a time from a browser-like history, beneath a north bar that holds back,
 * forward and home buttons and a server-time label. pushComponent appends a component and displays
 * it. Back, forward and home move position through the history and swap the displayed component,
 * and updateButtons then enables each button from the new position. Sub-components are built
 * lazily by their getters, and any exception during setup goes to onError, which does nothing with
 * it.
 */
package poker.client;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

public class NavigationPanel extends JPanel
{

  private SmallButtonPanel buttonPanel = null;

  private List history = null;

  /**
   * Index of the shown history entry, or -1 when the history is empty; initUi starts it at -1 so
   * the first push lands at index 0.
   */
  private int position = 0;

  private Component currentComponent = null;

  public ComponentListener resizeListener;

  private JPanel northPanel = null;

  private JLabel serverTimeLabel = null;

  public NavigationPanel()
  {
    super();
    resizeListener = new ComponentListener()
    {
      final NavigationPanel owner = NavigationPanel.this;
      
      public void componentResized(ComponentEvent e)
      {

        // Reacts only to resizes of this panel itself, and re-shows the current component.
        if (e.getSource() == owner)
          NavigationPanel.handleResize(owner, e);
      }

      public void componentMoved(ComponentEvent e)
      {
      }

      public void componentShown(ComponentEvent e)
      {
      }

      public void componentHidden(ComponentEvent e)
      {
      }
    };
    initUi();
  }

  /**
   * The anonymous listeners call these static bridges, which forward to the private methods.
   */
  public static void reset(NavigationPanel panel)
  {
    panel.resetPosition();
  }

  public static void back(NavigationPanel panel)
  {
    panel.stepBack();
  }

  public static void forward(NavigationPanel panel)
  {
    panel.stepForward();
  }

  public static JLabel serverTimeLabelOf(NavigationPanel panel)
  {
    return panel.getServerTimeLabel();
  }

  public static void handleResize(NavigationPanel panel, ComponentEvent e)
  {
    panel.onResize(e);
  }

  private void stepBack()
  {
    // Back needs position 1 or more; the back button is disabled otherwise, so a click cannot
    // reach the throw.
    if (canGoBack())
    {
      position--;
      showHistoryEntry();
    }
    else
      throw new RuntimeException("Back without enable");
  }

  private void onResize(ComponentEvent e)
  {
    try
    {
      showCurrent(e);
    }
    catch (Throwable ex)
    {
      onError(ex);
    }
  }

  private void stepForward()
  {
    if (canGoForward())
    {
      // Example: with three entries at position 1, forward moves to 2; from 2, canGoForward fails
      // because 2 is not below 2, and this throws.
      position++;
      showHistoryEntry();
    }
    else
      throw new RuntimeException("Forward without enable");
  }

  private SmallButtonPanel getButtonPanel()
  {
    if (buttonPanel == null)
    {
      try
      {
        buttonPanel = new SmallButtonPanel();
        buttonPanel.setName("ButtonPanel");
      }
      catch (Throwable ex)
      {
        onError(ex);
      }
    }
    return buttonPanel;
  }

  private JPanel getNorthPanel()
  {
    if (northPanel == null)
    {
      try
      {
        northPanel = new JPanel();
        northPanel.setName("JPanel1");
        northPanel.setLayout(new BorderLayout());
        // The field is already set at this point, so this getNorthPanel call returns it instead of
        // building a second panel.
        getNorthPanel().add(getButtonPanel(), BorderLayout.WEST);
        getNorthPanel().add(getServerTimeLabel(), BorderLayout.EAST);
      }
      catch (Throwable ex)
      {
        onError(ex);
      }
    }
    return northPanel;
  }

  private JLabel getServerTimeLabel()
  {
    if (serverTimeLabel == null)
    {
      try
      {
        serverTimeLabel = new JLabel();
        serverTimeLabel.setName("ServerTimeLabel");
        serverTimeLabel
            .setToolTipText("Local server time. This time is used for all tournament activity.");
        serverTimeLabel.setBorder(new EmptyBorder(0, 0, 0, 5));
        serverTimeLabel.setText("    ");
        serverTimeLabel.setForeground(new Color(102, 0, 0));
      }
      catch (Throwable ex)
      {
        onError(ex);
      }
    }
    return serverTimeLabel;
  }

  private void onError(Throwable ex)
  {
  }

  private void resetPosition()
  {
    // Home does nothing on an empty history; otherwise it jumps to entry 0 and keeps the later
    // entries, so forward stays available.
    if (history.size() > 0)
    {
      position = 0;
      showHistoryEntry();
    }
  }

  private void registerListeners() throws Exception
  {
    addComponentListener(resizeListener);
  }

  private void initUi()
  {
    try
    {
      history = new ArrayList();
      position = -1;
      currentComponent = null;
      setName("NavigationPanel");
      setLayout(new BorderLayout());
      setBackground(Color.green);
      setSize(596, 347);
      add(getNorthPanel(), BorderLayout.NORTH);
      registerListeners();
    }
    catch (Throwable ex)
    {
      onError(ex);
    }
    getButtonPanel().getHomeButton().addActionListener(new ActionListener()
    {
      final NavigationPanel owner = NavigationPanel.this;
      
      public void actionPerformed(ActionEvent e)
      {
        NavigationPanel.reset(owner);
      }

    });
    getButtonPanel().getBackButton().addActionListener(new ActionListener()
    {
      final NavigationPanel owner = NavigationPanel.this;
      
      public void actionPerformed(ActionEvent e)
      {
        NavigationPanel.back(owner);
      }

    });
    getButtonPanel().getForwardButton().addActionListener(new ActionListener()
    {
      final NavigationPanel owner = NavigationPanel.this;
      
      public void actionPerformed(ActionEvent e)
      {
        NavigationPanel.forward(owner);
      }

    });
  }

  private boolean canGoBack()
  {
    return position > 0;
  }

  private boolean canGoForward()
  {
    // Forward needs a later entry: with three entries only positions 0 and 1 qualify, and -1 never
    // does.
    return position >= 0 && position < history.size() - 1;
  }

  private boolean hasCurrent()
  {
    return position >= 0;
  }

  public void showCurrent(ComponentEvent e)
  {
    if (currentComponent != null)
      currentComponent.setVisible(true);
  }

  public void pushComponent(Component component)
  {
    // Pushing after going back drops the later entries: with four entries at position 1, position
    // becomes 2, entries 2 and 3 are removed, the new component takes index 2, and forward is
    // disabled.
    position++;
    while (history.size() > position)
      history.remove(position);
    history.add(component);
    setCurrentComponent(component);
    updateButtons();
  }

  public void clear()
  {
    // The outgoing BevelPanel gets refreshContent, just as it does when setCurrentComponent swaps
    // it out.
    if (currentComponent != null && currentComponent instanceof BevelPanel)
      ((BevelPanel) currentComponent).refreshContent();
    history.clear();
    if (currentComponent != null)
    {
      remove(currentComponent);
      repaint();
    }
    currentComponent = null;
    // This restores the empty state: hasCurrent, canGoBack and canGoForward are all false, so all
    // three buttons are disabled.
    position = -1;
    updateButtons();
  }

  private void setCurrentComponent(Component component)
  {
    // Only one history component sits in the panel at a time, so the previous one is removed
    // first.
    if (currentComponent != null)
    {
      remove(currentComponent);
      if (currentComponent instanceof BevelPanel)
        ((BevelPanel) currentComponent).refreshContent();
    }
    currentComponent = component;
    if (component != null)
    {
      // With no constraint, BorderLayout places the component in the center, below the north bar.
      add(component, 0);
      setVisible(true);
      doLayout();
      if (component instanceof JPanel)
        ((JPanel) component).doLayout();
      component.repaint();
      repaint();
      // The shared frame, if one exists, is shown and takes the title of a BevelPanel.
      TournamentAreaFrame frame = TournamentAreaFrame.instance;
      if (frame != null)
      {
        frame.setVisible(true);
        if (component instanceof BevelPanel)
          frame.setBaseTitle(((BevelPanel) component).getTitle());
      }
      if (component instanceof BevelPanel)
        ((BevelPanel) component).clearContent();
    }
  }

  /**
   * The label is updated on the event dispatch thread through invokeLater, so this can be called
   * from any thread.
   */
  public void setServerTime(final String t)
  {
    SwingUtilities.invokeLater(new Runnable()
    {
      final NavigationPanel owner = NavigationPanel.this;
      
      public void run()
      {
        serverTimeLabelOf(owner).setText("Time: " + t);
      }

    });
  }

  private void updateButtons()
  {
    getButtonPanel().getBackButton().setEnabled(canGoBack());
    getButtonPanel().getForwardButton().setEnabled(canGoForward());
    getButtonPanel().getHomeButton().setEnabled(hasCurrent());
  }

  private void showHistoryEntry()
  {
    // Displays the entry at position without changing the history, then syncs the buttons.
    setCurrentComponent((Component) history.get(position));
    updateButtons();
  }

}
