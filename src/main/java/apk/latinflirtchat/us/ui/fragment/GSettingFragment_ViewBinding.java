/*
 * Wires GSettingFragment's five clickable views. The fragment has no bound fields, so the
 * constructor only looks each view up by id and attaches a DebouncingOnClickListener that forwards
 * to the matching handler. Each view is kept so unbind can clear its listener, and a second unbind
 * throws IllegalStateException.
 */
package apk.latinflirtchat.us.ui.fragment;

import android.view.View;

import apk.latinflirtchat.us.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GSettingFragment_ViewBinding<T extends GSettingFragment> implements Unbinder {
    protected T target;

    /**
     * References kept only for unbind. The fragment itself receives no views from this class.
     */
    private View navMenuView;
    private View logoutView;
    private View blacklistView;
    private View modifyPasswordView;
    private View aboutView;

    public GSettingFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The quoted text appears in the exception that findRequiredView throws when nav_menu is
        // missing from the layout.
        view = Utils.findRequiredView(source, R.id.nav_menu, "method 'onNavMenuOpen'");
        navMenuView = view;
        // Repeated clicks close together are suppressed, so onNavMenuOpen runs once for a double
        // tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNavMenuOpen();
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_logout, "method 'outLogin'");
        logoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.outLogin();
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_blacklist, "method 'blackNameList'");
        blacklistView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.blackNameList();
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_modify_password, "method 'modifyPassword'");
        modifyPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.modifyPassword();
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_about, "method 'termActivity'");
        aboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.termActivity();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        navMenuView.setOnClickListener(null);
        navMenuView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;
        blacklistView.setOnClickListener(null);
        blacklistView = null;
        modifyPasswordView.setOnClickListener(null);
        modifyPasswordView = null;
        aboutView.setOnClickListener(null);
        aboutView = null;

        this.target = null;
    }
}
