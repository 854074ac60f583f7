/*
 * Creates a new TTS player on each call from the mode code; any unlisted code throws
 * ArithmeticException naming the mode.
 */
package app.tts

class TtsEngineFactory {

    companion object {
        /**
         * 1：在线，2：离线，3：自动切换
         */
        fun create(mode: Int): BaseTtsPlayer {
            return when (mode) {
                1 -> OnlineTts()
                2 -> OfflineTtsEngine()
                3 -> SwitchableTts()
                else -> throw ArithmeticException("mode:$mode")
            }
        }
    }
}
