/*
 * Declares TtsCallback, an interface with no methods.
 */
package app.tts;

public interface TtsCallback {
}
