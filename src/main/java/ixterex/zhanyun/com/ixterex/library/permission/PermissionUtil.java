/*
 * Checks and requests Android runtime permissions for an Activity or a support Fragment, and
 * routes the outcome to methods tagged with PermissionSuccess or PermissionError. A caller builds
 * a request with from(...).withPermissions(...).request(). On API 23 and later this asks the
 * system through the target. On older versions it checks and dispatches at once. dispatchResult
 * checks the grants, finds the target's own declared method whose annotation value equals the
 * request code, and invokes it. The static permission groups and the hasXxx helpers let callers
 * check a group without building a request.
 */
package ixterex.zhanyun.com.ixterex.library.permission;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

/**
 *         需要在权限被允许和被拒绝时分别加上
 *         @PermissionSuccess
 *         @PermissionError
 */
public class PermissionUtil {
    public static final String[] locationPermissions = {Manifest.permission.ACCESS_COARSE_LOCATION};
    public static final String[] contactsPermissions = {
            Manifest.permission.GET_ACCOUNTS,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS

    };

    public static final String[] cameraPermissions = {
            Manifest.permission.CAMERA
    };
    public static final String[] mediaPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
    };
    public static final String[] phonePermissions = {Manifest.permission.CALL_PHONE};

    public static final String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static final String[] internetPermissions = {Manifest.permission.INTERNET};

    /**
     * This fixed code is used by every request from this builder. It equals the default value of
     * both annotations, so tagged methods without an explicit value match it.
     */
    private int requestCode = 1314520;
    private String[] permissions;
    /**
     * The Activity or support Fragment given to from(). request() passes it on to be asked and
     * later notified.
     */
    private Object target;

    private PermissionUtil(Object target) {
        this.target = target;
    }

    public static boolean hasLocationPermission(Context context) {
        return hasPermissions(context, locationPermissions);
    }

    public static boolean hasContactsPermission(Context context) {
        return hasPermissions(context, contactsPermissions);
    }

    public static boolean hasPhonePermission(Context context) {
        return hasPermissions(context, phonePermissions);
    }

    public static boolean hasStoragePermission(Context context) {
        return hasPermissions(context, storagePermissions);
    }

    /**
     * Returns true only if no permission is reported denied for the pid and uid taken from Binder.
     * Below API 23 it returns true without checking, because permissions are granted at install
     * time there. A null context, a null array or any exception while checking gives false, and an
     * empty array gives true. Example: with three contacts permissions where the second is denied,
     * the loop stops at index 1 and returns false.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        boolean rMedia = true;
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                if (context == null)
                    throw new RuntimeException("Context is null.");
                for (int i = 0; i < permissions.length; i++) {
                    Integer j = context.checkPermission(permissions[i],
                            Binder.getCallingPid(), Binder.getCallingUid());
                    Log.i("权限返回码", "" + j);
                    if (j == PackageManager.PERMISSION_DENIED) {
                        rMedia = false;
                        break;
                    }
                }

            } catch (Exception e) {
                rMedia = false;
                Log.e(PermissionUtil.class.getSimpleName(), e.getMessage(), e);
            }
        }
        return rMedia;
    }

    public static PermissionUtil from(Activity activity) {
        return new PermissionUtil(activity);
    }

    public static PermissionUtil from(Fragment fragment) {
        return new PermissionUtil(fragment);
    }

    /**
     * Stores the array as given. request() reads it, so this must be called before request().
     */
    public PermissionUtil withPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * On API 23 and later this only asks the system. Below that the result is delivered at once
     * through dispatchResult, so a tagged method runs before request() returns.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void request() {
        requestPermissions2(target, requestCode, permissions);
    }

    /**
     * On API 23 and later, an empty array asks nothing and notifies nothing. There, a target that
     * is neither an Activity nor a support Fragment throws IllegalArgumentException. Below API 23,
     * hasPermissions returns true, so the success method is the one invoked.
     */
    private static void requestPermissions2(Object object, int requestCode, @NonNull String[] permissions) {

        if (isMarshmallowOrLater()) {
            if (permissions.length > 0) {
                if (object instanceof Activity) {
                    ((Activity) object).requestPermissions(permissions, requestCode);
                } else if (object instanceof Fragment) {
                    ((Fragment) object).requestPermissions(permissions, requestCode);
                } else {
                    throw new IllegalArgumentException(object.getClass().getName() + " is not supported");
                }
            }
        } else {
            dispatchResult(object, requestCode, permissions);
        }
    }

    private static void notifySuccess(Object obj, int requestCode) {
        invokeMethod(obj, findAnnotatedMethod(obj.getClass(), PermissionSuccess.class, requestCode));
    }

    private static void notifyError(Object obj, int requestCode) {
        invokeMethod(obj, findAnnotatedMethod(obj.getClass(), PermissionError.class, requestCode));
    }

    @Nullable
    private static Method invokeMethod(Object object, @Nullable Method method) {
        try {
            if (method != null) {
                if (!method.isAccessible()) method.setAccessible(true);
                method.invoke(object);
            }
        } catch (Exception e) {
            method = null;
            e.printStackTrace();
        } finally {
            return method;
        }
    }

    /**
     * Invokes the success method when every permission passes hasPermissions for the target's
     * context, and the error method otherwise. If no tagged method matches the code, nothing is
     * invoked.
     */
    public static void dispatchResult(Object target, int requestCode, @NonNull String[] permissions) {

        if (hasPermissions(getContext(target), permissions)) {
            notifySuccess(target, requestCode);
        } else {
            notifyError(target, requestCode);
        }
    }

    @Nullable
    public static <A extends Annotation> Method findAnnotatedMethod(Class objClass,
                                                                    Class<A> annotation,
                                                                    int requestCode) {
        for (Method method : objClass.getDeclaredMethods()) {
            if (method.isAnnotationPresent(annotation) && matchesRequest(method, annotation, requestCode)) {
                return method;
            }
        }
        return null;
    }

    /**
     * Reads the value of whichever of the two annotations is asked for, and any other annotation
     * class never matches. It relies on the method carrying that annotation, which
     * findAnnotatedMethod checks first.
     */
    public static boolean matchesRequest(Method method, Class annotationClass, int requestCode) {
        if (annotationClass.equals(PermissionError.class)) {
            return requestCode == method.getAnnotation(PermissionError.class).value();
        } else if (annotationClass.equals(PermissionSuccess.class)) {
            return requestCode == method.getAnnotation(PermissionSuccess.class).value();
        } else {
            return false;
        }
    }

    private static boolean isMarshmallowOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    @Nullable
    private static Context getContext(Object object) {
        if (object instanceof Activity) {
            return (Activity) object;
        } else if (object instanceof Fragment) {
            return ((Fragment) object).getActivity();
        } else {
            return null;
        }
    }
}
