/*
 * Binds GLoginFragment's id and password fields, sends the login and register buttons to its
 * methods, and clears all of this in unbind, which may run only once per binding.
 */
package apk.latinflirtchat.us.ui.fragment;

import android.view.View;
import android.widget.EditText;

import apk.latinflirtchat.us.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GLoginFragment_ViewBinding<T extends GLoginFragment> implements Unbinder {
    protected T target;
    private View goRegisterView;
    private View loginButtonView;

    public GLoginFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A missing or wrongly typed view throws here, so the layout must contain both edit texts.
        target.userIdView = Utils.findRequiredViewAsType(source, R.id.edit_text_user_id, "field 'userIdView'", EditText.class);
        target.passwordView = Utils.findRequiredViewAsType(source, R.id.edit_text_pwd, "field 'passwordView'", EditText.class);
        view = Utils.findRequiredView(source, R.id.go_register, "method 'goRegister'");
        goRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goRegister();
            }
        });
        view = Utils.findRequiredView(source, R.id.login_button, "method 'login'");
        loginButtonView = view;
        // The debouncing listener drops a quick repeat click, so one tap sends one login request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.login();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws, rather than touching listener fields that
        // are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.userIdView = null;
        target.passwordView = null;

        goRegisterView.setOnClickListener(null);
        goRegisterView = null;
        loginButtonView.setOnClickListener(null);
        loginButtonView = null;

        this.target = null;
    }
}
