package poker.client;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The kind of a tournament (TournamentRecord, TableFilter): scheduled, or sit-and-go, which starts
 * when full. NO_LIMIT is the name TournamentRecord gives the sit-and-go kind ("When full").
 */
public class GameType extends ListEntry {

    public static final GameType SCHEDULED = new GameType("SCHEDULED");

    public static final GameType SIT_AND_GO = new GameType("SIT_AND_GO");

    public static final GameType NO_LIMIT = SIT_AND_GO;

    public static final List valueList = Collections.unmodifiableList(Arrays.asList(new GameType[] {
            SCHEDULED, SIT_AND_GO }));

    public GameType(String name) {
        super(name);
    }

    public List values() {
        return valueList;
    }

    public static GameType readFrom(DataInputStream in) throws IOException {
        return (GameType) readEntry(in, valueList);
    }
}
