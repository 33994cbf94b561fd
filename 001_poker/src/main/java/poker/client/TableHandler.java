/*
 * Message channel for one table. The constructor builds a fixed array of five message prototypes,
 * returned by getSeats, and then a TableController bound to this handler and the datagram handler.
 * handleMessage treats two messages itself: a CloseEvent disposes the table's frame and goes no
 * further, and a message whose size() is 1121, which the log calls BlockEnd, makes a hidden frame
 * visible. The 1121 message and every other message then go to the controller. initialize must run
 * after a ClientFrame for this handler is registered in ComponentRegistry.
 */
package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TableHandler extends AbstractChannel {
    private final static Log log;
    public final TableController controller;
    public Seats[] prototypes;

    public TableHandler(ValueHolder datagramHandler) {
        super(datagramHandler);
        // Each anonymous prototype reports a count of zero, and all but the TableEvent one read
        // and write no bytes; their toString names the kind.
        prototypes = new Seats[]{
                new PlaceholderMessage(),
                new TableEvent() {
                    public int count() {
                        return 0;
                    }

                    public String toString() {
                        return "TableEvent.Prototype";
                    }
                },
                new TableRequest() {
                    public int count() {
                        return 0;
                    }

                    public void readFrom(DataInputStream in) throws IOException {
                    }

                    public String toString() {
                        return "TableRequest.Prototype";
                    }

                    public void writeTo(DataOutputStream out) throws IOException {
                    }
                },
                new TableServerReply() {
                    public int count() {
                        return 0;
                    }

                    public void readFrom(DataInputStream in) throws IOException {
                    }

                    public String toString() {
                        return "TableServerReply.Prototype";
                    }

                    public void writeTo(DataOutputStream out) throws IOException {
                    }
                },
                new EventPayload() {
                    public int count() {
                        return 0;
                    }

                    public void readFrom(DataInputStream in) throws IOException {
                    }

                    public String toString() {
                        return "Reply.Prototype";
                    }

                    public void writeTo(DataOutputStream out) throws IOException {
                    }
                }
        };
        controller = new TableController(this, datagramHandler);
    }

    public Seats[] getSeats() {
        return prototypes;
    }

    public TableController getController() {
        return controller;
    }

    public void initialize() {
        // The frame is found by looking up this handler in ComponentRegistry, so it must be
        // registered before this call.
        ClientFrame frame = (ClientFrame) ComponentRegistry.getComponent(this);
        if (frame == null) {
            log.error(
                    "Illegal call to initialize: no frame exists for the target."
            );
        }
        GamePanel panel = (GamePanel) frame.getContent();
        if (panel == null) {
            log.error(
                    "Illegal call to initialize: no panel exists for the target."
            );
        }
        // Gives the controller the frame's GamePanel; isSeated depends on this.
        controller.attachPanel(panel);
    }

    public boolean isSeated() {
        // True only once a panel is attached and it reports a seat other than -1.
        return controller.getPanel() != null && controller.getPanel().getMySeat() != -1;
    }

    public boolean handleMessage(SerialObject snapshot) {
        // A close is handled entirely here: disposal is queued on the Swing event thread, and
        // false is returned without calling the controller.
        if (snapshot instanceof CloseEvent) {
            log.debug("Received Close");
            ClientFrame frame = (ClientFrame) ComponentRegistry.getComponent(this);
            if (frame != null) {
                SwingUtilities.invokeLater(new DisposeFrameTask(frame));
            }
            return false;
        } else if (snapshot.size() == 1121) {
            log.debug("Received BlockEnd");
            ClientFrame frame = (ClientFrame) ComponentRegistry.getComponent(this);
            if (frame == null) {
                log.error("There is no ClientFrame for this table.");
            }
            // Only a frame that is not yet visible is shown; ShowFrameTask also brings it to the
            // front when it lacks focus.
            if (frame != null && !frame.isVisible()) {
                SwingUtilities.invokeLater(new ShowFrameTask(frame));
            }
        }
        return controller.handleEvent(snapshot);
    }

    public void onStateChanged(int stateCode) {
    }

    static {
        log = LogFactory.getLog(TableHandler.class);
    }
}
