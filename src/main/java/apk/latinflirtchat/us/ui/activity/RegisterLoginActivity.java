/*
 * Hosts the registration and login fragments in R.id.content_id and switches between them on
 * FragmentListener events. Action 0 shows registration, 1 shows login, and 2 opens
 * MemberCheckActivity with next page 10 and finishes; other actions are ignored. An intent extra
 * chooses the first page.
 */
package apk.latinflirtchat.us.ui.activity;

import android.content.Intent;

import apk.latinflirtchat.cecommon.base.BaseFragment;
import apk.latinflirtchat.cecommon.base.FragmentListener;
import apk.latinflirtchat.cecommon.utils.StringHelper;
import apk.latinflirtchat.us.R;
import apk.latinflirtchat.us.base.AppBarActivity;
import apk.latinflirtchat.us.ui.fragment.GLoginFragment;
import apk.latinflirtchat.us.ui.fragment.GRegisterFragment;

public class RegisterLoginActivity extends AppBarActivity implements FragmentListener {
  /**
   * A value of 1 opens login first; an absent extra or any other value opens registration.
   */
  public static final String EXTRA_START_PAGE = "extra110.45 code".replace(StringHelper.getStringRes(R.string.netrwkzxcpds), "");

  private GRegisterFragment registerFragment;
  private GLoginFragment loginFragment;

  private void showFragment(BaseFragment fragment) {
    showFragment(R.id.content_id, fragment);
  }

  @Override
  public void onEvent(String tag, int action, Object extras) {
    switch (action) {
      case 0:
        showFragment(registerFragment);
        break;
      case 1:
        showFragment(loginFragment);
        break;
      case 2:
        Intent intent = new Intent(this, MemberCheckActivity.class);
        intent.putExtra(MemberCheckActivity.EXTRA_NEXT_PAGE, 10);
        startActivity(intent);
        // Finishing here removes this screen from the back stack.
        finish();
        break;
      default:
        break;
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.kmxglkmsasnz;
  }

  @Override
  public void initViews() {
    // Both fragments are created once in initViews and reused on every switch.
    registerFragment = new GRegisterFragment();
    loginFragment = new GLoginFragment();
    if (getIntent().getIntExtra(EXTRA_START_PAGE, 0) == 1) {
      showFragment(loginFragment);
    } else {
      showFragment(registerFragment);
    }
  }
}
