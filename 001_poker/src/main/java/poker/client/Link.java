package poker.client;

/**
 * Interface for a connection link. The <code>Link</code> contains
 * methods for writing data as well as for determining the status of
 * the connection.
 */
public interface Link {

  /**
   * The Link instance associated with a closed link connection.
   */
  Link CLOSED = new Link() {
    // Closing or destroying an already closed link does nothing.
    public void close() {
      /* Do nothing! */
    }

    public void disconnect() {
      /* Do nothing! */
    }

    public String getInfo() {
      return null;
    }

    // Status 4 marks the closed link, and status 5 marks the destroyed one.
    public int getStateCode() {
      // closed status code
      return 4;
    }

    // Writes always fail with code 2, so callers never send data on a closed link.
    public void send(byte[] bytes) throws CodedException {
      throw new CodedException("connection closed", 2);
    }
  };

  /**
   * The Link instance associated with a destroyed link connection.
   */
  Link DESTROYED = new Link() {
    public void close() {
      /* Do nothing! */
    }

    public void disconnect() {
      /* Do nothing! */
    }

    public String getInfo() {
      return null;
    }

    // The destroyed state also ignores close and destroy and has no message.
    public int getStateCode() {
      // destroyed status code
      return 5;
    }

    public void send(byte[] bytes) throws CodedException {
      // Writes always fail with code 2 and a message naming the destroyed state.
      throw new CodedException("connection destroyed", 2);
    }
  };


  /**
   * Close the link.
   */
  void close();

  /**
   * Break the connection to the server.
   */
  void disconnect();

  /**
   * Return the message corresponding to the current link status.
   * 
   * @return the currently cached network connection message.
   */
  String getInfo();

  /**
   * Return the current link status code.
   * 
   * @return the currently cached network connection status.
   */
  int getStateCode();

  /**
   * Write a block of data to the link.
   * 
   * @param bytes
   *          the block of data to write
   * @throws CodedException
   *           if the data cannot be written to the link
   */
  void send(byte[] bytes) throws CodedException;

}
