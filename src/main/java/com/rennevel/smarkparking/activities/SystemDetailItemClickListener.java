/*
 * Row click handler that SystemDetailAdapter creates for one bound position. Outside listMode 1 it
 * adds the row's message to the activity's deletList and ticks the checkbox, or removes it and
 * unticks when already ticked. In listMode 1 it only logs. Position and holder are captured at
 * bind time, so the adapter replaces this listener on every bind.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

import com.rennevel.sdk.Logger;

import java.util.ArrayList;

class SystemDetailItemClickListener implements View.OnClickListener
{
    final int position;
    final SystemDetailViewHolder holder;
    final SystemDetailAdapter adapter;

    SystemDetailItemClickListener(SystemDetailAdapter adapter,int position,SystemDetailViewHolder holder)
    {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    public void onClick(View view)
    {
        Logger.debug("TestMessageSystemDetailActivity", (new StringBuilder("item listMode = ")).append(adapter.activity.listMode).toString());
        Logger.debug("TestMessageSystemDetailActivity", (new StringBuilder("点击ListView = ")).append(position).toString());
        if(adapter.activity.listMode != 1)
        {
            // When isCheck() is false the item is added and ticked. Otherwise it is removed and
            // unticked.
            if(!holder.checkBox.isCheck())
            {
                // deletList is created on first use. The contains check stops the same message
                // from being listed twice.
                if(adapter.activity.deletList == null)
                    adapter.activity.deletList = new ArrayList();
                if(!adapter.activity.deletList.contains(adapter.items.get(position)))
                    adapter.activity.deletList.add(adapter.items.get(position));
                holder.checkBox.setChecked(true);
            }
            else
            {
                // remove(Object) takes out the first entry equal to the row's message.
                adapter.activity.deletList.remove(adapter.items.get(position));
                holder.checkBox.setChecked(false);
            }
        }
    }

}
