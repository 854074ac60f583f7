/*
 * Carries a byte array back from a native call through its public field.
 */
package speech.engine;

public class ResultHolder {
	public byte[] buffer;
}
