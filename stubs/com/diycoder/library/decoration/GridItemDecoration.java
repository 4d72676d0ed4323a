// Stand-in for the diycoder grid decoration library (not served): grid cell spacing (span, spacing, includeEdge).
package com.diycoder.library.decoration;

public class GridItemDecoration extends GridSpacingItemDecoration {
    public GridItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        super(spanCount, spacing, includeEdge);
    }
}
