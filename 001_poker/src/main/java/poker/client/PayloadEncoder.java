package poker.client;

public interface PayloadEncoder {
	
	/**
	 * Convert the packet object into a byte buffer.
	 * 
	 * @param message The input packet
	 * 
	 * @return The resulting buffer.
	 */
	byte[] serialize(Packet message);
	

}
