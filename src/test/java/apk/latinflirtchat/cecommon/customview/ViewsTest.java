/*
 * Robolectric tests of ProfileEditText, FlowLayout and RecordingVoiceView, each built directly on
 * the Application context. They check when a profile field counts as changed, how tag selection
 * respects its limit and listener, and that the recording view fills in its subtitle.
 */
package apk.latinflirtchat.cecommon.customview;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.customview.flowlayout.FlowAdapter;
import apk.latinflirtchat.cecommon.customview.flowlayout.FlowItemView;
import apk.latinflirtchat.cecommon.customview.flowlayout.FlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.*;

/** Rules of the custom views that the profile and label screens rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViewsTest {

    @Test
    public void aProfileFieldIsChangedOnlyWhenItsTextDiffersFromTheFirstValue() {
        // setContent fixes the first value and setFieldKey sets the name sent to the server. Both
        // return the field, so the calls chain.
        ProfileEditText field = new ProfileEditText(RuntimeEnvironment.getApplication()).setContent("170").setFieldKey("Height");
        assertFalse(field.isChanged());
        assertEquals("Height", field.getServerParamName());
        field.setValue("180");
        assertTrue(field.isChanged());
        assertEquals("180", field.getValue());
        // Changed is measured against the first value, not the previous one, so going back to 170
        // clears it.
        field.setValue("170");
        assertFalse(field.isChanged());
    }

    @Test
    public void tagsAreSelectedUpToTheLimitAndUnselectedByASecondTap() {
        FlowLayout tags = new FlowLayout(RuntimeEnvironment.getApplication());
        final Set<Integer>[] reported = new Set[1];
        tags.setOnSelectListener(new FlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selected) {
                reported[0] = selected;
            }
        });
        tags.setAdapter(new FlowAdapter<String>(Arrays.asList("a", "b", "c", "d")) {
            @Override
            public View getView(FlowItemView parent, int position, String tag) {
                TextView view = new TextView(parent.getContext());
                view.setText(tag);
                return view;
            }
        });
        // Setting the selection through the adapter does not call the listener, as the null check
        // after the first click shows.
        tags.getAdapter().setSelectedList(new HashSet<>(Collections.singletonList(1)));
        // With tag 1 already selected and a limit of 1, the selection is full before any tap.
        tags.setMaxSelectCount(1);

        // A tap on an unselected tag while at the limit is ignored and reports nothing.
        tags.getChildAt(2).performClick();
        assertEquals(Collections.singleton(1), tags.getSelectedList());
        assertNull(reported[0]);

        // Tapping a selected tag removes it and reports the now empty set, which frees room for
        // tag 2.
        tags.getChildAt(1).performClick();
        assertTrue(tags.getSelectedList().isEmpty());
        assertTrue(reported[0].isEmpty());

        tags.getChildAt(2).performClick();
        assertEquals(Collections.singleton(2), reported[0]);
    }

    @Test
    public void theRecordingViewShowsItsSubtitle() {
        RecordingVoiceView view = new RecordingVoiceView(RuntimeEnvironment.getApplication());
        view.setSubTitleText("Hold to talk");
        // The subtitle lives in the view's own inflated layout and is found by id.
        TextView subTitle = view.findViewById(R.id.ce_recording_voice_sub_title);
        assertEquals("Hold to talk", subTitle.getText().toString());
    }
}
