package com.rennevel.sdk.managers;

import com.rennevel.sdk.datas.ParkplaceUtil$Parkplace;
import com.rennevel.sdk.datas.Result;

import java.util.List;

/**
 * Result payload for getBookableParkload; data holds the ParkplaceUtil$Parkplace entries.
 */
public class BookManager$ResultParkplace extends Result {
	public List<ParkplaceUtil$Parkplace> data;
}
