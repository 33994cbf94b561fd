package poker.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Requests the client sends on the lobby channel, ids 9001 to 9020; the server answers request
 * 90xx with the ClientServerReply 91xx. Any instance is also the factory of them all.
 */
public abstract class ClientRequest extends AbstractCounter {

    public SerialObject getSeat(int id) {
        switch (id) {
        case 9006:
            return new UserNoteInitialDataRequest();
        case 9007:
            return new LogonRequest();
        case 9010:
            return new WaitingListRequest();
        default:
            return null;
        }
    }

    public int getCount() {
        return 9001;
    }

    public int getSize() {
        return 9020;
    }

    /**
     * Asks for the user notes the server keeps; the reply is ClientServerReply.UserNoteInitalDataReply (9106).
     */
    public static class UserNoteInitialDataRequest extends ClientRequest {
        public int count() {
            return 9006;
        }

        public void readFrom(DataInputStream in) throws IOException {
        }

        public void writeTo(DataOutputStream out) throws IOException {
        }

        public String toString() {
            return "ClientRequest.UserNoteInitialData";
        }
    }

    /**
     * Logs the user in: name and password; the reply is ClientServerReply.LogonReply (9107).
     */
    public static class LogonRequest extends ClientRequest {
        private String name;
        private String password;

        public LogonRequest() {
        }

        public LogonRequest(String name, String password) {
            this.name = name;
            this.password = password;
        }

        public String getName() {
            return name;
        }

        public String getPassword() {
            return password;
        }

        public int count() {
            return 9007;
        }

        public void readFrom(DataInputStream in) throws IOException {
            name = in.readUTF();
            password = in.readUTF();
        }

        public void writeTo(DataOutputStream out) throws IOException {
            out.writeUTF(name);
            out.writeUTF(password);
        }

        public String toString() {
            return "ClientRequest.Logon[" + name + "]";
        }
    }
}
