/*
 * Empty holder class, passed as the result argument to native MSC calls.
 */
package speech.engine;

public class ResultHolder {
	
}
