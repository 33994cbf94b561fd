/*
 * Single-method contract by which an object reports whether it is ready.
 */
package poker.client;

public interface Readiness {
	boolean isReady();
}
