/*
 * Builds a fixed-position table window around a TableController2 model and keeps its controls in
 * step with the table's events. onTableEvent stores or clears the offered actions in the model,
 * and showOptions sorts them into fold, call and bet slots that decide which buttons and slider
 * show, or acts at once through a ticked preselect. A seat click starts one background request,
 * whose answer goes to the Swing thread as SeatGranted, which frees the request slot, and
 * SeatDialogOpener, whose OK button runs BuyInAction. The threadHolder, offeredBuyIn and dialog
 * fields are shared between those steps. setListener has to come before setChannel, because the
 * dealer chat and hand-history listeners are only attached when a listener is already set.
 */
package poker.client;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The table view, content of a table window: the seats with their players and stacks, the cards,
 * the board and the pots (drawn from the table model, TableController2), the action buttons with
 * the bet slider and the preselect buttons, the dealer and table chat with its input line.
 * A click on an open seat asks the server for it; the server's answer brings the buy-in dialog.
 * <p>
 * The nested SeatGranted, SeatDialogOpener and BuyInAction reach the panel through the static
 * accessors below.
 */
public class GamePanel extends JPanel implements TableView
{
    private static final Log log = LogFactory.getLog(GamePanel.class);
    /**
     * Created on first use by getMessages and then shared by every panel, since the field is
     * static.
     */
    private static LocalizedMessages messages;

    /** Size of the table area; the controls and the chat lie below it. */
    private static final int TABLE_WIDTH = 820;
    /**
     * Every control below the table is placed at an offset from TABLE_HEIGHT, so changing it moves
     * the whole lower area. The preferred height of 610 is a separate literal: the chat field ends
     * at 440 + 138 + 24 = 602, which leaves 8 pixels.
     */
    private static final int TABLE_HEIGHT = 440;
    /**
     * The felt and the rail are painted as two nested ovals in paintComponent.
     */
    private static final Color feltColor = new Color(24, 100, 52);
    private static final Color railColor = new Color(70, 40, 20);
    private static final Font cardFont = new Font("dialog", Font.BOLD, 13);
    private static final Font potFont = new Font("dialog", Font.BOLD, 12);

    /**
     * The model holds the seats, pots, dealer and the offered actions. getTable also hands it out,
     * typed as a RenderTarget.
     */
    private final TableController2 context = new TableController2(10, PokerFormatter.getInstance());
    private final BoardPanel boardPanel = new BoardPanel();
    private final ChatPane chatPane = new ChatPane();
    private final JTextField chatField = new JTextField();
    private final JLabel statusLabel = new JLabel();
    private final ActionButton foldButton = new ActionButton();
    private final ActionButton callButton = new ActionButton();
    private final BetSliderPanel betSlider = new BetSliderPanel();
    /**
     * Index 0 is Fold, 1 is Check/Fold and 2 is Call Any. takePreselect depends on this order.
     */
    private final PreselectButton[] preselects = new PreselectButton[3];
    private final JCheckBox sitOutBox = new JCheckBox("Sit out");
    /**
     * Null until setChannel. Without a channel, send only logs and requestSeat does nothing.
     */
    private AbstractChannel channel;
    /**
     * Its pendingTable decides whether paintComponent leaves the board, the cards and the dealer
     * button to the animations.
     */
    private TableController listener;
    private GameTypeRules placement;
    /**
     * The slots are filled by showOptions from the offered actions. A null slot hides its button,
     * and ActionClick and takePreselect read the same slots.
     */
    private PlayerAction2 foldOption;
    private PlayerAction2 callOption;
    private PlayerAction2 betOption;
    /** The seat request running, if any: one at a time. */
    private Thread threadHolder;
    /** The buy-in dialog showing, if any. */
    private JDialog dialog;
    /** The buy-in the server offered with the seat it reserved for the user. */
    private ChipAmount offeredBuyIn;
    /**
     * -1 means no highlight, because seat indices start at 0 and no seat can match.
     */
    private int highlightedSeat = -1;
    /**
     * The time bank display for the user's own seat. stopCountdown disposes it before it is
     * replaced or when the options go away.
     */
    private TimeBankCountdown countdown;

    public GamePanel()
    {
        // With no layout manager, every child needs explicit bounds or a location, as set below.
        setLayout(null);
        setBackground(Color.darkGray);
        setPreferredSize(new Dimension(TABLE_WIDTH, 610));
        TableState seats = context.getSeats();
        for (int i = 0; i < seats.size(); i++) {
            Seat seat = seats.get(i);
            // Each seat starts as an enabled placeholder. Its button carries the seat's index for
            // SeatClick.
            seat.setPlaceholder(true);
            seat.setEnabled2(true);
            add(seat.getButton());
            add(seat.getLabel());
            seat.getButton().addActionListener(new SeatClick(i));
            // Both the button and the label get a note opener, so a double or right click on
            // either opens the seat's note.
            seat.getButton().addMouseListener(new SeatNoteOpener(seat, this));
            seat.getLabel().addMouseListener(new SeatNoteOpener(seat, this));
        }
        PotSet pots = seats.getPotSet();
        for (int i = 0; i < 3; i++) {
            // Bubble 0 is the main pot and bubbles 1 and 2 are side pots. They sit at x = 340, 400
            // and 460, and the 56-pixel width leaves a 4-pixel gap between them.
            InfoBubble bubble = i == 0 ? pots.getMainPot() : pots.getSidePot(i);
            bubble.setBounds(340 + i * 60, 245, 56, 18);
            add(bubble);
        }
        // Swing paints children added earlier on top of later ones, so the board panel, added
        // after the seats and pots, covers the whole table area underneath them.
        boardPanel.setBounds(0, 0, TABLE_WIDTH, TABLE_HEIGHT);
        add(boardPanel);

        chatPane.setName("ChatPane");
        chatPane.setEditable(false);
        chatPane.setBackground(ResourceLoader.getInstance().getColor(ThemeKey.tableChatMessageBackground));
        // The chat pane is capped at 200 lines.
        chatPane.setMaximumLines(200);
        JScrollPane chatScroll = new JScrollPane(chatPane);
        chatScroll.setBounds(5, TABLE_HEIGHT + 5, 400, 130);
        add(chatScroll);
        chatField.setName("ChatField");
        chatField.setBackground(ResourceLoader.getInstance().getColor(ThemeKey.tableChatFieldBackground));
        chatField.setForeground(ResourceLoader.getInstance().getColor(ThemeKey.tableChatFieldForeground));
        // The caret takes the themed foreground colour so it stays visible on the themed
        // background.
        chatField.setCaretColor(chatField.getForeground());
        chatField.setBounds(5, TABLE_HEIGHT + 138, 400, 24);
        chatField.addActionListener(new ChatSend());
        add(chatField);

        // One listener serves fold, call and the slider's buttons, and tells them apart by the
        // event source.
        ActionListener act = new ActionClick();
        foldButton.setName("FoldButton");
        foldButton.setLocation(415, TABLE_HEIGHT + 8);
        foldButton.addActionListener(act);
        add(foldButton);
        callButton.setName("CallButton");
        callButton.setLocation(513, TABLE_HEIGHT + 8);
        callButton.addActionListener(act);
        add(callButton);
        betSlider.setName("BetSlider");
        betSlider.setLocation(611, TABLE_HEIGHT + 8);
        betSlider.setDataSource(PokerFormatter.getInstance());
        betSlider.addButtonListener(act);
        add(betSlider);
        String[] names = { "Fold", "Check/Fold", "Call Any" };
        for (int i = 0; i < preselects.length; i++) {
            preselects[i] = new PreselectButton();
            preselects[i].setName("Preselect" + i);
            preselects[i].setText(names[i]);
            // The preselects sit at x = 415, 513 and 611, the same columns as the fold button, the
            // call button and the slider, 60 pixels lower.
            preselects[i].setLocation(415 + i * 98, TABLE_HEIGHT + 60);
            add(preselects[i]);
        }
        sitOutBox.setName("SitOut");
        sitOutBox.setOpaque(false);
        sitOutBox.setForeground(Color.white);
        sitOutBox.setBounds(415, TABLE_HEIGHT + 138, 120, 24);
        sitOutBox.addActionListener(new SitOutClick());
        add(sitOutBox);
        statusLabel.setForeground(Color.white);
        statusLabel.setBounds(545, TABLE_HEIGHT + 138, 270, 24);
        add(statusLabel);
        // The panel starts with every action control hidden and no countdown running.
        showOptions(null);
    }

    // ---- what the table's controller and window use

    public SoundManager getView()
    {
        // Returns the same singleton as getTableLayout.
        return SoundManager.getInstance();
    }

    /** The sounds the animations play (the third argument of the animation factory). */
    public SoundManager getTableLayout()
    {
        return SoundManager.getInstance();
    }

    public TableController2 getTableContext()
    {
        return context;
    }

    public BoardPanel getBoardPanel()
    {
        return boardPanel;
    }

    /**
     * Applies the game type of the rules to every seat. A null placement cannot be used here.
     */
    public void setPlacement(GameTypeRules placement)
    {
        this.placement = placement;
        for (int i = 0; i < context.getSeats().size(); i++) {
            context.getSeats().get(i).setPosition(placement.getGameType());
        }
    }

    public void setListener(TableController listener)
    {
        this.listener = listener;
    }

    public void setChannel(AbstractChannel channel)
    {
        // The game log is only attached when the channel's transport is a NamedEntry, and
        // addGameLog also needs the listener to be set already.
        this.channel = channel;
        if (channel.getTransport() instanceof NamedEntry) {
            addGameLog((NamedEntry) channel.getTransport());
        }
    }

    /** The user's seat, -1 when the user is not seated. */
    public int getMySeat()
    {
        // The model's layer doubles as the user's seat index.
        return context.getLayer();
    }

    /**
     * Registers the dealer lines with the table's events at the level the DEALERCHATLEVEL setting
     * chooses: NONE shows only chat, SUMMARY the game's lines, VERBOSE adds the game header.
     */
    private void addGameLog(NamedEntry table)
    {
        if (listener == null) {
            return;
        }
        // The level is compared without regard to case. Any value other than NONE, even an unknown
        // one, turns the dealer lines on, and only VERBOSE passes true for the header.
        String level = dealerChatLevel();
        listener.addListener(new GameLogHandler(table, new DealerChat(!"NONE".equalsIgnoreCase(level)),
            "VERBOSE".equalsIgnoreCase(level)));
        // The hand histories: to the table's file and to the local socket.
        HandHistoryLogger file = new HandHistoryLogger();
        // The file logger and the socket logger are each registered for this table before being
        // wrapped in a history listener.
        HandHistorySocketLogger socket = new HandHistorySocketLogger(SocketServer.getInstance());
        ObserverRegistry.getInstance().register(file, table);
        ObserverRegistry.getInstance().register(socket, table);
        // The third argument is true for both the file history and the socket history.
        HandHistoryListener fileHistory = new GameEndedMessage(table, file, true);
        HandHistoryListener socketHistory = new l1l1.SocketHandHistoryListener(table, socket, true);
        // A hand's lines before the user's cards are kept until the cards come.
        fileHistory.setPublicSink(new MessageBuffer());
        fileHistory.setPrivateSink(new MessageBuffer());
        socketHistory.setPublicSink(new MessageBuffer());
        socketHistory.setPrivateSink(new MessageBuffer());
        // Added to the table controller, both histories receive the same events as the dealer
        // chat.
        listener.addListener(fileHistory);
        listener.addListener(socketHistory);
    }

    private String dealerChatLevel()
    {
        // SUMMARY is used when the setting is absent.
        return ClientSettings.getInstance().getString("DEALERCHATLEVEL", "SUMMARY");
    }

    // ---- accessors of SeatNoteOpener, SeatGranted, SeatDialogOpener and BuyInAction

    static RenderTarget getTable(GamePanel panel)
    {
        return panel.context;
    }

    static LocalizedMessages getMessages()
    {
        // The message bundle is loaded on the first call only.
        if (messages == null) {
            messages = new LocalizedMessages("ui.i18n.pokerclient");
        }
        return messages;
    }

    static Log getLogger()
    {
        return log;
    }

    /**
     * Setting null frees the guard in requestSeat, so the next seat click can start a request.
     */
    static void setThreadHolder(GamePanel panel, Thread thread)
    {
        panel.threadHolder = thread;
    }

    static void setDialog(GamePanel panel, JDialog dialog)
    {
        panel.dialog = dialog;
    }

    /**
     * Goes through send, so the action is dropped with a log line when there is no channel.
     */
    static void sendAction(GamePanel panel, PlayerAction action)
    {
        panel.send(new TableClientRequest.Act(action));
    }

    /** The buy-in dialog: the seat and the amount the server offers; OK buys in with it. */
    static JDialog createSeatDialog(GamePanel panel, int seat, ChipAmount amount)
    {
        JDialog dialog = new JDialog(SwingUtilities.getWindowAncestor(panel), "Buy-in");
        dialog.setName("BuyInDialog");
        JPanel content = new JPanel();
        // The shown number is one higher than the index: seat 0 reads "Take seat 1".
        content.add(new JLabel("Take seat " + (seat + 1) + " with "
            + PokerFormatter.getInstance().formatAmount(amount, 2) + "?"));
        JButton ok = new JButton("OK");
        ok.setName("BuyInOk");
        // OK both closes the dialog and buys in, while Cancel only closes it.
        ok.addActionListener(new CloseDialog(dialog));
        ok.addActionListener(new BuyInAction(amount, panel));
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(new CloseDialog(dialog));
        content.add(ok);
        content.add(cancel);
        dialog.setContentPane(content);
        dialog.pack();
        dialog.setLocationRelativeTo(panel);
        // The dialog is recorded on the panel, and BuyInAction clears that record again.
        setDialog(panel, dialog);
        return dialog;
    }

    /** The notice that the seat could not be had. */
    static JDialog getDefaultDialog(GamePanel panel)
    {
        Window owner = SwingUtilities.getWindowAncestor(panel);
        JDialog dialog = new JDialog(owner, "Seat");
        JPanel content = new JPanel();
        content.add(new JLabel("This seat is not available."));
        JButton ok = new JButton("OK");
        ok.addActionListener(new CloseDialog(dialog));
        content.add(ok);
        dialog.setContentPane(content);
        dialog.pack();
        dialog.setLocationRelativeTo(panel);
        return dialog;
    }

    // ---- requests to the table's server

    private void send(AbstractCounter request)
    {
        if (channel == null) {
            log.error("No channel to send " + request);
            return;
        }
        try {
            channel.getDispatcher().send(request, new SendResult(request));
        } catch (CodedException e) {
            log.error("Sending " + request + " failed", e);
        }
    }

    /** Asks for a seat, off the Swing thread; the answer brings the buy-in dialog. */
    private void requestSeat(final int seat)
    {
        // A request is skipped while another is running, when the user already has a seat, or when
        // there is no channel.
        if (threadHolder != null || getMySeat() >= 0 || channel == null) {
            return;
        }
        // The blocking request runs on its own thread so the Swing thread stays free. threadHolder
        // is cleared by SeatGranted on success or by SeatRequest itself on failure.
        threadHolder = new Thread(new SeatRequest(seat), "SeatRequest-" + seat);
        threadHolder.start();
    }

    // ---- the table's events

    /** Called for each table event after the model has taken it. */
    public void onTableEvent(SerialObject event)
    {
        if (event instanceof ActionOptionsEvent) {
            ActionSequence options = ((ActionOptionsEvent) event).options;
            // Non-empty options are stored in the model, and empty ones clear it. The controls are
            // then rebuilt from what the model holds.
            if (options.isNotEmpty()) {
                context.setRegion(options);
            } else {
                context.clearActions();
            }
            showOptions(context.getRegion());
        } else if (event instanceof TimeBankEvent && ((TimeBankEvent) event).seat == getMySeat()) {
            stopCountdown();
            TimeBankEvent bank = (TimeBankEvent) event;
            long now = System.currentTimeMillis();
            countdown = new TimeBankCountdown(this, null, 415, TABLE_HEIGHT + 56,
                new TimeBank(bank.amount, bank.seconds, now), now);
        } else if (event.size() == 1113 && ((SetTextureEvent) event).texture != getMySeat()) {
            showOptions(null);
        } else if (event.size() == 1110) {
            showOptions(null);
        }
        // The user counts as in the hand when seated with at least one card.
        boolean inHand = getMySeat() >= 0 && context.getSeats().get(getMySeat()) != null
            && context.getSeats().get(getMySeat()).getCardQueue().size() > 0;
        for (int i = 0; i < preselects.length; i++) {
            // Preselects show only in a hand while no options are pending, so they can be ticked
            // before the turn arrives.
            preselects[i].setVisible(inHand && context.getRegion() == null);
        }
        // The sit-out box shows only while the user has a seat.
        sitOutBox.setVisible(getMySeat() >= 0);
        repaint();
    }

    private void stopCountdown()
    {
        if (countdown != null) {
            countdown.dispose();
            countdown = null;
        }
    }

    /** Shows the action buttons and the bet slider for the actions offered, or hides them. */
    private void showOptions(ActionSequence options)
    {
        // Without options there is no turn, so the countdown stops with the buttons.
        if (options == null) {
            stopCountdown();
        }
        // Resetting first keeps an option from an earlier turn from surviving into this one.
        foldOption = null;
        callOption = null;
        betOption = null;
        if (options != null) {
            for (int i = 0; i < options.size(); i++) {
                PlayerAction2 option = options.getAction(i);
                // Ids 1 and 2 fill the fold slot, 3 and 4 the call slot, and 5 to 7 the bet slot.
                // Other ids are ignored, and a later option in the same group replaces an earlier
                // one.
                switch (option.getOptionId()) {
                case 1:
                case 2:
                    foldOption = option;
                    break;
                case 3:
                case 4:
                    callOption = option;
                    break;
                case 5:
                case 6:
                case 7:
                    betOption = option;
                    break;
                default:
                    break;
                }
            }
        }
        // A ticked preselect acts right away. act then hides every control, so nothing more is
        // drawn here.
        if (options != null && takePreselect()) {
            return;
        }
        PokerFormatter formatter = PokerFormatter.getInstance();
        foldButton.setVisible(foldOption != null);
        if (foldOption != null) {
            foldButton.setLines(formatter.actionParts(toAction(foldOption, null), true));
        }
        callButton.setVisible(callOption != null);
        if (callOption != null) {
            callButton.setLines(formatter.actionParts(toAction(callOption, null), true));
        }
        betSlider.setVisible(betOption != null);
        if (betOption != null) {
            setSliderRange(betOption);
        }
    }

    /** Fills the slider's 100 steps from the option's range, lowest to highest. */
    private void setSliderRange(PlayerAction2 option)
    {
        ChipAmount low = ChipAmount.ZERO;
        ChipAmount high = ChipAmount.ZERO;
        boolean allIn = false;
        // A PositionMessage gives a range with an all-in flag, and a KeyedState gives one fixed
        // amount for both ends. Anything else leaves both ends at zero.
        if (option.getModifier() instanceof PositionMessage) {
            PositionMessage range = (PositionMessage) option.getModifier();
            low = range.getStartPoint();
            high = range.getEndPoint();
            allIn = range.isFlagged();
        } else if (option.getModifier() instanceof KeyedState) {
            low = ((KeyedState) option.getModifier()).getKey();
            high = low;
        }
        long from = low.getCents();
        long to = high.getCents();
        // Steps are rounded to whole hundreds of cents only when both ends are whole hundreds.
        boolean whole = from % 100 == 0 && to % 100 == 0;
        for (int i = 0; i < 100; i++) {
            // Step 0 is the low end and step 99 the high end. For example, from 200 to 1000, step
            // 50 gives 200 + 800 × 50 / 99 = 604 by integer division, which rounds to 600.
            long cents = from + (to - from) * i / 99;
            if (whole) {
                cents = Math.round(cents / 100.0) * 100;
            }
            betSlider.values[i] = ChipAmount.fromCents(cents);
        }
        betSlider.lowBound = low;
        betSlider.highBound = high;
        betSlider.allInMode = allIn;
        betSlider.setStreet(option.getActionId());
        betSlider.setFrozen(false);
        // The slider starts at the lowest step.
        betSlider.setSelected(betSlider.values[0]);
    }

    /** The action an option sends: its action id with the amount chosen or fixed by the option. */
    private PlayerAction toAction(PlayerAction2 option, ChipAmount chosen)
    {
        // An amount chosen on the slider wins, then a fixed KeyedState amount. With neither, the
        // action carries no amount.
        ChipAmount amount = chosen;
        if (amount == null && option.getModifier() instanceof KeyedState) {
            amount = ((KeyedState) option.getModifier()).getKey();
        }
        if (amount == null) {
            return new PlayerAction(option.getActionId());
        }
        return new PlayerAction(option.getActionId(), amount);
    }

    /** Acts at once for a preselect button ticked before the turn came; true if it did. */
    private boolean takePreselect()
    {
        // Fold takes precedence over Check/Fold, which takes precedence over Call Any.
        PlayerAction2 option = null;
        if (preselects[0].isSelected()) {
            option = foldOption;
        } else if (preselects[1].isSelected()) {
            // With Check/Fold ticked, a call option with id 3 is sent as a check. Any other call
            // option, or none, sends the fold option.
            option = isCheck(callOption) ? callOption : foldOption;
        } else if (preselects[2].isSelected()) {
            option = callOption;
        }
        // All preselects are cleared on every offer, even when no matching option was found and
        // nothing is sent.
        for (int i = 0; i < preselects.length; i++) {
            preselects[i].setSelected(false);
        }
        if (option == null) {
            return false;
        }
        act(toAction(option, null));
        return true;
    }

    private static boolean isCheck(PlayerAction2 option)
    {
        return option != null && option.getOptionId() == 3;
    }

    private void act(PlayerAction action)
    {
        // Hiding first also stops the countdown, and clearing the model keeps a repaint from
        // bringing the buttons back before the server answers.
        showOptions(null);
        context.clearActions();
        sendAction(this, action);
    }

    // ---- painting the table from its model

    public void paintComponent(Graphics graphics)
    {
        super.paintComponent(graphics);
        Graphics2D g = (Graphics2D) graphics;
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(railColor);
        // The rail is 740 × 390 at (40, 30) and the felt is 710 × 360 at (55, 45), which leaves a
        // 15-pixel rail on every side.
        g.fillOval(40, 30, TABLE_WIDTH - 80, TABLE_HEIGHT - 50);
        g.setColor(feltColor);
        g.fillOval(55, 45, TABLE_WIDTH - 110, TABLE_HEIGHT - 80);
        TableState state = context.getSeats();
        PotSet pots = state.getPotSet();
        g.setFont(potFont);
        g.setColor(Color.white);
        if (pots.getLabel() != null) {
            g.drawString(pots.getLabel(), 10, TABLE_HEIGHT - 6);
        }
        Hand board = pots.getCards();
        if (board != null && !animated()) {
            // The board is centred on x = 410. Five cards start at 410 − 105 = 305 and end at 305
            // + 4 × 42 + 38 = 511.
            drawCards(g, board, TABLE_WIDTH / 2 - board.size() * 21, 170);
        }
        g.setFont(potFont);
        // Pot lines start at y = 250 and move down 16 pixels only for pots above zero, so an empty
        // pot leaves no gap. The rake takes the next free line.
        int y = 250;
        for (int i = 0; i < pots.getCount(); i++) {
            if (pots.getPot(i).isPositive()) {
                String text = (i == 0 ? "Pot: " : "Side pot " + i + ": ")
                    + PokerFormatter.getInstance().formatAmount(pots.getPot(i), 2);
                drawCentered(g, text, TABLE_WIDTH / 2, y, Color.yellow);
                y += 16;
            }
        }
        if (pots.getRake().isPositive()) {
            drawCentered(g, "Rake: " + PokerFormatter.getInstance().formatAmount(pots.getRake(), 2),
                TABLE_WIDTH / 2, y, Color.lightGray);
        }
        Integer dealer = state.getDealerSeat();
        for (int i = 0; i < state.size(); i++) {
            Seat seat = state.get(i);
            // Null seats and seats with status 0, the status SeatClick treats as open, draw
            // nothing.
            if (seat == null || seat.getStatus() == 0) {
                continue;
            }
            Point at = seatCenter(seat);
            // The vector runs from the seat centre to the table centre (410, 220). Cards sit 30%
            // of the way along it, the dealer button 45% and the chips 55%. A seat at (110, 220)
            // gives a vector of (300, 0) and chips at x = 275.
            Point toward = new Point(TABLE_WIDTH / 2 - at.x, TABLE_HEIGHT / 2 - at.y);
            Hand cards = seat.getCardQueue();
            if (cards.size() > 0 && !animated()) {
                drawCards(g, cards, at.x + toward.x * 30 / 100 - cards.size() * 21, at.y + toward.y * 30 / 100 - 25);
            }
            if (seat.getChips(0).isPositive()) {
                g.setFont(potFont);
                drawCentered(g, PokerFormatter.getInstance().formatAmount(seat.getChips(0), 2),
                    at.x + toward.x * 55 / 100, at.y + toward.y * 55 / 100, Color.white);
            }
            if (dealer != null && dealer.intValue() == i && !animated()) {
                int dx = at.x + toward.x * 45 / 100 + 30;
                int dy = at.y + toward.y * 45 / 100 - 10;
                g.setColor(Color.white);
                g.fillOval(dx, dy, 20, 20);
                g.setColor(Color.black);
                g.drawString("D", dx + 6, dy + 15);
            }
            // The ring is 96 × 48, centred on the seat. The stroke is set back to 1 afterwards so
            // later drawing stays thin.
            if (seat.isDealer() || i == highlightedSeat) {
                g.setColor(Color.yellow);
                g.setStroke(new BasicStroke(3));
                g.drawRoundRect(at.x - 48, at.y - 24, 96, 48, 10, 10);
                g.setStroke(new BasicStroke(1));
            }
        }
    }

    /** True when the table's animations draw the board, the dealer button and the chips on the board panel. */
    private boolean animated()
    {
        return listener != null && listener.pendingTable != null;
    }

    private Point seatCenter(Seat seat)
    {
        JButton button = seat.getButton();
        // The centre comes from fixed offsets from the button's corner, not from the button's
        // size.
        return new Point(button.getX() + 43, button.getY() + 20);
    }

    private void drawCards(Graphics2D g, Hand cards, int x, int y)
    {
        g.setFont(cardFont);
        for (int i = 0; i < cards.size(); i++) {
            Card card = cards.get(i);
            // Cards are 38 pixels wide on a 42-pixel pitch, which leaves a 4-pixel gap.
            int cx = x + i * 42;
            // Cards that are face down or flagged all-in are drawn as a blue back with no text.
            if (card.isFaceDown() || card.isAllIn()) {
                g.setColor(new Color(40, 60, 160));
                g.fillRoundRect(cx, y, 38, 52, 6, 6);
                g.setColor(Color.white);
                g.drawRoundRect(cx, y, 38, 52, 6, 6);
            } else {
                g.setColor(Color.white);
                g.fillRoundRect(cx, y, 38, 52, 6, 6);
                g.setColor(Color.black);
                g.drawRoundRect(cx, y, 38, 52, 6, 6);
                // Suits 0 and 2 are printed in red and every other suit in black.
                g.setColor(card.getSuit() == 0 || card.getSuit() == 2 ? Color.red : Color.black);
                g.drawString(card.toString(), cx + 6, y + 20);
            }
        }
    }

    private static void drawCentered(Graphics2D g, String text, int x, int y, Color color)
    {
        g.setColor(color);
        // x is the text's centre and y its baseline.
        g.drawString(text, x - g.getFontMetrics().stringWidth(text) / 2, y);
    }

    // ---- TableView

    public void showNextRound()
    {
        repaint();
    }

    public void updateSeats(int[] seatToTable, ChipAmount[] chips, int dealer, int smallBlind, int bigBlind, int utg)
    {
        // Of all the arguments, only the dealer seat is used. The rest comes from the model when
        // painting.
        context.getSeats().setDealerSeat(dealer);
        repaint();
    }

    public void showAction(PlayerAction action)
    {
        statusLabel.setText(action.toString());
    }

    public void hideAction(PlayerAction action)
    {
        showOptions(null);
    }

    public void clearAction(PlayerAction action)
    {
        context.clearActions();
        showOptions(null);
    }

    public void showNotice(Notice notice)
    {
        statusLabel.setText(String.valueOf(notice));
    }

    public void showPot(PotType type, long amount)
    {
        // The pot type picks its bubble from the model. The chip count is converted to a
        // ChipAmount for the bubble.
        type.selectPot(context.getSeats()).setTooltipPolicy(ChipAmount.fromChips(amount));
        repaint();
    }

    public void showBet(PlayerSeat seat, long amount)
    {
        // Bet amounts are painted from the model, so this only repaints.
        repaint();
    }

    public void clearTable()
    {
        showOptions(null);
        repaint();
    }

    public void showWinners()
    {
        repaint();
    }

    public void showResults()
    {
        repaint();
    }

    public void refreshTable()
    {
        revalidate();
        repaint();
    }

    public void setHighlightedSeat(int seat)
    {
        // Pass -1 to clear the highlight.
        highlightedSeat = seat;
        repaint();
    }

    public void showStatus(String text)
    {
        statusLabel.setText(text);
    }

    // ---- listeners

    /** A click on a seat: an open seat is asked for, the seat reserved for the user brings its buy-in back. */
    private class SeatClick implements ActionListener
    {
        private final int seat;

        SeatClick(int seat)
        {
            this.seat = seat;
        }

        public void actionPerformed(ActionEvent e)
        {
            // Status 1 on the user's own seat with a kept offer opens the buy-in dialog again.
            // Other statuses do nothing.
            int status = context.getSeats().get(seat).getStatus();
            if (status == 0) {
                requestSeat(seat);
            } else if (status == 1 && seat == getMySeat() && offeredBuyIn != null) {
                // the seat reserved for the user, its buy-in cancelled: the dialog again
                new SeatDialogOpener(offeredBuyIn, true, seat, GamePanel.this).run();
            }
        }
    }

    /** Sends the seat request and shows the buy-in dialog, or the notice, with the answer. */
    private class SeatRequest implements Runnable
    {
        private final int seat;

        SeatRequest(int seat)
        {
            this.seat = seat;
        }

        public void run()
        {
            EventPayload reply = null;
            try {
                // The call blocks for up to 30000 ms. On failure the reply stays null and falls to
                // the notice branch.
                reply = channel.getDispatcher().request(new TableClientRequest.SitDown(seat), 30000);
            } catch (CodedException e) {
                log.error("Seat request failed", e);
            }
            if (reply instanceof TableServerReply.SitDownReply && ((TableServerReply.SitDownReply) reply).granted) {
                // The offer is kept for a later click on the reserved seat. SeatGranted is queued
                // before the dialog, so the request slot is freed before the dialog shows.
                offeredBuyIn = ((TableServerReply.SitDownReply) reply).buyIn;
                SwingUtilities.invokeLater(new SeatGranted(seat, GamePanel.this));
                SwingUtilities.invokeLater(new SeatDialogOpener(offeredBuyIn, true, seat, GamePanel.this));
            } else {
                // On failure the slot is freed from this worker thread, and the notice is shown
                // with a zero amount.
                threadHolder = null;
                SwingUtilities.invokeLater(new SeatDialogOpener(ChipAmount.ZERO, false, seat, GamePanel.this));
            }
        }
    }

    /** The fold, check/call and bet/raise buttons. */
    private class ActionClick implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            PlayerAction action = null;
            if (e.getSource() == foldButton && foldOption != null) {
                action = toAction(foldOption, null);
            } else if (e.getSource() == callButton && callOption != null) {
                action = toAction(callOption, null);
            } else if (betOption != null) {
                action = toAction(betOption, betSlider.getSelected());
            }
            if (action != null) {
                act(action);
            }
        }
    }

    private class SitOutClick implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            // Sends action 1 when the box is ticked after the click and 0 when it is unticked.
            sendAction(GamePanel.this, new PlayerAction(sitOutBox.isSelected() ? 1 : 0));
        }
    }

    private class ChatSend implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            String text = chatField.getText().trim();
            // Text that is blank after trimming is not sent. The field is emptied either way.
            if (text.length() > 0) {
                send(new TableClientRequest.Chat(text));
            }
            chatField.setText("");
        }
    }

    private static class CloseDialog implements ActionListener
    {
        private final JDialog dialog;

        CloseDialog(JDialog dialog)
        {
            this.dialog = dialog;
        }

        public void actionPerformed(ActionEvent e)
        {
            dialog.dispose();
        }
    }

    /** Logs a request the server could not take. */
    private static class SendResult implements EventHandler
    {
        private final AbstractCounter request;

        SendResult(AbstractCounter request)
        {
            this.request = request;
        }

        public void handleUpdate(EventPayload reply)
        {
            log.debug(request + " answered " + reply);
        }

        public void handleClose()
        {
            log.debug(request + " closed");
        }
    }

    /** The chat pane as the dealer's display: game lines, important lines and chat. */
    private class DealerChat implements ClientCallbacks
    {
        private final boolean dealerLines;

        DealerChat(boolean dealerLines)
        {
            this.dealerLines = dealerLines;
        }

        public void onStart()
        {
        }

        public void onStop()
        {
        }

        public void handleEvent(NamedEntry entry)
        {
        }

        /**
         * Game lines and error lines appear only when the level is not NONE, while info lines
         * always appear.
         */
        public void showMessage(String s)
        {
            if (dealerLines) {
                chatPane.append2(s, ChatPane.headerStyle, null);
            }
        }

        public void showError(String s)
        {
            if (dealerLines) {
                chatPane.append2(s, ChatPane.warningStyle, null);
            }
        }

        public void showInfo(String s)
        {
            chatPane.append2(s, ChatPane.infoStyle, null);
        }
    }

    /**
     * Attached to both the button and the label of one seat. Owner status is read from the panel's
     * model.
     */
    static final class SeatNoteOpener extends MouseAdapter {

        private final Seat seat;
        private final GamePanel panel;

        SeatNoteOpener( Seat seat, GamePanel panel ) {
            this.seat = seat;
            this.panel = panel;
        }

        public void mousePressed( MouseEvent mouseevent ) {
            // Triggers on double click or when modifier mask 4, the right mouse button, is set.
            if( mouseevent.getClickCount() == 2 || ( mouseevent.getModifiers() & 4 ) != 0 ) {
                if( GamePanel.getTable(panel).isOwner() ) {
                    String s = seat.getDisplayName();
                    // An empty display name means an empty seat, so no note is opened.
                    if( s.length() > 0 ) {
                        SessionFactory.create().clearEntry( s );
                    }
                }
                else {
                    // Non-owners get an informational dialog instead of the note.
                    StyledOptionPane.showMessageDialog( panel, GamePanel.getMessages().getString(
                        "TablePanel2.11" ), "User Notes", 1 );
                }
            }
        }
    }

    /**
     * Queued on the Swing thread by SeatRequest, ahead of the buy-in dialog.
     */
    static final class SeatGranted implements Runnable {

        private final GamePanel panel;
        private final int seat;

        SeatGranted( int seat, GamePanel panel ) {
            this.seat = seat;
            this.panel = panel;
        }

        /**
         * Meant to run once a seat request succeeds.
         */
        public void run() {
            GamePanel.getLogger().debug(
                new StringBuffer().append( "success for seat " ).append( seat ).toString() );
            // Clearing the holder before repainting lets a later seat request start.
            GamePanel.setThreadHolder(panel, null);
            panel.revalidate();
            panel.repaint();
            GamePanel.getLogger().debug( "done" );
        }
    }

    /**
     * Runs on the Swing thread, either through invokeLater from SeatRequest or directly from
     * SeatClick.
     */
    static final class SeatDialogOpener implements Runnable {

        private final ChipAmount amount;
        private final boolean showSeatDialog;
        private final int seat;
        private final GamePanel panel;

        SeatDialogOpener( ChipAmount amount, boolean showSeatDialog, int seat, GamePanel panel ) {
            this.amount = amount;
            this.showSeatDialog = showSeatDialog;
            this.seat = seat;
            this.panel = panel;
        }

        public void run() {
            // Chooses between the seat dialog for this seat and amount and the panel's default dialog.
            if( showSeatDialog ) {
                GamePanel.createSeatDialog(panel, seat, amount).setVisible( true );
            }
            else {
                GamePanel.getDefaultDialog(panel).setVisible( true );
            }
        }
    }

    /**
     * Added to the buy-in dialog's OK button together with a CloseDialog.
     */
    static final class BuyInAction implements ActionListener {

        private final ChipAmount amount;
        private final GamePanel panel;

        BuyInAction( ChipAmount amount, GamePanel panel ) {
            this.amount = amount;
            this.panel = panel;
        }

        public void actionPerformed( ActionEvent actionevent ) {
            // Sends action code 5 with the chosen amount, then clears the panel's current dialog
            // reference.
            GamePanel.sendAction(panel, new PlayerAction( 5, amount ));
            GamePanel.setDialog(panel, (JDialog) null);
        }
    }
}
