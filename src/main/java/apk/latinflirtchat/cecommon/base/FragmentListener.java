/*
 * Implemented by a host activity to receive BaseFragment events, tagged by fragment class name.
 */
package apk.latinflirtchat.cecommon.base;

public interface FragmentListener {
    public abstract void onEvent(String fromFragment, int event, Object param);
}
