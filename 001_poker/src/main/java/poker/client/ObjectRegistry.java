package poker.client;

/**
 * The animated objects of a table's AnimationEngine, kept in the order they were added, which is
 * the order they are painted in; each is found by its id.
 */
public class ObjectRegistry {

    private AnimatedObject[] objects = new AnimatedObject[150];
    private int count = 0;

    public AnimatedObject[] getObjects() {
        return objects;
    }

    public int getCount() {
        return count;
    }

    public void add(AnimatedObject object) {
        if (count == objects.length) {
            AnimatedObject[] larger = new AnimatedObject[count * 2];
            System.arraycopy(objects, 0, larger, 0, count);
            objects = larger;
        }
        objects[count++] = object;
    }

    /**
     * @return the object of the id, null when there is none
     */
    public AnimatedObject get(int id) {
        for (int i = 0; i < count; i++) {
            if (objects[i].getIndex() == id) {
                return objects[i];
            }
        }
        return null;
    }

    /** Shows or hides every object whose id lies in fromId..toId. */
    public void setPosition(boolean visible, int fromId, int toId) {
        for (int i = 0; i < count; i++) {
            int id = objects[i].getIndex();
            if (id >= fromId && id <= toId) {
                objects[i].setVisible(visible);
            }
        }
    }

    public void clear() {
        for (int i = 0; i < count; i++) {
            objects[i] = null;
        }
        count = 0;
    }
}
