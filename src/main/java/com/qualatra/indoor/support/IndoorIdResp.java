/*
 * Holds the parsed list of indoorId and mid pairs from BuildingIdInfo.json.
 */
package com.qualatra.indoor.support;

import java.util.List;

/** Root of BuildingIdInfo.json. */
public class IndoorIdResp {
	public List<IndoorIdObject> indoorids;
}
