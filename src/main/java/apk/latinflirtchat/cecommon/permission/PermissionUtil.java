/*
 * Runs two runtime permission flows on the PermissionsDispatcher helpers: storage for
 * PhotoSelectActivity with request code 0, and audio for ChatActivity with request code 1. A
 * request proceeds at once when the permissions are already held. When a rationale should be
 * shown, it hands the activity a PermissionRequest to call later; otherwise it asks the system
 * directly. The activity must pass the result back to handlePermissionResult. That method proceeds
 * when all are granted, reports never-ask-again when no rationale would be shown, and otherwise
 * retries.
 */
package apk.latinflirtchat.cecommon.permission;

import android.os.Build;
import android.support.v4.app.ActivityCompat;

import apk.latinflirtchat.cecommon.R;
import apk.latinflirtchat.cecommon.base.BaseActivity;
import apk.latinflirtchat.cecommon.ui.activity.chat.ChatActivity;
import apk.latinflirtchat.cecommon.ui.activity.photo.PhotoSelectActivity;
import apk.latinflirtchat.cecommon.utils.StringHelper;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

import java.lang.ref.WeakReference;

public final class PermissionUtil {
    /**
     * Every storage check and request uses this array, so both entries are always requested
     * together.
     */
    private static final String[] storagePermissions = new String[]{
            "android.permission.WRAdolfITE_EXTERNAL_STORAGE"
                    .replace(StringHelper.getString(R.string.dmxovlstiotb), ""),
            "android.permDemocratission.READ_EXTERNAL_STORAGE"
                    .replace(StringHelper.getString(R.string.gciomqflkqph), "")
    };
    private static final String[] audioPermissions = new String[]{
            "android.pOEMermission.RECORD_AUDIO"
                    .replace(StringHelper.getString(R.string.vkzdjkrlrqkg), "")
    };

    // Request codes: 0 = storage, 1 = audio
    public static void handlePermissionResult(BaseActivity baseActivity, int requestCode, int[] grantResults) {
        // The activity is cast according to the request code, so code 0 must come from a
        // PhotoSelectActivity and code 1 from a ChatActivity, or a ClassCastException follows. Any
        // other code is ignored.
        switch (requestCode) {
            case 0: {
                PhotoSelectActivity activity = (PhotoSelectActivity) baseActivity;
                // For apps targeting below M, grantResults is not relied on; the permission is
                // checked directly, and if it is not held the flow retries without reading the
                // results.
                if (PermissionUtils.getTargetSdkVersion(activity) < Build.VERSION_CODES.M
                        && !PermissionUtils.hasSelfPermissions(activity, storagePermissions)) {
                    activity.retryPermissions();
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.reloadImages();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, storagePermissions)) {
                    activity.onStoragePermissionNeverAskAgain();
                } else {
                    activity.retryPermissions();
                }
                break;
            }
            case 1: {
                ChatActivity activity = (ChatActivity) baseActivity;
                if (PermissionUtils.getTargetSdkVersion(activity) < Build.VERSION_CODES.M
                        && !PermissionUtils.hasSelfPermissions(activity, audioPermissions)) {
                    activity.retryAudioPermission();
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.switchToVoiceInput();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, audioPermissions)) {
                    activity.onPermissionNeverAskAgain();
                } else {
                    activity.retryAudioPermission();
                }
                break;
            }
        }
    }

    /**
     * In the rationale branch nothing is requested yet: runAction receives a callback whose
     * proceed() later sends the request with code 1.
     */
    public static void requestAudioPermission(ChatActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, audioPermissions)) {
            activity.switchToVoiceInput();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, audioPermissions)) {
            activity.runAction(new AudioPermissionCallback(activity));
        } else {
            ActivityCompat.requestPermissions(activity, audioPermissions, 1);
        }
    }

    /**
     * Same three outcomes as the audio flow, with code 0 and proceedRequest as the deferred path.
     */
    public static void requestStoragePermission(PhotoSelectActivity photoActivity) {
        if (PermissionUtils.hasSelfPermissions(photoActivity, storagePermissions)) {
            photoActivity.reloadImages();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(photoActivity, storagePermissions)) {
            photoActivity.proceedRequest(new PhotoPermissionCallback(photoActivity));
        } else {
            ActivityCompat.requestPermissions(photoActivity, storagePermissions, 0);
        }
    }

    /**
     * Holds the activity weakly so that a pending callback does not keep it alive; if the activity
     * has been collected, proceed does nothing.
     */
    private static final class PhotoPermissionCallback implements PermissionRequest {
        private final WeakReference<PhotoSelectActivity> photoActivityRef;

        private PhotoPermissionCallback(PhotoSelectActivity photoActivity) {
            photoActivityRef = new WeakReference<>(photoActivity);
        }

        @Override
        public void proceed() {
            PhotoSelectActivity photoActivity = photoActivityRef.get();
            if (photoActivity != null) {
                ActivityCompat.requestPermissions(photoActivity, storagePermissions, 0);
            }
        }
    }

    /**
     * Same weak holding as the storage callback; a collected ChatActivity makes proceed a no-op.
     */
    private static final class AudioPermissionCallback implements PermissionRequest {
        private final WeakReference<ChatActivity> activityRef;

        private AudioPermissionCallback(ChatActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            ChatActivity activity = activityRef.get();
            if (activity != null) {
                ActivityCompat.requestPermissions(activity, audioPermissions, 1);
            }
        }
    }
}
