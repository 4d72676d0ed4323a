/*
 * Abstract base for adapters that are also click listeners. Subclasses must supply both the
 * adapter methods and onClick.
 */
package apk.latinflirtchat.cecommon.adapter;

import android.view.View;
import android.widget.BaseAdapter;

public abstract class BaseClickAdapter extends BaseAdapter implements View.OnClickListener {

    private final static String TAG = BaseClickAdapter.class.getSimpleName();

}
