/*
 * Logs each WheelView selection in NoteTypeDialog and posts the selected string as an ItemEvent;
 * the index is not passed on.
 */
package com.rennevel.dialog;

import android.util.Log;

import com.rennevel.model.ItemEvent;
import com.rennevel.smarkparking.components.OnValueChangedListener;
import de.greenrobot.event.EventBus;

class NoteTypeListener implements OnValueChangedListener {
    final NoteTypeDialog dialog;

    NoteTypeListener(NoteTypeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onValueChanged(int index, String item) {
        Log.d("EditNoteDialog","item ="+item);
        EventBus.getDefault().post(new ItemEvent(item));
    }
}
