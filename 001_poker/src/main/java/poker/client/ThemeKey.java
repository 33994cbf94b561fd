/*
 * Defines the fixed set of theme lookup keys, each a constant wrapping a dotted property name,
 * grouped by screen: splash, lobby, tournament area, table, dialogs and tooltips. Other code
 * passes these constants, not raw strings, to ResourceLoader; InfoPanel, for example, fetches its
 * message colours with getColor(tableMessageBackground) and the two keys after it. Because the
 * constructor is private, adding a theme setting means adding a constant here.
 */
package poker.client;

public class ThemeKey extends ThemeKey2 {

    /**
     * Splash progress bar keys. After "ui.", each name gives the screen, then the element, then
     * the property, such as background or foreground.
     */
    public static final ThemeKey splashProgressBackground = new ThemeKey("ui.splash.progress.background");
    public static final ThemeKey splashProgressForeground = new ThemeKey("ui.splash.progress.foreground");

    /**
     * Lobby keys. The bbj panel, go-to-table and waiting-list controls each have colour keys next
     * to visible and location keys for the same control.
     */
    public static final ThemeKey lobbyGroupDefault = new ThemeKey("ui.lobby.group.default");
    public static final ThemeKey lobbyBackground = new ThemeKey("ui.lobby.background");
    public static final ThemeKey lobbyForeground = new ThemeKey("ui.lobby.foreground");
    public static final ThemeKey lobbyBbjpanelBackground = new ThemeKey("ui.lobby.bbjpanel.background");
    public static final ThemeKey lobbyBbjpanelForeground = new ThemeKey("ui.lobby.bbjpanel.foreground");
    public static final ThemeKey lobbyBbjpanelOpaque = new ThemeKey("ui.lobby.bbjpanel.opaque");
    public static final ThemeKey lobbyBbjpanelVisible = new ThemeKey("ui.lobby.bbjpanel.visible");
    public static final ThemeKey lobbyBbjpanelLocation = new ThemeKey("ui.lobby.bbjpanel.location");
    public static final ThemeKey lobbyGototableForeground = new ThemeKey("ui.lobby.gototable.foreground");
    public static final ThemeKey lobbyGototableBackground = new ThemeKey("ui.lobby.gototable.background");
    public static final ThemeKey lobbyGototableVisible = new ThemeKey("ui.lobby.gototable.visible");
    public static final ThemeKey lobbyGototableLocation = new ThemeKey("ui.lobby.gototable.location");
    public static final ThemeKey lobbyWaitinglistForeground = new ThemeKey("ui.lobby.waitinglist.foreground");
    public static final ThemeKey lobbyWaitinglistBackground = new ThemeKey("ui.lobby.waitinglist.background");
    public static final ThemeKey lobbyWaitinglistVisible = new ThemeKey("ui.lobby.waitinglist.visible");
    public static final ThemeKey lobbyWaitinglistLocation = new ThemeKey("ui.lobby.waitinglist.location");
    public static final ThemeKey lobbyTableinfotextForeground = new ThemeKey("ui.lobby.tableinfotext.foreground");
    public static final ThemeKey lobbyActivitytextForeground = new ThemeKey("ui.lobby.activitytext.foreground");
    public static final ThemeKey lobbyLobbybuttonOpaque = new ThemeKey("ui.lobby.lobbybutton.opaque");
    public static final ThemeKey lobbyButtonImagecount = new ThemeKey("ui.lobby.button.imagecount");
    public static final ThemeKey lobbyTableBackground = new ThemeKey("ui.lobby.table.background");
    public static final ThemeKey lobbyTableForeground = new ThemeKey("ui.lobby.table.foreground");

    /**
     * Tournament area keys for the area itself, its table, its buttons and its description text.
     */
    public static final ThemeKey tournamentareaBackground = new ThemeKey("ui.tournamentarea.background");
    public static final ThemeKey tournamentareaForeground = new ThemeKey("ui.tournamentarea.foreground");
    public static final ThemeKey tournamentareaTableForeground = new ThemeKey("ui.tournamentarea.table.foreground");
    public static final ThemeKey tournamentareaTableBackground = new ThemeKey("ui.tournamnetarea.table.background");
    public static final ThemeKey tournamentareaButtonForeground = new ThemeKey("ui.tournamnetarea.button.foreground");
    public static final ThemeKey tournamentareaButtonBackground = new ThemeKey("ui.tournamnetarea.button.background");
    public static final ThemeKey tournamentareaDescriptionForeground = new ThemeKey("ui.tournamnetarea.description.foreground");
    public static final ThemeKey tournamentareaDescriptionBackground = new ThemeKey("ui.tournamnetarea.description.background");

    /**
     * Table screen keys, the largest group: colours for the clock, messages, chat, buttons and
     * seats, plus location keys for labels, buttons, pots and the tournament panels.
     */
    public static final ThemeKey tableBackground = new ThemeKey("ui.table.background");
    public static final ThemeKey tableForeground = new ThemeKey("ui.table.foreground");
    /**
     * Clock colours are split by clock state (running, waiting, paused), with separate keys for
     * border and background.
     */
    public static final ThemeKey tableClockRunning = new ThemeKey("ui.table.clock.running");
    public static final ThemeKey tableClockWaiting = new ThemeKey("ui.table.clock.waiting");
    public static final ThemeKey tableClockPaused = new ThemeKey("ui.table.clock.paused");
    public static final ThemeKey tableClockBorder = new ThemeKey("ui.table.clock.border");
    public static final ThemeKey tableClockBackground = new ThemeKey("ui.table.clock.background");
    /**
     * InfoPanel reads these three as colours in its static fields. The first use of InfoPanel
     * therefore initializes this class, and with it every constant here, in declaration order.
     */
    public static final ThemeKey tableMessageBackground = new ThemeKey("ui.table.message.background");
    public static final ThemeKey tableMessageBorder = new ThemeKey("ui.table.message.border");
    public static final ThemeKey tableMessageForeground = new ThemeKey("ui.table.message.foreground");
    public static final ThemeKey tableBetsliderNumericinputForeground = new ThemeKey("ui.table.betslider.numericinput.foreground");
    public static final ThemeKey tableBetsliderNumericinputBackground = new ThemeKey("ui.table.betslider.numericinput.background");
    public static final ThemeKey tableTraytextlabelForeground = new ThemeKey("ui.table.traytextlabel.foreground");
    public static final ThemeKey tableTraytextlabelLocation = new ThemeKey("ui.table.traytextlabel.location");
    public static final ThemeKey tableBbjLabelColor = new ThemeKey("ui.table.bbj.label.color");
    public static final ThemeKey tableBbjAmountColor = new ThemeKey("ui.table.bbj.amount.color");
    public static final ThemeKey tableChatFieldBackground = new ThemeKey("ui.table.chat.field.background");
    public static final ThemeKey tableChatFieldForeground = new ThemeKey("ui.table.chat.field.foreground");
    public static final ThemeKey tableChatMessageBackground = new ThemeKey("ui.table.chat.message.background");
    public static final ThemeKey tableDealerMessageBackground = new ThemeKey("ui.table.dealer.message.background");
    public static final ThemeKey tableDealerandchatMessageNormalForeground = new ThemeKey("ui.table.dealerandchat.message.normal.foreground");
    public static final ThemeKey tableDealerandchatMessageSystemForeground = new ThemeKey("ui.table.dealerandchat.message.system.foreground");
    public static final ThemeKey tableDealerandchatMessageImportantForeground = new ThemeKey("ui.table.dealerandchat.message.important.foreground");
    public static final ThemeKey tableDealerandchatMessageObserverForeground = new ThemeKey("ui.table.dealerandchat.message.observer.foreground");
    public static final ThemeKey tableGamenumberlabelColor = new ThemeKey("ui.table.gamenumberlabel.color");
    public static final ThemeKey tableButtonForeground = new ThemeKey("ui.table.button.foreground");
    public static final ThemeKey tableCheckboxForeground = new ThemeKey("ui.table.checkbox.foreground");
    public static final ThemeKey tableCheckboxBackground = new ThemeKey("ui.table.checkbox.background");
    /**
     * Location keys for table elements. Pots have one main position and two side positions, so
     * only two side pots have their own key.
     */
    public static final ThemeKey tableBbjPanelLocation = new ThemeKey("ui.table.bbj.panel.location");
    public static final ThemeKey tableGameidCurrentIdLocation = new ThemeKey("ui.table.gameid.current.id.location");
    public static final ThemeKey tableGameidCurrentLabelLocation = new ThemeKey("ui.table.gameid.current.label.location");
    public static final ThemeKey tableGameidPreviousIdLocation = new ThemeKey("ui.table.gameid.previous.id.location");
    public static final ThemeKey tableGameidPreviousLabelLocation = new ThemeKey("ui.table.gameid.previous.label.location");
    public static final ThemeKey tableLeaveTableButtonLocation = new ThemeKey("ui.table.leave.table.button.location");
    public static final ThemeKey tableLobbyButtonLocation = new ThemeKey("ui.table.lobby.button.location");
    public static final ThemeKey tablePotlabelLocation = new ThemeKey("ui.table.potlabel.location");
    public static final ThemeKey tablePotMainLocation = new ThemeKey("ui.table.pot.main.location");
    public static final ThemeKey tablePotSide1Location = new ThemeKey("ui.table.pot.side.1.location");
    public static final ThemeKey tablePotSide2Location = new ThemeKey("ui.table.pot.side.2.location");
    public static final ThemeKey tableRakeLocation = new ThemeKey("ui.table.rake.location");
    public static final ThemeKey tableTournamentClockLocation = new ThemeKey("ui.table.tournament.clock.location");
    public static final ThemeKey tableTournamentInfoLocation = new ThemeKey("ui.table.tournament.info.location");
    public static final ThemeKey tablePotlabelColor = new ThemeKey("ui.table.potlabel.color");
    public static final ThemeKey tableActionbuttonForeground = new ThemeKey("ui.table.actionbutton.foreground");
    public static final ThemeKey tableSeatButtonAwayColor = new ThemeKey("ui.table.seat.button.away.color");
    public static final ThemeKey tableSeatButtonMarkedColor = new ThemeKey("ui.table.seat.button.marked.color");
    public static final ThemeKey tableSeatButtonNormalForeground = new ThemeKey("ui.table.seat.button.normal.foreground");
    public static final ThemeKey tableTournamentInfoColor = new ThemeKey("ui.table.tournament.info.color");

    /**
     * Dialog keys: body colours, title foreground, and a separate object foreground and background
     * pair.
     */
    public static final ThemeKey dialogBackground = new ThemeKey("ui.dialog.background");
    public static final ThemeKey dialogForeground = new ThemeKey("ui.dialog.foreground");
    public static final ThemeKey dialogTitleForeground = new ThemeKey("ui.dialog.title.foreground");
    public static final ThemeKey dialogObjectBackground = new ThemeKey("ui.dialog.object.background");
    public static final ThemeKey dialogObjectForeground = new ThemeKey("ui.dialog.object.foreground");

    /**
     * Tooltip colours for the table screen, listed apart from the other table keys.
     */
    public static final ThemeKey tableTooltipForeground = new ThemeKey("ui.table.tooltip.foreground");
    public static final ThemeKey tableTooltipBackground = new ThemeKey("ui.table.tooltip.background");

    /**
     * The only key here whose name does not start with "ui.".
     */
    public static final ThemeKey accountInformationAddress = new ThemeKey("accountInformation.address");    

    /**
     * Being private, the constants above are the only ThemeKey instances; the name is passed on to
     * ThemeKey2 as given.
     */
    private ThemeKey(String string) {
        super(string);
    }
}
