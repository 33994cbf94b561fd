package poker.client;

/**
 * The owner of a SlotGroup: SlotGroup.setIndex forwards the group's index to it.
 */
public interface TablePanel {

    public void setSlotIndex(int index);
}
