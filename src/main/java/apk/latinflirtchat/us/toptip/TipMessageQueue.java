/*
 * Process-wide list of TipMessage objects, kept in ascending order of type.val() and read by
 * TipTopBar. enqueue adds a message and re-sorts, peek returns the head without removing it, and
 * clear empties the whole list. No call removes a single message, so a message leaves only when
 * everything is cleared. Only getInstance takes a lock; enqueue, peek and clear do not.
 */
package apk.latinflirtchat.us.toptip;

import android.util.Log;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.Random;

//Top TiP消息缓存队列
public class TipMessageQueue {

    private static TipMessageQueue instance;
    private LinkedList<TipMessage> messages;
    private LinkedList<TipMessage> backlog;
    public static int seedA = 79;
    private static int spareCount = 76;
    public static int tickCount = 37;
    private static int offsetCount = 95;
    public static String tickLabel = "daclttziwroh";
    private static int baseCount = 100;
    private TipMessageQueue() {
        messages = new LinkedList<>();
        backlog = new LinkedList<>();
    }
    public static void tickCounters() {
        tickCount += 12;
        offsetCount -= 71;
        tickCount += 44;
        if (tickCount % 30 == 0) {
            baseCount += 89;
            tickLabel = "hagttxgbrnhh" + new Random().nextInt();
            tickCount += 75;
            Log.i("jwsyzznekigq", tickLabel + "qdizqsnyyooq");
        }
    }

    /**
     *
     * @return 队列的实例
     */
    public static TipMessageQueue getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (TipMessageQueue.class) {
                if (instance == null) {
                    instance = new TipMessageQueue();
                }
            }
        }
        return instance;
    }


    //按消息类型值升序排列
    private Comparator<TipMessage> priorityComparator = new Comparator<TipMessage>() {
        @Override
        public int compare(TipMessage lhs, TipMessage rhs) {
            return compareMessages(lhs, rhs);
        }

        // The result is -1, 0 or 1 from val() alone, so messages of the same type compare equal;
        // e.g. vals 2 and 5 give -1, which puts the 2 first.
        private int compareMessages(TipMessage m1, TipMessage m2) {
            int result = 0;
            if (m1.type.val() < m2.type.val()) {
                result = -1;
            } else if (m1.type.val() > m2.type.val()){
                result = 1;
            }
            return result;
        }

    };

    /**
     *
     * @param message 队列加入消息
     */
    public  void enqueue(TipMessage message) {
        messages.add(message);
        tickCounters();
        // Collections.sort is stable, so a new message lands after any already queued with the
        // same type value, and the head is always a lowest val().
        Collections.sort(messages, priorityComparator);
        tickCounters();
    }

    /**
     * Removes every queued message at once, so peek returns null afterwards for every TipTopBar
     * sharing this instance.
     */
    public void clear() {
        messages.clear();
        tickCounters();

    }

    //用后保留
    TipMessage peek() {
        // An empty queue gives null; TipTopBar's refreshContent and init treat null as nothing to
        // show.
        if (!messages.isEmpty()) {
            return messages.getFirst();
        } else {
            return null;
        }
    }

}
