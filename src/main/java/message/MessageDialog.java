/*
 * Builds custom toast views in code: each public factory picks a colour and a framework icon and
 * passes them to make, which derives the padding, corner radius and icon size from screen density
 * so the proportions match across screens.
 */
package message;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Short status messages: a toast with a coloured rounded frame, an icon and white text, one
 * colour per kind (info, success, warning, error). Each method returns the toast unshown; the
 * caller calls show().
 */
public final class MessageDialog {

    private static final int INFO_COLOR = Color.parseColor("#3F51B5");
    private static final int SUCCESS_COLOR = Color.parseColor("#388E3C");
    private static final int WARNING_COLOR = Color.parseColor("#FFA900");
    private static final int ERROR_COLOR = Color.parseColor("#D50000");

    private MessageDialog() {
    }

    public static Toast info(Context context, CharSequence message) {
        return make(context, message, INFO_COLOR, android.R.drawable.ic_dialog_info);
    }

    public static Toast success(Context context, CharSequence message) {
        return make(context, message, SUCCESS_COLOR, android.R.drawable.checkbox_on_background);
    }

    public static Toast warning(Context context, CharSequence message) {
        return make(context, message, WARNING_COLOR, android.R.drawable.ic_dialog_alert);
    }

    public static Toast error(Context context, CharSequence message) {
        return make(context, message, ERROR_COLOR, android.R.drawable.ic_delete);
    }

    private static Toast make(Context context, CharSequence message, int color, int icon) {
        // density converts dp to pixels: at density 2.0 the 16 dp side padding becomes 32 px and
        // the 10 dp vertical padding becomes 20 px.
        float density = context.getResources().getDisplayMetrics().density;
        int padH = Math.round(16 * density);
        int padV = Math.round(10 * density);

        LinearLayout frame = new LinearLayout(context);
        frame.setOrientation(LinearLayout.HORIZONTAL);
        frame.setGravity(Gravity.CENTER_VERTICAL);
        frame.setPadding(padH, padV, padH, padV);
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        // The radius is in pixels as well, so 24 dp gives 48 px at density 2.0.
        background.setCornerRadius(24 * density);
        frame.setBackground(background);

        ImageView iconView = new ImageView(context);
        iconView.setImageResource(icon);
        // Tinting the icon white keeps the framework icons visible on every frame colour and
        // matches the text.
        iconView.setColorFilter(Color.WHITE);
        int iconSize = Math.round(20 * density);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
        // setMarginEnd follows layout direction, so the gap stays between the icon and the text in
        // right-to-left locales.
        iconParams.setMarginEnd(Math.round(8 * density));
        frame.addView(iconView, iconParams);

        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        // The text is sized in sp, so it follows the user's font scale, while the frame stays
        // based on dp.
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        frame.addView(text);

        // Each call makes a new Toast, so repeated messages queue as separate toasts rather than
        // replacing one another.
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(frame);
        return toast;
    }
}
