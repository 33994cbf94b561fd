/*
 * Reports a waiting-list result to the user and then to the applet. For statuses 0, 2 and 3, run
 * shows a dialog with a message. For any other status it hides a visible dialog that has no cancel
 * action. In every case it finally calls handleWaitingListResult with the action, position and
 * table id.
 */
package poker.client;

import java.awt.Component;
import java.awt.Frame;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public final class WaitingListNotifier implements Runnable {

  private final TableUpdate tableService;
  private final Component parent;
  private final WaitingListResult result;
  private final int action;
  private final AppletHelper controller;

  public WaitingListNotifier(
      Component parent,
      WaitingListResult result,
      int action,
      AppletHelper controller,
      TableUpdate tableService) {
    this.parent = parent;
    this.result = result;
    this.action = action;
    this.controller = controller;
    this.tableService = tableService;
  }

  public void run() {
    final int position = result.position;
    final int tableId = result.tableId;

    // Prefers the parent's frame and falls back to the applet's. A frame that is not a JFrame
    // counts as none, so frame may still be null.
    JFrame frame = null;
    if (parent != null)
      frame = asJFrame(JOptionPane.getFrameForComponent(parent));
    if (frame == null)
      frame = asJFrame(JOptionPane.getFrameForComponent(controller.applet));

    if ((result.status == 0) || (result.status == 2)
        || (result.status == 3)) {
      Placement placement = tableService.toTablePosition();
      String tableName = tableService.getDescription();

      String stakesStr = PokerFormatter.formatByCode(placement, "NN");

      String line2Str = PokerFormatter.formatByCode(placement, "LLMS");

      String message;
      if (result.status == 0) {
        // Position is zero-based: 0 gives "first", and 3 gives "4th" because position+1 is summed
        // before "th" is appended.
        String text = "You are ";
        if (position == 0)      text += "first";
        else if (position == 1) text += "second";
        else if (position == 2) text += "third";
        else                    text += position+1+"th";
        text += " in line for table " + tableName + ".";

        message = text;
      } else if (result.status == 2) {
        message = "Error placing you on waiting list.";
      } else {
        message = "Error removing you from waiting list.";
      }
      WaitingListDialog dialog = AppletHelper.getWaitingListDialog(controller, frame);
      dialog.setContent(message, tableName, stakesStr, line2Str, null, null);
      dialog.show();
    }
    else {
      WaitingListDialog dialog = AppletHelper.getWaitingListDialog(controller, frame);
      // A dialog with a cancel action stays open.
      if (dialog.isVisible() && !dialog.hasCancelAction())
        dialog.hide();
    }
    controller.applet.handleWaitingListResult(action, position, tableId);
  }

  /**
   * Returns null for a null frame or one that is not a JFrame.
   */
  static JFrame asJFrame(Frame f) {
    return (f instanceof JFrame) ? (JFrame) f : null;
  }
}
