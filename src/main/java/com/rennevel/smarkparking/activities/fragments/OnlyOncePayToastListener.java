/*
 * Click handler whose only action is a short toast with fixed text from a Unicode-escaped literal;
 * it starts no payment.
 */
package com.rennevel.smarkparking.activities.fragments;

import android.view.View;
import android.widget.Toast;

class OnlyOncePayToastListener implements View.OnClickListener
{
    final FragmentMain fragment;

    OnlyOncePayToastListener(FragmentMain fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        Toast.makeText(fragment.getActivity(), "\u7ebf\u4e0a\u53ea\u53ef\u652f\u4ed8\u4e00\u6b21\uff01", Toast.LENGTH_SHORT).show();
    }
}
