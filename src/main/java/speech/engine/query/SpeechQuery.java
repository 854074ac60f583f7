/*
 * Queries the native speech library for a parameter and returns its value as text, or null if the
 * call returns a nonzero code or throws.
 */
package speech.engine.query;

import speech.engine.ResultHolder;
import speech.engine.session.SessionBase;

import com.iflytek.msc.MSC;

public class SpeechQuery extends SessionBase {

    public static String query(String params) {
        String output = null;
        try {
            ResultHolder result = new ResultHolder();
            int errorCode = MSC.QISRGetParam(null, params.getBytes(), result);
            if (errorCode == 0) {
                // Decoded with the platform default charset; trim also removes NULs.
                output = new String(result.buffer).trim();
            }
        } catch (Exception e) {
            output = null;
        }
        return output;
    }
}
