/*
 * Opens a detail screen for a tapped message-center row, chosen by its typecode. Code "11" goes to
 * the system-message detail screen and "12" goes to the message detail screen, with the typecode
 * passed as an extra. Any other code does nothing.
 */
package com.rennevel.smarkparking.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class MessageItemClickListener2 implements AdapterView.OnItemClickListener{
    final TestMessageActivity activity;

    MessageItemClickListener2(TestMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is looked up by the tapped position in the adapter's current list.
        if (activity.mAdapter.getList().get(position).typecode.equals("11")) {
            Intent intent = new Intent(activity, TestMessageSystemDetailActivity.class);
            intent.putExtra("typecode", activity.mAdapter.getList().get(position).typecode);
            activity.startActivity(intent);
        } else if (activity.mAdapter.getList().get(position).typecode.equals("12")) {
            Intent intent = new Intent(activity, TestMessageDetailActivity.class);
            intent.putExtra("typecode", activity.mAdapter.getList().get(position).typecode);
            activity.startActivity(intent);
        }
    }
}
