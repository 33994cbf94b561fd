package poker.client;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import ui.PokerClientApp;

public class AboutDialog extends JDialog {

    private JPanel mainPanel = null;

    private JButton okButton = null;

    /**
     * Reacts only when the event comes from the OK button; addListeners registers it on that
     * button alone.
     */
    private ActionListener okListener = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            if (e.getSource() == getOkButton())
                onOk(e);
        }
    };

    private JLabel versionLabel = null;

    private JLabel copyrightLabel = null;

    private JLabel trademarkLabel = null;

    private JLabel titleLabel = null;

    private PokerDialogPanel dialogPanel = null;

    /**
     * Creates a dialog with no owner; unlike the frame constructor it leaves the window at its
     * default position.
     */
    public AboutDialog() {
        initialize();
    }

    public AboutDialog(JFrame jFrame) {
        super(jFrame);
        initialize();
        // Runs after initialize because centring over the frame uses the 500 by 257 size set
        // there.
        setLocationRelativeTo(jFrame);
    }

    private void onOk(ActionEvent e) {
        try {
            close();
        } catch (Throwable t) {
            handleError(t);
        }
    }

    /**
     * This method initializes copyrightLabel
     * 
     */
    private JLabel getCopyrightLabel() {
        // Built only on the first call. Later calls return the cached label, so the repeated
        // getter calls in getDialogPanel all add one shared instance.
        if (copyrightLabel == null) {
            try {
                copyrightLabel = new JLabel();
                copyrightLabel.setName("CopyrightLabel");
                copyrightLabel.setFont(new Font("sansserif", Font.PLAIN, 10));
                copyrightLabel
                        .setText("Copyright \u00A9 2004, Northwind Cardroom. All rights reserved.");
                copyrightLabel.setBounds(0, 123, 500, 17);
                copyrightLabel.setForeground(ResourceLoader.getInstance()
                        .getColor(ThemeKey.dialogForeground));
                
                copyrightLabel.setHorizontalAlignment(SwingConstants.CENTER);
            } catch (Throwable t) {
                handleError(t);
            }
        }
        return copyrightLabel;
    }

    /**
     * This method initializes mainPanel
     * 
     */
    private JPanel getMainPanel() {
        if (mainPanel == null) {
            try {
                mainPanel = new JPanel();
                mainPanel.setName("MainPanel");
                mainPanel.setLayout(new BorderLayout());
                mainPanel.setBackground(ThemeColors.backgroundColor());
                // The nested getMainPanel call returns the field assigned above, so it does not
                // recurse further.
                getMainPanel().add(getDialogPanel(), BorderLayout.CENTER);
            } catch (Throwable t) {
                handleError(t);
            }
        }
        return mainPanel;
    }

    /**
     * This method initializes okButton
     * 
     */
    private JButton getOkButton() {
        if (okButton == null) {
            try {
                okButton = new JButton();
                okButton.setName("OkButton");
                okButton.setText("Ok");
                // x 210 plus half of the 80 pixel width gives 250, the middle of the 500 pixel
                // dialog.
                okButton.setBounds(210, 178, 80, 27);
            } catch (Throwable t) {
                handleError(t);
            }
            okButton.setBackground(ThemeColors.borderColor());
            okButton.setForeground(ThemeColors.highlightColor());
        }
        return okButton;
    }

    /**
     * This method initializes dialogPanel
     * 
     */
    private PokerDialogPanel getDialogPanel() {
        if (dialogPanel == null) {
            try {
                dialogPanel = new PokerDialogPanel();
                dialogPanel.setName("PokerDialogPanel");
                // Each child is added with its own component name as the constraint. The button
                // added here is the same cached instance that addListeners later attaches the
                // listener to.
                getDialogPanel().add(getOkButton(),
                        getOkButton().getName());
                getDialogPanel().add(getTitleLabel(),
                        getTitleLabel().getName());
                getDialogPanel().add(getCopyrightLabel(),
                        getCopyrightLabel().getName());
                getDialogPanel().add(getTrademarkLabel(),
                        getTrademarkLabel().getName());
                getDialogPanel().add(getVersionLabel(),
                        getVersionLabel().getName());
            } catch (Throwable t) {
                handleError(t);
            }
        }
        return dialogPanel;
    }

    /**
     * This method initializes titleLabel
     * 
     */
    private JLabel getTitleLabel() {
        if (titleLabel == null) {
            try {
                titleLabel = new JLabel();
                titleLabel.setName("TitleLabel");
                titleLabel.setFont(new Font("sansserif", Font.PLAIN, 12));
                // initialize overwrites this text once construction is done, so the text the
                // dialog shows is the one set there.
                titleLabel.setText(AppInfo.getName() + " Client");
                titleLabel.setBounds(0, 71, 500, 17);
                titleLabel.setForeground(ThemeColors.textColor());
                
                titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
            } catch (Throwable t) {
                handleError(t);
            }
        }
        return titleLabel;
    }

    /**
     * This method initializes trademarkLabel
     * 
     */
    private JLabel getTrademarkLabel() {
        if (trademarkLabel == null) {
            try {
                trademarkLabel = new JLabel();
                trademarkLabel.setName("TrademarkLabel");
                trademarkLabel.setFont(new Font("sansserif", Font.PLAIN, 10));
                // The trademark text is read from AppInfo under TextKey.TRADEMARK rather than
                // fixed here.
                trademarkLabel.setText(AppInfo.getInstance().getProperty2(
                        TextKey.TRADEMARK));
                trademarkLabel.setBounds(0, 138, 500, 17);
                trademarkLabel.setForeground(ResourceLoader.getInstance()
                        .getColor(ThemeKey.dialogForeground));
                trademarkLabel.setHorizontalAlignment(SwingConstants.CENTER);
            } catch (Throwable t) {
                handleError(t);
            }
        }
        return trademarkLabel;
    }

    /**
     * This method initializes versionLabel
     * 
     */
    private JLabel getVersionLabel() {
        if (versionLabel == null) {
            try {
                versionLabel = new JLabel();
                versionLabel.setName("VersionLabel");
                versionLabel.setFont(new Font("sansserif", Font.PLAIN, 12));
                // Left without text here; initialize fills it from PokerClientApp.getVersion.
                versionLabel.setBounds(0, 94, 500, 17);
                versionLabel.setForeground(ThemeColors.textColor());
                versionLabel.setHorizontalAlignment(SwingConstants.CENTER);
            } catch (Throwable t) {
                handleError(t);
            }
        }
        return versionLabel;
    }

    /**
     * Handles uncaught exceptions by ignoring them.
     * 
     * @param t
     *            The uncaught exception
     */
    private void handleError(Throwable t) {
    }

    /**
     * Initializes signal - slot connections.
     */
    private void addListeners() throws Exception {
        getOkButton().addActionListener(okListener);
    }

    /**
     * This method initializes this
     */
    private void initialize() {
        try {
            this.setName("AboutDialog");
            // Closing from the window frame disposes the dialog, the same end state as pressing
            // OK.
            this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
            this.setResizable(false);
            this.setSize(500, 257);
            // Being modal, setVisible(true) does not return to its caller until the dialog is
            // hidden or disposed.
            this.setModal(true);
            this.setTitle("About Poker");
            // Installing the main panel is what triggers creation of every child component through
            // the cached getters.
            this.setContentPane(getMainPanel());
            addListeners();
        } catch (Throwable t) {
            handleError(t);
        }
        // Runs outside the try, so these texts are applied even if part of the setup above threw.
        getTitleLabel().setText("Software provided by Northwind Cardroom");
        String name = AppInfo.getName();
        // With no application name the title stays "About Poker"; otherwise a name X gives "About
        // X".
        if (name != null)
            setTitle("About " + name);
        // The panel message is copied from the final window title, so this must come after the
        // title is settled.
        getDialogPanel().setMessage(getTitle());
        String version = PokerClientApp.getVersion();
        // A null version blanks the label; a version string v shows as "Version v".
        if (version == null)
            getVersionLabel().setText("");
        else
            getVersionLabel().setText("Version " + version);
    }

    /**
     * Only the OK handler calls this; disposing also ends the modal wait begun when the dialog was
     * shown.
     */
    private void close() {
        dispose();
    }
}
