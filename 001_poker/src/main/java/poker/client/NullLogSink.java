package poker.client;

/**
 * A MessageSink that implements a /dev/null.
 */
public
class NullLogSink
    implements MessageSink
{
        
    //
    // MessageSink methods
    //

    /**
     * Output one message.
     */
    public
    void write(String message)
    {
        // void
    }
}
