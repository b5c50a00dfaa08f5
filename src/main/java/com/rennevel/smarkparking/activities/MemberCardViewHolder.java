/*
 * Caches one member-card row's layout, name and address views, kept as the row's tag so a recycled
 * row skips findViewById.
 */
package com.rennevel.smarkparking.activities;

import android.widget.LinearLayout;
import android.widget.TextView;

class MemberCardViewHolder {
	 final MemberCardsAdapter adapter;
	 LinearLayout layout;
	 TextView name;
	 TextView address;
	MemberCardViewHolder(MemberCardsAdapter memberCardsAdapter) {
		adapter =memberCardsAdapter;
	}
}
