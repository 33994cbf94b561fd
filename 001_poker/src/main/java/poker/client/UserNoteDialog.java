package poker.client;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A simple dialog box that is used to edit a comment about a particular user.
 * Can be resized and closed. Has ok, cancel and remove buttons. Has components
 * for comment and user name and is bound to an instance of PropertyStore to
 * abstract data persistence.
 */
public class UserNoteDialog extends ClientFrame {

  /**
   * Reference to PropertyStore implementation for reading and writing notes.
   * Tied to {@link UserNoteDialog#currentUser} for purposes of reads.
   */
  private PropertyStore store;

  /**
   * Inner {@link PokerDialogPanel} component that does most of the work.
   */
  private PokerDialogPanel frame;

  /**
   * Combo box listing the users; refilled on show.
   */
  private JComboBox userBox;

  /**
   * ComboBox allowing to rank the user against some level scale.
   */
  private JComboBox levelBox;

  /**
   * Panel for short message while contents are loading.
   */
  private JPanel loadingPanel;

  /**
   * JScrollPane for the note content.
   */
  private JScrollPane noteScroll;

  /**
   * Collection of user handles.
   */
  private Set users;

  /**
   * Text component for note contents.
   */
  private ChatTextArea noteArea;

  /**
   * Remove note button.
   */
  private JButton removeButton;

  /**
   * Ok closing action button.
   */
  private JButton okButton;

  /**
   * Close without saving button.
   */
  private JButton cancelButton;

  /**
   * Flag to indicate pending change to user level.
   */
  private boolean levelChanged;

  /**
   * Flag to indicate that underlying note text component has been changed.
   */
  private boolean noteChanged;

  /**
   * Current handle for user whose note is shown.
   */
  private String currentUser;

  /**
   * Initialized window decoration width padding. Used later for calculating the
   * actual size of {@link PokerDialogPanel} via JComponent.setSize(...).
   */
  private int frameWidthPadding;

  /**
   * Initialized window decoration height padding. Used later for calculating the
   * actual size of {@link PokerDialogPanel} via JComponent.setSize(...).
   */
  private int frameHeightPadding;

  /**
   * Integer for width of window as last measured.
   */
  private int windowWidth;

  /**
   * Integer for height of window as last measured.
   */
  private int windowHeight;

  /**
   * Note currently shown.
   */
  private HandHistoryEntry note;

  /**
   * Creates a new instance of {@link UserNoteDialog}. Initializes {@link PropertyStore} as well as
   * internal components.
   *
   * @see PropertyStore
   * @param store PropertyStore instance holding the notes.
   */
  public UserNoteDialog(PropertyStore store) {
    // The store is kept for every read and write; notes are saved and looked up under the user
    // handle.
    this.store = store;
    // This first pack() realizes the window so its sizes can be read. The final padding
    // measurement is taken only after the second pack() below.
    getContentPane().setLayout(new FlowLayout());
    pack();

    setResizable(true);

    // The dialog panel must exist before addComponents() and layoutButtons(), which both read its
    // content area.
    createFrame("User comment");
    createButtons();
    createNoteArea();
    createComboBoxes();
    createLoadingPanel();

    addComponents();

    // The dialog panel replaces the initial content pane, so the FlowLayout set above no longer
    // applies to what is shown.
    setContentPane(frame);

    layoutButtons();

    // Pack again so that getWidth()/getHeight() include the window decorations around the 295x200
    // content area.
    pack();

    // Padding is the decoration size. For example, a 311 wide window around 295 of content gives
    // 16. resizeComponents subtracts it to size the content.
    frameWidthPadding = getWidth() - frame.getContentArea().getWidth();
    frameHeightPadding = getHeight() - frame.getContentArea().getHeight();


    users = new HashSet();

    levelChanged = false;

    noteChanged = false;

    // Closing the window saves any pending edit first, the same as pressing Ok.
    addWindowListener(new WindowAdapter() {

      public void windowClosing(WindowEvent e) {
        commitNote();
        store.removeProperty(null);
        setVisible(false);
      }
    });
    addComponentListener(new ComponentAdapter() {

      public void componentResized(ComponentEvent e) {
        // Resizing is forwarded only when the size differs from the size recorded after the last
        // layout. resizeComponents() calls pack(), which fires another resize event. Recording the
        // packed size stops that event from starting another layout pass.
        if (e.getID() == ComponentEvent.COMPONENT_RESIZED) {
          int newWidth = e.getComponent().getWidth();
          int newHeight = e.getComponent().getHeight();
          if (windowWidth == newWidth && windowHeight == newHeight) {
            return;
          }
          resizeComponents(newWidth, newHeight);
        }
      }
    });
  }

  /**
   * The content area is cleared first, so calling this again does not add the components twice.
   */
  private void addComponents() {
    Container contentArea = frame.getContentArea();

    contentArea.removeAll();

    contentArea.add(userBox);
    contentArea.add(levelBox);
    contentArea.add(noteScroll);
    contentArea.add(loadingPanel);
    contentArea.add(removeButton);
    contentArea.add(okButton);
    contentArea.add(cancelButton);
  }

  /**
   * 295x200 is the starting content size. The padding measured in the constructor is added on top
   * of it.
   */
  private void createFrame(String title) {
    frame = new PokerDialogPanel();

    frame.setMessage(title);
    frame.setSize(295, 200);
    frame.setContentSize(295, 200);
  }

  private void createButtons() {
    removeButton = new JButton("Remove Note");
    removeButton.setBackground(ThemeColors.borderColor());
    removeButton.setForeground(ThemeColors.highlightColor());
    removeButton.setMargin(new Insets(2, 2, 2, 2));
    removeButton.setSize(90, 30);
    // One handler is shared by every control and dispatches on the event source. Each listener
    // only receives events from its own component, so only the matching branch runs.
    removeButton.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        // Ok saves pending changes before hiding. Cancel only hides, so unsaved edits are dropped.
        // Remove deletes the current user's note.
        if (e.getSource() == okButton) {
          commitNote();
          store.removeProperty(null);
          setVisible(false);
        } else if (e.getSource() == cancelButton) {
          levelChanged = false;
          noteChanged = false;
          store.removeProperty(null);
          setVisible(false);
        } else if (e.getSource() == removeButton) {
          deleteNote();
          store.removeProperty(null);
          setVisible(false);
        } else if (e.getSource() == userBox) {
          // Picking a user saves the previous user's pending edits before loading the new note.
          // See selectUser.
          String currentselection = (String) userBox.getSelectedItem();
          selectUser(currentselection);
        } else if (e.getSource() == levelBox) {
          // A level change is only flagged here. It reaches the store on the next commitNote().
          levelChanged = true;
        }
      }
    });
    okButton = new JButton("Ok");
    okButton.setBackground(ThemeColors.borderColor());
    okButton.setForeground(ThemeColors.highlightColor());
    okButton.setMargin(new Insets(2, 2, 2, 2));
    okButton.setSize(60, 30);
    okButton.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        if (e.getSource() == okButton) {
          commitNote();
          store.removeProperty(null);
          setVisible(false);
        } else if (e.getSource() == cancelButton) {
          store.removeProperty(null);
          setVisible(false);
        } else if (e.getSource() == removeButton) {
          deleteNote();
          store.removeProperty(null);
          setVisible(false);
        } else if (e.getSource() == userBox) {
          String currentselection = (String) userBox.getSelectedItem();
          selectUser(currentselection);
        } else if (e.getSource() == levelBox) {
          levelChanged = true;
        }
      }
    });
    cancelButton = new JButton("Cancel");
    cancelButton.setBackground(ThemeColors.borderColor());
    cancelButton.setForeground(ThemeColors.highlightColor());
    cancelButton.setMargin(new Insets(2, 2, 2, 2));
    cancelButton.setSize(60, 30);
    cancelButton.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        if (e.getSource() == okButton) {
          commitNote();
          store.removeProperty(null);
          setVisible(false);
        } else if (e.getSource() == cancelButton) {
          levelChanged = false;
          noteChanged = false;
          store.removeProperty(null);
          setVisible(false);
        } else if (e.getSource() == removeButton) {
          deleteNote();
          store.removeProperty(null);
          setVisible(false);
        } else if (e.getSource() == userBox) {
          String currentselection = (String) userBox.getSelectedItem();
          selectUser(currentselection);
        } else if (e.getSource() == levelBox) {
          levelChanged = true;
        }
      }
    });
  }

  private void createComboBoxes() {
    userBox = new JComboBox(new DefaultComboBoxModel());
    userBox.setSize(140, 20);
    userBox.setLocation(5, 5);
    userBox.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        if (e.getSource() == okButton) {
          commitNote();
          store.removeProperty(null);
          setVisible(false);
        } else if (e.getSource() == cancelButton) {
          store.removeProperty(null);
          setVisible(false);
        } else if (e.getSource() == removeButton) {
          deleteNote();
          store.removeProperty(null);
          setVisible(false);
        } else if (e.getSource() == userBox) {
          String currentselection = (String) userBox.getSelectedItem();
          selectUser(currentselection);
        } else if (e.getSource() == levelBox) {
          levelChanged = true;
        }
      }
    });
    levelBox = new JComboBox(new DefaultComboBoxModel());
    levelBox.setSize(140, 20);
    levelBox.setLocation(150, 5);
    // The item order sets the stored level. getSelectedIndex() gives 0 for "1 - Beginner" up to 4
    // for "5 - Expert", and showNote selects by the same index.
    levelBox.addItem("1 - Beginner");
    levelBox.addItem("2 - Below Average");
    levelBox.addItem("3 - Average");
    levelBox.addItem("4 - Advanced");
    levelBox.addItem("5 - Expert");
    levelBox.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        if (e.getSource() == okButton) {
          commitNote();
          store.removeProperty(null);
          setVisible(false);
        } else if (e.getSource() == cancelButton) {
          store.removeProperty(null);
          setVisible(false);
        } else if (e.getSource() == removeButton) {
          deleteNote();
          store.removeProperty(null);
          setVisible(false);
        } else if (e.getSource() == userBox) {
          String currentselection = (String) userBox.getSelectedItem();
          selectUser(currentselection);
        } else if (e.getSource() == levelBox) {
          levelChanged = true;
        }
      }
    });
  }

  private void createLoadingPanel() {
    loadingPanel = new JPanel() {

      public void paintComponent(Graphics g) {
        String message = "Loading...";
        int messageWidth = g.getFontMetrics().stringWidth(message);
        int leading = g.getFontMetrics().getDescent();
        int totalFontHeight = g.getFontMetrics().getHeight();
        int lowerLeftX = 0;
        int lowerLeftY = 0;
        int width = getWidth();
        int height = getHeight();
        // This centers the text horizontally. With a width of 100 and text 60 wide, x is 20.
        int x = lowerLeftX + (width - messageWidth) / 2;
        // The y value is a baseline, so the descent is subtracted from the bottom of a vertically
        // centered text box. With a height of 40, a font height of 16 and a descent of 4:
        // (40-16)/2 + 16 - 4 = 24.
        int y = lowerLeftY + (height - totalFontHeight) / 2 + totalFontHeight - leading;
        g.drawString(message, x, y);
      }
    };
    // This sits at the same spot as the note scroll pane and gets the same size in layoutButtons.
    // showNote keeps exactly one of the two visible.
    loadingPanel.setLocation(5, 31);
    loadingPanel.setVisible(false);
  }

  private void createNoteArea() {
    noteArea = new FocusableComponent();
    noteArea.setBackground(Color.white);
    noteArea.setForeground(Color.black);
    noteArea.setWrapStyleWord(true);
    noteArea.setLineWrap(false);
    noteArea.setBorder(new EmptyBorder(2, 2, 2, 2));
    noteArea.setEditable(true);
    noteArea.setDocument(new PlainDocument() {

      /**
       * Maximum number of characters in a note.
       */
      private final int maxLength = 500;

      // An insert that would pass 500 characters is rejected whole with a beep, not cut short.
      // Pasting 10 characters into a 495 character note inserts nothing.
      public void insertString(int offset, String text, AttributeSet attrs) throws BadLocationException {
        if (getLength() + text.length() > maxLength) {
          Toolkit.getDefaultToolkit().beep();
          return;
        }
        super.insertString(offset, text, attrs);
      }
    });
    noteScroll = new JScrollPane(noteArea);
    noteScroll.setLocation(5, 31);
    // The scroll pane stays hidden until showNote receives a LOADED note.
    noteScroll.setVisible(false);

    // Any edit marks the note dirty, and so does setText() in showNote. That is why showNote
    // clears the flag afterwards.
    noteArea.getDocument().addDocumentListener(new DocumentListener() {

      public void changedUpdate(DocumentEvent e) {
        noteChanged = true;
      }

      public void insertUpdate(DocumentEvent e) {
        noteChanged = true;
      }

      public void removeUpdate(DocumentEvent e) {
        noteChanged = true;
      }
    });
  }

  private HandHistoryEntry buildNote() {
    return new HandHistoryEntry(levelBox.getSelectedIndex(), noteArea.getText());
  }

  /**
   * Switches the dialog to the given user, saving pending changes first. Does
   * nothing if {@link UserNoteDialog#currentUser} already is that user.
   */
  private void selectUser(String newuser) {
    // A null selection, as from an empty user list, is ignored.
    if (newuser == null) {
      return;
    }
    if (currentUser != null && currentUser.equals(newuser)) {
      return;
    }
    // The save must come before currentUser changes, so pending edits are stored under the
    // previous user.
    commitNote();
    showNote(store.getProperty(newuser));
    // The window title shows the selected handle.
    setTitle(new StringBuffer("Poker User: ").append(newuser).toString());
    currentUser = newuser;
  }

  /**
   * The store is only written when the level or the text changed since the last load or save.
   */
  private boolean hasPendingChanges() {
    return levelChanged || noteChanged;
  }

  private void deleteNote() {
    store.removeProperty(currentUser);
    levelChanged = false;
    noteChanged = false;
  }

  /**
   * The content size is the window size minus the decoration padding. For a window 20 pixels
   * wider, the content grows by 20.
   */
  private void resizeComponents(int newWidth, int newHeight) {
    frame.setSize(newWidth - frameWidthPadding, newHeight - frameHeightPadding);
    frame.setContentSize(newWidth - frameWidthPadding, newHeight - frameHeightPadding);
    layoutButtons();
    noteScroll.invalidate();
    noteArea.invalidate();
    invalidate();
    pack();
    repaint();
    // Record the size after pack(), because pack() may change it. The resize listener compares
    // against these values.
    windowWidth = getWidth();
    windowHeight = getHeight();
  }

  private void fillUserBox(Set users, String current) {
    // The model order follows the Set's iteration order. The loop below walks that same order, so
    // n matches the model index. If current is not in the set, the model's default selection is
    // kept.
    DefaultComboBoxModel model = new DefaultComboBoxModel(users.toArray());
    userBox.setModel(model);
    int n = 0;
    for (Object item : users) {
      if (item.equals(current)) {
        userBox.setSelectedIndex(n);
        break;
      }
      n++;
    }
  }

  private void layoutButtons() {
    int contentWidth = frame.getContentArea().getWidth();
    int contentHeight = frame.getContentArea().getHeight();
    // 73 pixels of height are reserved for the combo row above and the button row below. Content
    // 200 high gives a note area 127 high.
    noteScroll.setSize(contentWidth - 10, contentHeight - 73);
    noteScroll.setPreferredSize(new Dimension(contentWidth - 10, contentHeight - 73));
    loadingPanel.setSize(noteScroll.getSize());
    loadingPanel.setPreferredSize(noteScroll.getSize());
    removeButton.setLocation(5, contentHeight - 35);
    // Ok sits 135 from the right edge and Cancel sits 65 from it. With content 295 wide, Ok is at
    // 160 and Cancel at 230.
    okButton.setLocation((contentWidth - 70) - 65, contentHeight - 35);
    cancelButton.setLocation(contentWidth - 65, contentHeight - 35);
  }

  private void showNote(HandHistoryEntry note) {
    this.note = note;
    // The note's id is used as the level index and must lie in 0..4, the range of levelBox.
    levelBox.setSelectedIndex(note.getId());
    if (note.getLoadState() == LoadState.LOADED) {
      noteArea.setText(note.getName());
      noteArea.setEditable(true);
      noteScroll.setVisible(true);
      noteArea.setCaretPosition(0);
      loadingPanel.setVisible(false);
    } else if (note.getLoadState() == LoadState.NOT_LOADED) {
      // NOT_LOADED and LOADING both show the loading message, and the text cannot be edited until
      // refreshNote delivers a loaded note.
      noteArea.setEditable(false);
      noteScroll.setVisible(false);
      loadingPanel.setVisible(true);
    } else if (note.getLoadState() == LoadState.LOADING) {
      noteArea.setEditable(false);
      noteScroll.setVisible(false);
      loadingPanel.setVisible(true);
    }
    // Clear the flags last, so the setText and level selection above do not count as user edits.
    noteChanged = false;
    levelChanged = false;
  }

  /**
   * Shows the dialog for the given user, filling the user list and showing the
   * given note. This method is thread-safe as it checks the EDT and queues
   * there if required.
   *
   * @param selecteduser The user to show.
   * @param counted The user handles to list.
   * @param entry The note to show.
   */
  public void showDialog(final String selecteduser, final Set counted, final HandHistoryEntry entry) {
    // Calls from other threads are re-run later on the event dispatch thread with the same
    // arguments.
    if (!SwingUtilities.isEventDispatchThread()) {
      SwingUtilities.invokeLater(new Runnable() {

        public void run() {
          showDialog(selecteduser, counted, entry);
        }
      });
      return;
    }
    // The list is filled before selecting, so the combo already holds the user. selectUser may
    // load from the store, and showNote(entry) then replaces that with the given entry.
    fillUserBox(counted, selecteduser);
    selectUser(selecteduser);
    showNote(entry);
    setVisible(true);
  }

  private void commitNote() {
    if (hasPendingChanges()) {
      HandHistoryEntry newProperty = buildNote();
      // The note is stored under currentUser, which is the user shown while the edits were made.
      store.setProperty(currentUser, newProperty);
      levelChanged = false;
      noteChanged = false;
    }
  }

  /**
   * Loads and sets the note for a particular username if it is the user
   * currently shown. Will reschedule to EDT if necessary.
   *
   * @param username username for note lookup
   */
  public void refreshNote(final String username) {
    // Nothing is shown yet, so no note can need refreshing.
    if (currentUser == null) {
      return;
    }
    if (!SwingUtilities.isEventDispatchThread()) {
      SwingUtilities.invokeLater(new Runnable() {

        public void run() {
          refreshNote(username);
        }
      });
      return;
    }
    // Only the note of the user currently shown is reloaded. Notes for other users are ignored.
    if (currentUser != null && !currentUser.equals(username)) {
      return;
    }
    showNote(store.getProperty(username));
  }
}
