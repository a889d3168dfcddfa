package unnamed;

import android.util.Log;

@SuppressWarnings({"unchecked", "deprecation", "RedundantCast"})

public final class AppLog {

	public static final int ASSERT = 7;
	public static final  int DEBUG = 3;
	public static final  int ERROR = 6;
	public static final  int INFO = 4;
	private static LogLevelGate logGate = new LogLevelGate();
	public static final  String logTag = StringDecoder.decode(""); 
	public static final  int VERBOSE = 2;
	public static final  int WARN = 5;

	private static final  String buildTag(String tag, Object obj)
	{
		String s = StringDecoder.decode("");
		String pName = "";
		try {
			if (obj != null)
			{
				s = s + obj.getClass().getName();
				s = s + StringDecoder.decode("");
				s = s + (new Exception()).getStackTrace()[2].getMethodName();
				s = s + StringDecoder.decode("");
			}
			pName += tag;
			s = s + pName;
			
		} catch(Exception ex) {
		}
		
		return s;
	}
	
	public static final void d(String s, String s1) {
		if (!logGate.isEnabled(DEBUG))
			return;
		Log.d(buildTag(s, null), s1);
	}
	
	public static final void d(String s, String s1, Object obj) {
		if (!logGate.isEnabled(DEBUG))
			return;
		Log.d(buildTag(s, obj), s1);
	}
	
	public static final void d(String s, String s1, Throwable throwable) {
		if (!logGate.isEnabled(DEBUG))
			return;
		Log.d(buildTag(s, null), s1, throwable);
	}
	
	public static final void e(String s, String s1) {
		if (!logGate.isEnabled(ERROR))
			return;
		Log.e(buildTag(s, null), s1);
	}
	 
	@SuppressWarnings("deprecation")
	public static final void e(String s, String s1, Object obj) {
		if (!logGate.isEnabled(ERROR))
			return;
		Log.e(buildTag(s, obj), s1);
	}
	
	public static final void e(String s, String s1, Throwable throwable) {
		if (!logGate.isEnabled(ERROR))
			return;
		Log.e(buildTag(s, null), s1, throwable);
	}
	
	public static final String getStackTraceString(Throwable throwable) {
		return Log.getStackTraceString(throwable);
	}
	
	public static final void i(String s, String s1) {
		if (!logGate.isEnabled(INFO))
			return;
		Log.i(buildTag(s, null), s1);
	}
	
	public static final void i(String s, String s1, Object obj) {
		if (!logGate.isEnabled(INFO))
			return;
		Log.i(buildTag(s, obj), s1);
	}
	
	public static final void i(String s, String s1, Throwable throwable) {
		if (!logGate.isEnabled(INFO))
			return;
		Log.i(buildTag(s, null), s1, throwable);
	}
	
	public static final boolean isInfoEnabled() {
		return logGate.isInfoEnabled();
	}
	
	public static final boolean isDebugEnabled() {
		return logGate.isDebugEnabled();
	}

	public static final boolean isLoggable(String s, int i) {
		return Log.isLoggable(s, i);
	}
	

	public static final int println(int i, String s, String s1) {
		if (!logGate.isEnabled(i))
			return -1;
		else
			return Log.println(i, buildTag(s, null), s1);
	}
	
	public static final void v(String s, String s1) {
		if (!logGate.isEnabled(VERBOSE))
			return;
		 
		Log.v(buildTag(s, null), s1);
	}
	
	public static final void v(String s, String s1, Throwable throwable) {
		if (!logGate.isEnabled(VERBOSE))
			return;
		 
		Log.v(buildTag(s, null), s1, throwable);
	}
	 

	 
	public static final void v(String s, String s1, Object obj) {
		if (!logGate.isEnabled(VERBOSE))
			return;
		 
		Log.v(buildTag(s, obj), s1);
	}
	 

	
	public static final void w(String s, String s1) {

		if (!logGate.isEnabled(WARN))
			return;
		 
		Log.w(buildTag(s, null), s1);
	}
	
	public static final void w(String s, String s1, Throwable throwable) {
		if (!logGate.isEnabled(WARN))
			return;
		 
		Log.w(buildTag(s, null), s1, throwable);
	}
	
	
	
	public static final void w(String s, String s1, Object obj) {
		if (!logGate.isEnabled(WARN))
			return;
		 
		Log.w(buildTag(s, obj), s1);
	}
	
	 	
}
