/*
 * Abstract base that only carries a public audio char buffer, initially null.
 */
package speech.engine.session;

public abstract class SessionBase {
	public char[] audioBuffer = null;
	
}
