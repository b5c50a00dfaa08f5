/*
 * Handles the list of plates from earlier pay-for-another requests and shows them in a
 * CarNoPickerDialog kept on the owning PayHistoryClickListener. The dialog is built from the first
 * response and reused after that. Handler messages 3 and 4 bracket the request. The plate field is
 * prefilled from the results or from the activity's carno.
 */
package com.rennevel.smarkparking.activities;

import android.widget.Toast;

import java.util.ArrayList;

import com.rennevel.dialog.CarNoPickerDialog;
import com.rennevel.sdk.datas.Result;
import com.rennevel.sdk.managers.PayForAnotherManager.OnPayForAnotherManageResultListener;
import com.rennevel.sdk.managers.PayForAnotherManager.ResultPayAnotherHis;
import com.ruilang.smarkparking.R;

class PayAnotherHistoryListener extends OnPayForAnotherManageResultListener<ResultPayAnotherHis> {
	final PayHistoryClickListener owner;

	PayAnotherHistoryListener(PayHistoryClickListener owner) {
		this.owner = owner;
	}

	public void handleHistory(ResultPayAnotherHis resultPayAnotherHis) {
		owner.activity.getHandler().sendEmptyMessage(4);
		if (resultPayAnotherHis.retCode == 0) {
			// Only the first data entry is used; when both its vno and visitvno lists are null or
			// empty, there is nothing to pick, so a no_vno toast is shown and no dialog opens.
			if ((resultPayAnotherHis.data.get(0).vno == null || resultPayAnotherHis.data.get(0).vno.size() == 0) && (resultPayAnotherHis.data.get(0).visitvno == null || resultPayAnotherHis.data.get(0).visitvno.size() == 0)) {
				Toast.makeText(owner.activity.getApplicationContext(), R.string.no_vno, Toast.LENGTH_SHORT).show();
			} else {
				if (resultPayAnotherHis.data.get(0).vno == null)
					resultPayAnotherHis.data.get(0).vno = new ArrayList<String>();
				if (resultPayAnotherHis.data.get(0).visitvno == null)
					resultPayAnotherHis.data.get(0).visitvno = new ArrayList<String>();
				if (owner.dialog == null) {
					// When exactly one list is empty, that list gets a single fixed entry so
					// neither array passed to the picker is empty; the else-if pads only one list,
					// which is enough because the both-empty case was excluded above.
					if (resultPayAnotherHis.data.get(0).vno.size() == 0 || resultPayAnotherHis.data.get(0).visitvno.size() == 0) {
						if (resultPayAnotherHis.data.get(0).vno.size() == 0)
							resultPayAnotherHis.data.get(0).vno.add("\u65E0");
						else if (resultPayAnotherHis.data.get(0).visitvno.size() == 0)
							resultPayAnotherHis.data.get(0).visitvno.add("\u65E0");
					}
					owner.dialog = new CarNoPickerDialog(owner.activity, R.style.DatePickerDialog, resultPayAnotherHis.data.get(0).vno.toArray(new String[resultPayAnotherHis.data.get(0).vno.size()]), resultPayAnotherHis.data.get(0).visitvno.toArray(new String[resultPayAnotherHis.data.get(0).visitvno.size()]));
					
					// The plate field gets the first visitvno entry unless that entry equals "无".
					if (!resultPayAnotherHis.data.get(0).visitvno.get(0).equals("无"))
						owner.activity.mTvVno.setText(resultPayAnotherHis.data.get(0).visitvno.get(0));
				} else if (owner.activity.carno == null || owner.activity.carno.length() == 0) {
					if (resultPayAnotherHis.data.get(0).visitvno.size() > 0)
						owner.activity.mTvVno.setText(resultPayAnotherHis.data.get(0).visitvno.get(0));
				} else
					owner.activity.mTvVno.setText(owner.activity.carno);
				owner.dialog.show();
			}
		} else if (resultPayAnotherHis.retCode == -2)
			Toast.makeText(owner.activity.getApplicationContext(), (new StringBuilder("\u8BF7\u6C42\u8D85\u65F6")).toString(), Toast.LENGTH_SHORT).show();
		else
			Toast.makeText(owner.activity.getApplicationContext(), resultPayAnotherHis.message, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onPayForAnotherManageResult(ResultPayAnotherHis result) {
		handleHistory((ResultPayAnotherHis) result);
	}

	@Override
	public void onPayForAnotherManageStart() {
		owner.activity.getHandler().sendEmptyMessage(3);
	}
}
