/*
 * Broadcasts an Intent with the action BRC_Neighbor_BlockId, carrying the given text under the
 * extra key MSG, through the Context supplied at construction.
 */
package jxl.LocalLocateCore.server;

import android.content.Context;
import android.content.Intent;

public class NeighborBlockIdBroadcast {
	private String broadcastName = "BRC_Neighbor_BlockId";
	private Context context;

	public NeighborBlockIdBroadcast(Context context) {
		this.context = context;

	}

	public void sendBroadcast(String msg) {
		// 定义intent tag
		Intent intent = new Intent(broadcastName);
		// 封装相应数据
		intent.putExtra("MSG", msg);
		// 发送广播
		context.sendBroadcast(intent);

	}
}
