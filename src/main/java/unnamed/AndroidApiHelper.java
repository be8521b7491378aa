/*
 * Static wrappers over newer Android framework calls: adaptive icons from content URIs, current
 * window bounds, accessibility state descriptions, editor surrounding text,
 * decor-fits-system-windows and surface frame rate. Most methods forward straight to one platform
 * call. setDecorFitsSystemWindows also adjusts the legacy system UI flags first, and
 * setFrameRateCompat picks a compatibility mode and catches IllegalStateException.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;

public abstract class AndroidApiHelper {

	public static Icon createAdaptiveIcon(Uri uri) {
		return Icon.createWithAdaptiveBitmapContentUri(uri);
	}

	public static Rect getWindowBounds(WindowManager windowManager) {
		return windowManager.getCurrentWindowMetrics().getBounds();
	}

	public static CharSequence getStateDescription(AccessibilityNodeInfo node) {
		return node.getStateDescription();
	}

	public static void setDecorFitsSystemWindows(Window window, boolean decorFitsSystemWindows) {
		View view = window.getDecorView();
		int visibility = view.getSystemUiVisibility();
		// The stable-layout flag on the decor view is cleared when the decor fits system windows
		// and set otherwise, so the legacy flags match the newer window call made afterwards.
		if (decorFitsSystemWindows) {
			visibility &= ~View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
		} else {
			visibility |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
		}
		view.setSystemUiVisibility(visibility);
		window.setDecorFitsSystemWindows(decorFitsSystemWindows);
	}

	public static void setDecorFits(Window window, boolean decorFitsSystemWindows) {
		window.setDecorFitsSystemWindows(decorFitsSystemWindows);
	}

	public static void setInitialSurroundingSubText(EditorInfo editorInfo, CharSequence text) {
		// Passes 0 as the sub-text start, so the given text is reported as beginning at the start
		// of the editor content.
		editorInfo.setInitialSurroundingSubText(text, 0);
	}

	public static void setStateDescriptionText(AccessibilityNodeInfo node, CharSequence text) {
		node.setStateDescription(text);
	}

	public static void setFrameRateCompat(Surface surface, float frameRate) {
		// A rate of exactly 0 selects the default compatibility and any other rate selects fixed
		// source; for example, 30f gives fixed source and 0f gives default.
		int compatibility = frameRate == 0f ? Surface.FRAME_RATE_COMPATIBILITY_DEFAULT : Surface.FRAME_RATE_COMPATIBILITY_FIXED_SOURCE;
		try {
			surface.setFrameRate(frameRate, compatibility);
		} catch (IllegalStateException e) {
			Log.w("VideoFrameReleaseHelper", "Failed to call Surface.setFrameRate", e);
		}
	}
}
