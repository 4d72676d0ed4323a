// Stand-in for permissions-dispatcher's PermissionRequest (not served for support libraries), under the callers' ProGuard names.
package a.a;

public interface a_2 {
    /** proceed: makes the permission request. */
    void a();
}
