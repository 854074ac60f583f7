package app.speech.ipc;

import android.os.Binder;
import android.os.IInterface;

/**
 * 实现 IInterface 的 Binder 基类
 *
 */
public abstract class SpeechBinder extends Binder implements IInterface {
}
