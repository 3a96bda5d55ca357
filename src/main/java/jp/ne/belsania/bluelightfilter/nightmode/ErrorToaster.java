package jp.ne.belsania.bluelightfilter.nightmode;

import android.content.Context;
import android.widget.Toast;

import jp.ne.belsania.bluelightfilter.paid.Utils;

/**
 * Shows an error message to the user as a short toast.
 */
public class ErrorToaster {
    public static void show(Context context, String message) {
        Utils.showToast(context, message, Toast.LENGTH_SHORT);
    }
}
