// Stand-in for an analytics service SDK (com.e.a, not served): session, page and crash reporting calls that record nothing.
package com.e.a;

import android.content.Context;

public class b_2 {
    public static void a(boolean enabled) {
    }

    public static void a(long intervalMillis) {
    }

    public static void c(Context context) {
    }

    public static void a(Context context) {
    }

    public static void b(Context context) {
    }

    public static void a(String pageName) {
    }

    public static void b(String pageName) {
    }

    public static void a(Context context, Throwable error) {
    }
}
