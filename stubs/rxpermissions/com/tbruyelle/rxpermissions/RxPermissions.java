/* Stand-in for RxPermissions 0.x (RxJava 1): answers at once for granted permissions and asks for
 * the others through a headless fragment of the context's FragmentActivity; with no activity to
 * ask through, they count as denied. */
package com.tbruyelle.rxpermissions;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.ReplaySubject;

public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final Context context;

    private RxPermissions(Context context) {
        this.context = context;
    }

    /**
     * A new instance is made on each call here, while the library's getInstance keeps one shared
     * instance built on the application context.
     */
    public static RxPermissions getInstance(Context context) {
        return new RxPermissions(context);
    }

    /** One true when every permission is granted, else one false. */
    public Observable<Boolean> request(String... permissions) {
        return requestEach(permissions).toList().map(new Func1<List<Permission>, Boolean>() {
            @Override
            public Boolean call(List<Permission> results) {
                for (Permission p : results) {
                    if (!p.granted) {
                        return false;
                    }
                }
                // An empty list of names gives false here, while the library throws
                // IllegalArgumentException when no permission is passed.
                return !results.isEmpty();
            }
        });
    }

    /** One Permission per name: the granted ones at once, the others after the user answers. */
    public Observable<Permission> requestEach(String... permissions) {
        ReplaySubject<Permission> subject = ReplaySubject.create();
        List<String> ask = new ArrayList<>();
        for (String name : permissions) {
            if (ContextCompat.checkSelfPermission(context, name) == PackageManager.PERMISSION_GRANTED) {
                subject.onNext(new Permission(name, true));
            } else {
                ask.add(name);
            }
        }
        FragmentActivity activity = activityOf(context);
        // With no FragmentActivity in the context chain, ungranted names come out denied here,
        // while the library starts its own activity to ask and so works from any context.
        if (ask.isEmpty() || activity == null || activity.isFinishing()) {
            for (String name : ask) {
                subject.onNext(new Permission(name, false));
            }
            subject.onCompleted();
            return subject;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.subject = subject;
        fragment.permissions = ask.toArray(new String[0]);
        activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        return subject;
    }

    private static FragmentActivity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Asks once when added, reports the answers, then removes itself. */
    public static class RequestFragment extends Fragment {
        ReplaySubject<Permission> subject;
        String[] permissions;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
            if (subject == null) {
                finish();
            } else if (savedInstanceState == null) {
                requestPermissions(permissions, 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] grantResults) {
            for (int i = 0; i < permissions.length; i++) {
                int index = -1;
                for (int j = 0; j < names.length; j++) {
                    if (permissions[i].equals(names[j])) {
                        index = j;
                    }
                }
                boolean granted = index >= 0 && index < grantResults.length
                        && grantResults[index] == PackageManager.PERMISSION_GRANTED;
                subject.onNext(new Permission(permissions[i], granted));
            }
            subject.onCompleted();
            finish();
        }

        private void finish() {
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
