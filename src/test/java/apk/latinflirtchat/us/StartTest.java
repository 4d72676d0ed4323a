/*
 * Runs AppLauncher's test through JUnitCore and checks that it ends in exactly one failure. Its
 * innermost cause must be an IllegalArgumentException whose stack passes through StringHelper and
 * DatingApplication.onCreate.
 */
package apk.latinflirtchat.us;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.notification.Failure;

import java.util.List;

import static org.junit.Assert.*;

/**
 * The start as the host runs it: the manifest's Application starts, and the program stops at the
 * first use of StringHelper, whose date pattern, hidden like the code's other literals, is not a
 * valid one as written.
 */
public class StartTest {

    @Test
    public void theApplicationStartsAndStopsAtTheHiddenDatePattern() {
        List<Failure> failures = new JUnitCore().run(AppLauncher.class).getFailures();
        assertEquals(1, failures.size());
        // The cause chain is walked to its end, as report does, so the checks hold however many
        // wrappers the runner adds.
        Throwable root = failures.get(0).getException();
        while (root.getCause() != null) {
            root = root.getCause();
        }
        // This compares exact classes, so a subclass of IllegalArgumentException would fail it.
        assertEquals(IllegalArgumentException.class, root.getClass());
        StackTraceElement[] frames = root.getStackTrace();
        boolean inStringHelper = false, fromApplication = false;
        // Both classes only have to appear somewhere in the root's stack; their order is not
        // checked.
        for (StackTraceElement frame : frames) {
            inStringHelper |= frame.getClassName().equals("apk.latinflirtchat.cecommon.utils.StringHelper");
            fromApplication |= frame.getClassName().equals("apk.latinflirtchat.cecommon.DatingApplication") && frame.getMethodName().equals("onCreate");
        }
        assertTrue(inStringHelper);
        assertTrue(fromApplication);
    }
}
