/*
 * Row click handler that MessageDetailAdapter creates for one bound position. It toggles that
 * row's message in the activity's deletList and mirrors the change on the row's checkbox. In
 * listMode 1 a click only logs. The position and holder are fixed when the row is bound, which is
 * why the adapter attaches a fresh listener on every getView.
 */
package com.rennevel.smarkparking.activities;

import android.view.View;

import com.rennevel.sdk.Logger;

import java.util.ArrayList;

class MessageDetailItemClickListener implements View.OnClickListener
{
    /**
     * Index into adapter.items, resolved again on each click rather than holding the message
     * itself.
     */
    final int position;
    final MessageDetailViewHolder holder;
    final MessageDetailAdapter adapter;

    MessageDetailItemClickListener(MessageDetailAdapter adapter,int position,MessageDetailViewHolder holder)
    {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    public void onClick(View view)
    {
        Logger.debug("TestMessageDetailActivity", (new StringBuilder("item listMode = ")).append(adapter.activity.listMode).toString());
        Logger.debug("TestMessageDetailActivity", (new StringBuilder("点击ListView = ")).append(position).toString());
        if(adapter.activity.listMode != 1)
        {
            // When isCheck() is false the item is added and ticked. Otherwise it is removed and
            // unticked.
            if(!holder.checkBox.isCheck())
            {
                // deletList is created on first use. The contains check keeps a message from being
                // added twice when a rebind has left the checkbox out of step.
                if(adapter.activity.deletList == null)
                    adapter.activity.deletList = new ArrayList();
                if(!adapter.activity.deletList.contains(adapter.items.get(position)))
                    adapter.activity.deletList.add(adapter.items.get(position));
                holder.checkBox.setChecked(true);
                Logger.debug("TestMessageDetailActivity", (new StringBuilder("deletList1 size = ")).append(adapter.activity.deletList.size()).toString());
            } else
            {
                // remove(Object) drops the first matching entry, found by equals.
                adapter.activity.deletList.remove(adapter.items.get(position));
                holder.checkBox.setChecked(false);
                Logger.debug("TestMessageDetailActivity", (new StringBuilder("deletList2 size = ")).append(adapter.activity.deletList.size()).toString());
            }
        }
    }

}
