/*
 * Binds GRegisterFragment's four view fields and five click handlers to the inflated layout. Each
 * clickable view gets a DebouncingOnClickListener that calls the matching fragment method. The
 * views are also kept in private fields so that unbind can detach those listeners after it has
 * nulled the fragment's fields.
 */
package apk.latinflirtchat.us.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import apk.latinflirtchat.cecommon.customview.WheelView;
import apk.latinflirtchat.us.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GRegisterFragment_ViewBinding<T extends GRegisterFragment> implements Unbinder {
    protected T target;

    /**
     * These hold the clicked views only so that unbind can remove the listeners set on them.
     */
    private View maleView;
    private View femaleView;
    private View registerView;
    private View loginView;
    private View termView;

    public GRegisterFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.ageWheelView = Utils.findRequiredViewAsType(source, R.id.wheel_view, "field 'ageWheelView'", WheelView.class);
        View view;
        // register_male is both a field and a click target, so it is found once with
        // findRequiredView and then cast. The description string names both uses for the error
        // message.
        view = Utils.findRequiredView(source, R.id.register_male, "field 'registerMale' and method 'onRegisterMaleClick'");
        target.registerMale = Utils.castView(view, R.id.register_male, "field 'registerMale'", ImageView.class);
        maleView = view;
        // Butter Knife's DebouncingOnClickListener suppresses repeated clicks arriving close
        // together, so a double tap runs onRegisterMaleClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRegisterMaleClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.register_female, "field 'registerFemale' and method 'onRegisterFemaleClick'");
        target.registerFemale = Utils.castView(view, R.id.register_female, "field 'registerFemale'", ImageView.class);
        femaleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRegisterFemaleClick();
            }
        });
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.register_protocol_check_box, "field 'checkBox'", CheckBox.class);

        // register_button has no field, only a handler, so the view is found but never cast or
        // assigned to the fragment.
        view = Utils.findRequiredView(source, R.id.register_button, "method 'register'");
        registerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.register();
            }
        });
        view = Utils.findRequiredView(source, R.id.go_login, "method 'goLogin'");
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goLogin();
            }
        });
        view = Utils.findRequiredView(source, R.id.go_term_activity, "method 'goTermActivity'");
        termView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goTermActivity();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.ageWheelView = null;
        target.registerMale = null;
        target.registerFemale = null;
        target.checkBox = null;

        // The anonymous listeners capture the final target parameter. Removing them stops the
        // views from keeping the fragment reachable.
        maleView.setOnClickListener(null);
        maleView = null;
        femaleView.setOnClickListener(null);
        femaleView = null;
        registerView.setOnClickListener(null);
        registerView = null;
        loginView.setOnClickListener(null);
        loginView = null;
        termView.setOnClickListener(null);
        termView = null;

        this.target = null;
    }
}
