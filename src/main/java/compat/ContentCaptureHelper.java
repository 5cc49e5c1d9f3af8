/*
 * Static pass-throughs to the platform ContentCaptureSession, View and Insets calls. Each method
 * hands its arguments straight to one platform method and returns its result unchanged. Callers
 * get a session from a view first, then use that session to create ids and structures for virtual
 * children and to report them appearing, changing text or disappearing.
 */
package compat;

import android.graphics.Insets;
import android.view.View;
import android.view.ViewStructure;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;

public abstract class ContentCaptureHelper {
    /**
     * May return null when content capture is not available for the view. Callers must check
     * before passing the result to the methods below.
     */
    public static ContentCaptureSession getSession(View view) {
        return view.getContentCaptureSession();
    }

    /**
     * The virtualId names a child relative to the parent autofillId. Reporting its later changes
     * with the same id ties them to that child.
     */
    public static AutofillId newAutofillId(ContentCaptureSession session, AutofillId autofillId, long virtualId) {
        return session.newAutofillId(autofillId, virtualId);
    }

    public static ViewStructure newVirtualViewStructure(ContentCaptureSession session, AutofillId autofillId, long virtualId) {
        return session.newVirtualViewStructure(autofillId, virtualId);
    }

    public static void notifyViewAppeared(ContentCaptureSession session, ViewStructure viewStructure) {
        session.notifyViewAppeared(viewStructure);
    }

    public static void notifyViewDisappeared(ContentCaptureSession session, AutofillId autofillId) {
        session.notifyViewDisappeared(autofillId);
    }

    public static void notifyViewTextChanged(ContentCaptureSession session, AutofillId autofillId, String text) {
        session.notifyViewTextChanged(autofillId, text);
    }

    /**
     * Batch form that reports several virtual children of one parent gone in a single call.
     */
    public static void notifyViewsDisappeared(ContentCaptureSession session, AutofillId autofillId, long[] virtualIds) {
        session.notifyViewsDisappeared(autofillId, virtualIds);
    }

    /**
     * Argument order is left, top, right, bottom, as Insets.of expects.
     */
    public static Insets createInsets(int left, int top, int right, int bottom) {
        return Insets.of(left, top, right, bottom);
    }
}
