/*
 * Checks CacheFiles.sanitizeFileName, which turns a URL into a single file name containing no path
 * separators.
 */
package apk.latinflirtchat.cecommon.chatcache;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * Rules of the chat store that run without meeting a hidden string. DatingApplication meets one
 * as it starts, so these run on a plain Application.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatStoreTest {

    @Test
    public void aCachedUrlBecomesOneFlatFileName() {
        // Each of : / ! @ . turns into an underscore; every other character stays.
        assertEquals("http___cdn_example_com_u_me_1-2_jpg_x?s=3",
                CacheFiles.sanitizeFileName("http://cdn.example.com/u/me@1-2.jpg!x?s=3"));
    }
}
