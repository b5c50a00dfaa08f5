/*
 * Pairs an access point's BSSID and SSID with its signal level and orders these records by BSSID.
 */
package jxl.LocalLocateCore.protocol;

class WifiStruct implements Comparable {
	public String BSSID;
	public int level;
	public String SSID;

	public WifiStruct(String bssid, int leve, String ssid) {
		BSSID = bssid;
		level = leve;
		SSID = ssid;
	}

	@Override
	public int compareTo(Object o) {
		if (o instanceof WifiStruct) {
			WifiStruct ws = (WifiStruct) o;

			// The order is reversed, so a larger BSSID sorts first; a non-WifiStruct argument
			// compares equal, and a null BSSID throws.
			if (this.BSSID.compareTo(ws.BSSID) > 0) {
				return -1;
			} else if (this.BSSID.compareTo(ws.BSSID) < 0) {
				return 1;
			} else {
				return 0;
			}
		}
		return 0;
	}
}
