// Replacement for the utility library's open counter.
package mylibsutil.util;

/**
 * Counts opens in preferences; IsReload is true at counts 1, 6, 11 and so on.
 */
public class CacheCounter {
	static final int RELOAD_EVERY = 5;
	static final String KEY = "COUNT_OPEN_APP";
	private static final CacheCounter instance = new CacheCounter();

	public static CacheCounter getInstance() {
		return instance;
	}

	public void countOpenApp() {
		SharePrefUtils.putInt(KEY, SharePrefUtils.getInt(KEY, 0) + 1);
	}

	public boolean IsReload() {
		return (SharePrefUtils.getInt(KEY, 0) - 1) % RELOAD_EVERY == 0;
	}
}
