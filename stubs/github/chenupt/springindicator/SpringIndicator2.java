// Stand-in for the app's variant of the SpringIndicator library, which can be cleared before it is bound again.
package github.chenupt.springindicator;

import android.content.Context;
import android.util.AttributeSet;

public class SpringIndicator2 extends SpringIndicator {
    public SpringIndicator2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void reset() {
        titles.clear();
        pager = null;
        invalidate();
    }
}
