package speech.engine.log;

import com.iflytek.msc.MSC;

public class MscLogControl{
	/** lock.*/
	public static Object lock = new Object();
	
	/**
	* calls MSC.QMSPLogOut.
	* @return true if the call returned 0
	*/
	public static boolean isLogEnabled() {
		// Calls to MSC.QMSPLogOut through this method are serialized on the shared lock.
		synchronized(lock) {
			int ret = MSC.QMSPLogOut();
			
			return ret == 0;
		}
	}
	


}
