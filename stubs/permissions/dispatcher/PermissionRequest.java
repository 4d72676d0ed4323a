// Stand-in for permissions-dispatcher's PermissionRequest (not served for support libraries).
package permissions.dispatcher;

/**
 * The library's interface also declares cancel(); only proceed() exists here.
 */
public interface PermissionRequest {
    /** Makes the permission request. */
    void proceed();
}
